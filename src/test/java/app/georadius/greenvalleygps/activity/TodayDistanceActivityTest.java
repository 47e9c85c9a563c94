/*
 * Checks the today's distance screen, which lists one row per vehicle with its distance in km and
 * filters the list through a SearchView. Each test logs in first and then waits for rows that
 * arrive from the stub backend. One test changes the JVM-wide default locale to make sure the app
 * still sends dates the backend can parse, and another logs in as a user expected to own no
 * vehicles.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class TodayDistanceActivityTest extends AppTest {

    @Test
    public void todaysDistancePerVehicleAndSearch() {
        DashboardActivity dashboard = login();
        dashboard.findViewById(R.id.todayDistanceButton).performClick();
        TodayDistanceActivity distance = next(dashboard, TodayDistanceActivity.class);
        RecyclerView list = distance.findViewById(R.id.today_recyclerView);
        waitFor(() -> rows(list) == 3);
        // The stub backend formats each distance with two decimals in Locale.US, so "3.23" keeps a
        // dot whatever the device locale is.
        assertEquals("3.23 km", text(row(list, 0).findViewById(android.R.id.text2)));
        assertEquals("2.63 km", text(row(list, 1).findViewById(android.R.id.text2)));
        ((SearchView) distance.findViewById(R.id.searchView)).setQuery("dl02", false);
        assertEquals(1, rows(list));
        assertEquals("DL02CD5678", text(row(list, 0).findViewById(android.R.id.text1)));
    }

    @Test
    public void distanceLoadsWhenTheDeviceLanguageHasOtherDigits() {
        Locale device = Locale.getDefault();
        // Under ar-EG, locale-aware formatting can give Arabic-Indic digits. The stub backend
        // parses dates with ASCII digits only, and a failed parse answers 500, so three rows
        // appear only if the app sends ASCII dates.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            login();
            TodayDistanceActivity distance = Robolectric.buildActivity(TodayDistanceActivity.class).setup().get();
            waitFor(() -> rows(distance.findViewById(R.id.today_recyclerView)) == 3);
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void userWithoutVehiclesSeesNoData() {
        login("clerk2", "secret2");
        TodayDistanceActivity distance = Robolectric.buildActivity(TodayDistanceActivity.class).setup().get();
        waitFor(() -> distance.findViewById(R.id.noDataText).isShown());
        // The expected text is the message the stub backend returns when the user's vehicle list
        // is empty.
        assertEquals("No vehicles found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
