/*
 * The app's start here: runs the stub backend on 127.0.0.1 with its data file, points the app at it,
 * opens the launcher activity named in the manifest under Robolectric (the app's host on this
 * machine) and prints what that screen shows. Run: mvn -q test -Dtest=StartApp
 */
package app.georadius.greenvalleygps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * Runs under Robolectric so Android classes load on the plain JVM. JUnit starts the single test
 * method, which acts as the program's entry point.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data file path is resolved against the working directory, so the run must start from
        // the project root. Port 0 lets the OS choose a free port, and url() reports the one
        // actually bound.
        StubServer server = StubServer.start(Paths.get("stubs/backend/data.json"));
        // Set before the launcher is built, since setup() below already runs the activity's
        // creation.
        System.setProperty(ApiClient.BACKEND, server.url());
        System.out.println("Stub backend at " + server.url());
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest and
        // returns null if there is none, which would fail on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher screen " + launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth-first in child order. An INVISIBLE or GONE view is skipped
     * together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName gives only the name part of the id, for example "searchView" for
        // R.id.searchView. Views without an id get an empty name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // TextView also covers buttons and edit fields. An empty text prints the hint in
            // brackets, which shows as "(null)" when no hint is set.
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (!(view instanceof ViewGroup) && !id.isEmpty()) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
