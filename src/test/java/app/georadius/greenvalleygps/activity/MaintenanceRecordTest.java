/*
 * Tests maintenance reminders against the stub backend. Reminders are added through the activity
 * picker or opened directly with an activity name. Vehicles are chosen in a multi-select dialog
 * that has a filter, select-all and cancel. Each reminder takes a frequency and a due date and
 * time. Saved reminders are then read back in MaintenanceRecord's list mode, which reloads on
 * resume and can be filtered by search. Reminders added earlier in a test stay on the stub until
 * that test ends, so a later list in the same test shows them.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.dao_class.ReturnJson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MaintenanceRecordTest extends AppTest {

    /**
     * Opens the screen directly with a single string extra, either showList for list mode or
     * activity_text for the activity name.
     */
    static ActivityController<MaintenanceRecord> open(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceRecord.class).putExtra(extra, value);
        return Robolectric.buildActivity(MaintenanceRecord.class, intent).setup();
    }

    /** Opens the vehicle dialog once the vehicles are in, and returns it. */
    static Dialog vehicleDialog(MaintenanceRecord record) {
        // getReturnJsonList is set once the vehicles arrive; a dialog opened earlier would list
        // nothing.
        waitFor(() -> record.getReturnJsonList() != null);
        record.findViewById(R.id.selectVehicleTextView_new).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps each given row in turn and then confirms with OK.
     */
    static void pickVehicles(MaintenanceRecord record, int... positions) {
        Dialog dialog = vehicleDialog(record);
        RecyclerView list = dialog.findViewById(R.id.selectVehicleRecyclerView);
        for (int position : positions) {
            row(list, position).performClick();
        }
        dialog.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void addReminderForTwoVehiclesFromThePicker() {
        DashboardActivity dashboard = login();
        dashboard.findViewById(R.id.addMaintenanceButton).performClick();
        ActivitiesPopWindow picker = next(dashboard, ActivitiesPopWindow.class);
        // The Engine button closes the picker and starts MaintenanceRecord with Engine as its
        // activity.
        picker.findViewById(R.id.engine_btn).performClick();
        assertTrue(picker.isFinishing());
        MaintenanceRecord record = next(picker, MaintenanceRecord.class);
        assertEquals("Engine", text(record.findViewById(R.id.selectActivityNameTextView2)));
        pickVehicles(record, 0, 1);
        // After picking, the label shows how many vehicles were chosen, here 2.
        assertEquals("Select vehicle 2", text(record.findViewById(R.id.selectVehicleTextView_new)));
        record.findViewById(R.id.frequencyTypeTextView_new).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("Monthly", text(record.findViewById(R.id.frequencyTypeTextView_new)));
        pickDateTime(record.findViewById(R.id.nextDueDateTextView_new), 2027, 0, 15, 9, 5);
        // The month is shown one higher than the picker's zero-based value and nothing is
        // zero-padded: 0 becomes 1, and 9:05 shows as 9:5 am.
        assertEquals("2027-1-15 9:5 am", text(record.findViewById(R.id.nextDueDateTextView_new)));
        record.findViewById(R.id.select_all_checkbox).performClick();
        record.findViewById(R.id.addmaintenanceBtn2).performClick();
        // After the checkbox tap, getNotiType returns "4".
        assertEquals("4", record.getNotiType());
        // Saving returns to a new dashboard and closes this screen, then reports how many vehicles
        // got the reminder.
        DashboardActivity back = next(record, DashboardActivity.class);
        waitForToast("Reminder added for 2 vehicle(s)");
        assertTrue(record.isFinishing());

        back.findViewById(R.id.maintenanceRecordsButton).performClick();
        RecyclerView records = next(back, MaintenanceRecord.class).findViewById(R.id.maintenanceRecyclerViewNew);
        waitFor(() -> rows(records) == 2);
        // Row 1 belongs to DL02CD5678, the second vehicle picked.
        assertEquals("DL02CD5678 Engine", text(row(records, 1).findViewById(android.R.id.text1)));
        // Monthly is listed as every 30 days, and the due time gains seconds.
        assertEquals("2027-1-15 9:5:00, every 30 days", text(row(records, 1).findViewById(android.R.id.text2)));
    }

    @Test
    public void pickerCloseIconClosesIt() {
        ActivitiesPopWindow picker = Robolectric.buildActivity(ActivitiesPopWindow.class).setup().get();
        picker.findViewById(R.id.close_dialog_btn).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void customServiceRecordsListAfterResumeAndFilter() {
        login();
        ActivityController<MaintenanceRecord> list = open("showList", "1");
        // The list opens empty before anything is added, which shows the no-reminders toast.
        waitForToast("No reminders found");
        RecyclerView records = list.get().findViewById(R.id.maintenanceRecyclerViewNew);

        MaintenanceRecord record = open("activity_text", "Custom Service").get();
        // Custom Service shows an extra field, and the text typed there becomes the activity name.
        assertTrue(record.findViewById(R.id.main_acitivty_others_linear).isShown());
        ((EditText) record.findViewById(R.id.others_activity_editText)).setText("Oil change");
        // Picks the first and third vehicles, DL01AB1234 and HR26EF9012.
        pickVehicles(record, 0, 2);
        record.findViewById(R.id.addmaintenanceBtn2).performClick();
        waitForToast("Reminder added for 2 vehicle(s)");

        // Pausing and resuming the list screen makes it load the reminders again, and the new
        // reminders appear.
        list.pause().resume();
        waitFor(() -> rows(records) == 2);
        assertEquals("DL01AB1234 Oil change", text(row(records, 0).findViewById(android.R.id.text1)));
        ((SearchView) list.get().findViewById(R.id.searchViewMaintenance)).setQuery("hr26", false);
        assertEquals(1, rows(records));
        assertEquals("HR26EF9012 Oil change", text(row(records, 0).findViewById(android.R.id.text1)));
    }

    @Test
    public void addWithoutVehicleIsRefused() {
        login();
        MaintenanceRecord record = open("activity_text", "Battery").get();
        record.findViewById(R.id.addmaintenanceBtn2).performClick();
        // Saving with no vehicle is refused with a toast, and the screen stays open.
        waitForToast("Please select one vehicle..! ");
        assertFalse(record.isFinishing());
    }

    @Test
    public void rowTickedWhileFilteredSelectsThatVehicle() {
        login();
        MaintenanceRecord record = open("activity_text", "Tyre").get();
        Dialog dialog = vehicleDialog(record);
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery("HR26", false);
        RecyclerView list = dialog.findViewById(R.id.selectVehicleRecyclerView);
        assertEquals(1, rows(list));
        row(list, 0).performClick();
        // Ticking filtered row 0 marks full-list entry 2, not entry 0, so positions are mapped
        // back to the unfiltered list.
        assertTrue(record.getReturnJsonList().get(2).getSelectVehicle());
        assertFalse(record.getReturnJsonList().get(0).getSelectVehicle());
        dialog.findViewById(R.id.ok_button).performClick();
        // OK gathers the device IDs of the ticked vehicles, here only 1003.
        assertEquals("1003", record.getSelectVehicleDeviceId());
        assertEquals("Select vehicle 1", text(record.findViewById(R.id.selectVehicleTextView_new)));
    }

    @Test
    public void selectAllTicksEveryVehicleAndCancelClearsThem() {
        login();
        MaintenanceRecord record = open("activity_text", "Tyre").get();
        Dialog dialog = vehicleDialog(record);
        // Select all marks every loaded vehicle as selected.
        dialog.findViewById(R.id.selectAllVehicleCheckbox).performClick();
        for (ReturnJson vehicle : record.getReturnJsonList()) {
            assertTrue(vehicle.getSelectVehicle());
        }
        // Each row is itself a CheckBox, and the row for the third vehicle shows as ticked.
        assertTrue(((CheckBox) row(dialog.findViewById(R.id.selectVehicleRecyclerView), 2)).isChecked());
        dialog.findViewById(R.id.cancel_button).performClick();
        // Cancel clears the chosen device IDs and removes the ticks it set.
        assertEquals("", record.getSelectVehicleDeviceId());
        assertFalse(record.getReturnJsonList().get(2).getSelectVehicle());
    }
}
