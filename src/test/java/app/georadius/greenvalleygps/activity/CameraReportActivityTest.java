/*
 * Tests the camera report screen against the stub backend. A vehicle is picked through the
 * searchable dialog, then a range is chosen (today, yesterday or custom pickers) and the picture
 * list is checked after submit. Refusals are checked through their toasts: submitting with no
 * vehicle, and a vehicle with no pictures.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class CameraReportActivityTest extends AppTest {

    /**
     * Logs in first so the session holds domain and credentials, then opens the report directly
     * instead of going through the dashboard.
     */
    static CameraReportActivity openReport() {
        login();
        CameraReportActivity report = Robolectric.buildActivity(CameraReportActivity.class).setup().get();
        // The vehicle field becomes enabled once the vehicle list has loaded, so it is used as the
        // ready signal.
        waitFor(() -> report.findViewById(R.id.vehicleTypeTextView).isEnabled());
        return report;
    }

    /** Picks the vehicle whose registration number the search finds first. */
    static void pickVehicle(CameraReportActivity report, String search) {
        report.findViewById(R.id.vehicleTypeTextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery(search, false);
        RecyclerView vehicles = dialog.findViewById(R.id.selectVehicleRecyclerView);
        // Each search used here must match exactly one vehicle, otherwise row 0 could be the wrong
        // one.
        assertEquals(1, rows(vehicles));
        row(vehicles, 0).performClick();
        // Picking a row must close the dialog by itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void todaysPicturesOfThePickedVehicle() {
        DashboardActivity dashboard = login();
        dashboard.findViewById(R.id.cameraReportButton).performClick();
        CameraReportActivity report = next(dashboard, CameraReportActivity.class);
        waitFor(() -> report.findViewById(R.id.vehicleTypeTextView).isEnabled());
        // The query DL01 matches the single vehicle DL01AB1234.
        pickVehicle(report, "DL01");
        assertEquals("DL01AB1234", text(report.findViewById(R.id.vehicleTypeTextView)));
        report.findViewById(R.id.submitButton).performClick();
        RecyclerView pictures = report.findViewById(R.id.alert_data_recyclerView);
        // The stub holds two pictures for this vehicle today.
        waitFor(() -> rows(pictures) == 2);
        // Rows show date and time, with the date coming from the current day, for example today's
        // date followed by 00:00:10.
        assertEquals(LocalDate.now() + " 00:00:10", text(row(pictures, 0).findViewById(R.id.dateTimeTextView)));
        ImageView picture = row(pictures, 1).findViewById(R.id.pictureImageView);
        // The image is loaded asynchronously after the row is bound, so the test waits for a
        // drawable.
        waitFor(() -> picture.getDrawable() != null);
        // A width of 16 proves the stub picture itself was decoded into the view.
        assertEquals(16, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void yesterdaysPictures() {
        CameraReportActivity report = openReport();
        pickVehicle(report, "DL01");
        // The yesterday preset replaces the default range before submit.
        report.findViewById(R.id.yesterdayTextView).performClick();
        report.findViewById(R.id.submitButton).performClick();
        RecyclerView pictures = report.findViewById(R.id.alert_data_recyclerView);
        waitFor(() -> rows(pictures) == 1);
        // The single picture from the day before is shown with time 12:15:00.
        assertEquals(LocalDate.now().minusDays(1) + " 12:15:00", text(row(pictures, 0).findViewById(R.id.dateTimeTextView)));
    }

    @Test
    public void customRangeFromThePickers() {
        CameraReportActivity report = openReport();
        pickVehicle(report, "DL01");
        report.findViewById(R.id.customTextView).performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // LocalDate counts months from 1 and the picker from 0, so one is subtracted; for March,
        // getMonthValue is 3 and the picker gets 2.
        pickDateTime(report.findViewById(R.id.fromDateTimeTextView), yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth(), 12, 0);
        pickDateTime(report.findViewById(R.id.toDateTimeTextView), yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth(), 12, 30);
        // Custom again starts a fresh range: the old picks are gone, so submit asks for them.
        report.findViewById(R.id.customTextView).performClick();
        report.findViewById(R.id.submitButton).performClick();
        waitForToast("Please select to date");
        pickDateTime(report.findViewById(R.id.fromDateTimeTextView), yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth(), 12, 0);
        pickDateTime(report.findViewById(R.id.toDateTimeTextView), yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth(), 12, 30);
        // fromTime is stored without padding the minutes, so 12 hours and 0 minutes become
        // "12:0:00".
        assertEquals("12:0:00", report.fromTime);
        report.findViewById(R.id.submitButton).performClick();
        RecyclerView pictures = report.findViewById(R.id.alert_data_recyclerView);
        // The range from 12:00 to 12:30 yesterday holds one picture, the one at 12:15:00.
        waitFor(() -> rows(pictures) == 1);
    }

    @Test
    public void submitWithoutVehicleIsRefused() {
        CameraReportActivity report = openReport();
        report.findViewById(R.id.submitButton).performClick();
        // No vehicle chosen: submit is refused with a toast and sends nothing.
        waitForToast("Select vehicle");
    }

    @Test
    public void vehicleWithoutPicturesShowsNoReport() {
        CameraReportActivity report = openReport();
        // The lower-case hr26 still finds the HR26 vehicle, so the filter ignores case.
        pickVehicle(report, "hr26");
        report.findViewById(R.id.submitButton).performClick();
        waitForToast("No pictures found");
        // Besides the toast, the no-report text must be on screen.
        assertTrue(report.findViewById(R.id.no_reportTextView).isShown());
    }
}
