/*
 * Tests the dashboard reached by logging in. It checks the vehicle list and the extras passed to
 * the map details screen, the screens each button opens, and the server's message for a user with
 * no vehicles.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;

import org.junit.Test;

public class DashboardActivityTest extends AppTest {

    @Test
    public void listsVehiclesAndOpensOneOnTheMap() {
        DashboardActivity dashboard = login();
        RecyclerView vehicles = dashboard.findViewById(R.id.vehicleRecyclerView);
        // The stub gives driver1 three vehicles.
        waitFor(() -> rows(vehicles) == 3);
        assertEquals("DL02CD5678", ((TextView) row(vehicles, 1).findViewById(android.R.id.text1)).getText().toString());
        // Tapping the second row opens the details for that vehicle only.
        row(vehicles, 1).performClick();
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MapBoxMapDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Every extra is passed as a String, including the status and the coordinates.
        assertEquals("1002", details.getStringExtra("DeviceId"));
        assertEquals("0", details.getStringExtra("CarStatus"));
        assertEquals("28.55", details.getStringExtra("Latitude"));
        assertEquals("77.37", details.getStringExtra("Longitude"));
        assertEquals("DL02CD5678", details.getStringExtra("RegistrationNo"));
        assertEquals("9899000002", details.getStringExtra("VoiceNo"));
        assertEquals("SN-1002", details.getStringExtra("DeviceSerial"));
        assertEquals("Van 2", details.getStringExtra("DeviceTag"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        DashboardActivity dashboard = login();
        dashboard.findViewById(R.id.todayDistanceButton).performClick();
        // Each start is read right after its click, because getNextStartedActivity removes it and
        // the buttons start their screens straight away.
        assertEquals(TodayDistanceActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.cameraReportButton).performClick();
        assertEquals(CameraReportActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.addMaintenanceButton).performClick();
        assertEquals(ActivitiesPopWindow.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.maintenanceRecordsButton).performClick();
        Intent records = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MaintenanceRecord.class.getName(), records.getComponent().getClassName());
        // The records button passes showList "1" so MaintenanceRecord opens as a list.
        assertEquals("1", records.getStringExtra("showList"));
    }

    @Test
    public void userWithoutVehiclesGetsServerMessage() {
        login("clerk2", "secret2");
        // clerk2 logs in but owns no vehicles, and the server's message is shown as a toast.
        waitForToast("No vehicles found");
    }
}
