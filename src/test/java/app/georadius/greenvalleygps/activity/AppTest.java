/*
 * Base for Robolectric tests that drive the app's screens against a stub backend. Before each test
 * it starts a StubServer loaded from a JSON file and publishes its URL under the ApiClient.BACKEND
 * system property; after each test it stops the server. The static helpers cover the steps tests
 * share: pumping the main looper until an asynchronous answer shows up, following started
 * activities, filling the login form, laying out RecyclerViews so their rows exist, and confirming
 * date and time pickers in turn.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Each test gets a fresh stub backend, and starts from the login screen as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced before every test by startBackend and stopped by stopBackend.
     */
    StubServer server;

    @Before
    public void startBackend() {
        // Every test reloads the same data file, so records added by one test, such as reminders,
        // never reach the next.
        server = StubServer.start(Paths.get("stubs/backend/data.json"));
        // The stub's URL goes into the system property named by ApiClient.BACKEND, and is set
        // again for each new server.
        System.setProperty(ApiClient.BACKEND, server.url());
    }

    @After
    public void stopBackend() {
        // JUnit runs @After even when the test fails, so no stub server outlives its test.
        server.stop();
    }

    /** Runs the main looper until the condition holds; answers arrive on it from OkHttp's threads. */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("timed out");
            }
            // Runs the tasks posted to the main looper, which is where Retrofit delivers its
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            // Lets the HTTP threads run between checks, so the answer can arrive.
            Thread.yield();
        }
    }

    static void waitForToast(String text) {
        // Only the newest toast is compared, so a matching toast that a later one has replaced
        // does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts the given screen, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Starting an activity is only recorded after the asynchronous answer, so this polls until
        // a start intent is queued.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the next call to next sees
        // the screen started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the recorded intent so its extras arrive; setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The launcher screen, past its permission request. */
    static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Throws away the first recorded start, which comes from the permission request, so that
        // next() later finds the real next screen.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    static LoginActivity fillLogin(String userName, String password, String companyId) {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(userName);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) login.findViewById(R.id.companyIdEditText)).setText(companyId);
        // The click only sends the request; the answer arrives later through the looper, so
        // callers wait with waitForToast or next.
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    static DashboardActivity login(String userName, String password) {
        // The company ID is always GV100, the company that the stub data resolves.
        return next(fillLogin(userName, password, "GV100"), DashboardActivity.class);
    }

    static DashboardActivity login() {
        // driver1 with secret1 is the account the stub accepts and gives vehicles to.
        return login("driver1", "secret1");
    }

    /** The row at that position once the list is laid out. */
    static View row(RecyclerView list, int position) {
        // A list that has not been measured and laid out has no child views; forcing 1080 by 4000
        // px exactly makes the adapter bind its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The child index matches the adapter position only while the list is scrolled to the top
        // and the wanted row fits in the 4000 px height.
        return list.getChildAt(position);
    }

    /** Taps the field, then sets and confirms its date picker and the time picker that follows. */
    static void pickDateTime(View field, int year, int month, int day, int hour, int minute) {
        field.performClick();
        // Assumes the tap opened a DatePickerDialog straight away; the month argument is
        // zero-based, so 0 means January.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time picker, and the test waits until it is the newest
        // dialog before casting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the time dialog to close, so the field's text is set before the caller reads
        // it.
        waitFor(() -> !time.isShowing());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int rows(RecyclerView list) {
        // Returns 0 while no adapter is set, so waits that start before the answer do not fail on
        // null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
