/*
 * Lets the user pick one vehicle and a time window, then fetches that vehicle's camera picture
 * records from the server and lists them in a recycler view. onCreate wires the views, sets
 * today's window as the default and starts loading the vehicle list. The vehicle dialog reports
 * its choice through selectRenewLicenseDevice, which fills selectVehicleDeviceId. The Today,
 * Yesterday and Custom buttons write the shared fromDate, toDate, fromTime and toTime fields, and
 * Custom mode fills them through a date picker chained to a time picker. Submit checks these
 * fields before getCammeraReport sends them, together with the stored domain, user name and hash
 * key, as an asynchronous Retrofit call.
 */
package app.georadius.greenvalleygps.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.adapter.AlertMutiselectAdapter;
import app.georadius.greenvalleygps.adapter.AlertTypeAdapter;
import app.georadius.greenvalleygps.adapter.CameraAdapter;
import app.georadius.greenvalleygps.adapter.TripDataAdapter;
import app.georadius.greenvalleygps.adapter.VehicleAdapter;
import app.georadius.greenvalleygps.adapter.VehicleMutiselectAdapter;
import app.georadius.greenvalleygps.adapter.VehicleSearchAdapter;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.callBack.OnDeviceSelectedListener;
import app.georadius.greenvalleygps.callBack.OnSelectVehicleListener;
import app.georadius.greenvalleygps.common.CustomToast;
import app.georadius.greenvalleygps.common.UserPreference;
import app.georadius.greenvalleygps.dao_class.AlertData;
import app.georadius.greenvalleygps.dao_class.CameraReportData;
import app.georadius.greenvalleygps.dao_class.DevicepictureDatum;
import app.georadius.greenvalleygps.dao_class.ReturnJson;
import app.georadius.greenvalleygps.dao_class.TripDatumList;
import app.georadius.greenvalleygps.dao_class.VehicleListData;

import com.wang.avi.AVLoadingIndicatorView;

import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for the vehicle search adapter's selection callbacks, the dialog's
 * SearchView text changes and device callbacks, so one activity instance receives every event from
 * the dialog it opens.
 */
public class CameraReportActivity extends AppCompatActivity implements OnSelectVehicleListener, SearchView.OnQueryTextListener, OnDeviceSelectedListener {
    TextView customTextView, vehicleTypeTextView, alertTypeTextView,
            yesterdayTextView, todayTextView, headerTextView, no_reportTextView;
    ImageView filterImageView, back_image_button;
    CheckBox selectAllVehicleCheckbox, selectAllAlertCheckbox;
    TextView  fromDateTimeTextView, toDateTimeTextView;
    AVLoadingIndicatorView avi_progress;
    EditText selectDistanceEditText;
    Spinner select_vehicle_spinner, alert_type_spinner;
    CardView submitButton, fromCardView, toCardView;
    RecyclerView selectVehicleRecyclerView, selectAlertRecyclerView, alert_data_recyclerView;
    /**
     * Vehicles from the search_json call; getVehicleData replaces the whole list rather than
     * editing it, so a dialog opened after a reload binds the new list while an adapter built
     * earlier keeps the old one.
     */
    List<ReturnJson> returnJsonList;
    VehicleMutiselectAdapter vehicleMutiselectAdapter;
    AlertTypeAdapter alertTypeAdapter;
    VehicleSearchAdapter vehicleSearchAdapter;
    TripDataAdapter tripDataAdapter;
    LinearLayout search_fields_layout, card_view_inner;
    AlertMutiselectAdapter alertMutiselectAdapter;
    /**
     * Holds the picked date between the date picker callback and the time picker callback, for
     * example "2023-3-7" with month and day not zero-padded; the time callback then copies it into
     * fromDate or toDate.
     */
    String date_time = "";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    UserPreference userPreference;
    List<String> vehicelRegistrationNoList, alertStringDataList;
    /**
     * selectVehicleDeviceId is empty or null until a vehicle is picked and is cleared again after
     * any 200 response from the report call; the date and time fields are the query window sent to
     * the server.
     */
    String selectVehicleDeviceId, fromDate, toDate, fromTime, toTime, distance;
    List<TripDatumList> tripDataList;
    List<AlertData> alertDataList;
    int mYear;
    int mMonth;
    int mDay;
    int mHour;
    int mMinute;
    int vehicleCount = 0;
    int alertCount = 0;
    VehicleAdapter vehicleAdapter;
    RelativeLayout drop_down_layout;
    /**
     * checkSearch true means the next filter tap shows the search panel; checkCustom true means
     * submit must check that both date labels were filled by the pickers.
     */
    Boolean checkSearch = true, checkCustom = false;
    List<DevicepictureDatum> cameraDataList;
    CameraAdapter cameraAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_report);
        // Throws if the theme gives no action bar, because requireNonNull fails on null.
        Objects.requireNonNull(getSupportActionBar()).hide();
        userPreference = new UserPreference(getApplicationContext());
        select_vehicle_spinner = findViewById(R.id.select_vehicle_spinner);
        alert_type_spinner = findViewById(R.id.alert_type_spinner);
        fromDateTimeTextView = findViewById(R.id.fromDateTimeTextView);
        toDateTimeTextView = findViewById(R.id.toDateTimeTextView);
        no_reportTextView = findViewById(R.id.no_reportTextView);
        submitButton = findViewById(R.id.submitButton);
        customTextView = findViewById(R.id.customTextView);
        yesterdayTextView = findViewById(R.id.yesterdayTextView);
        todayTextView = findViewById(R.id.todayTextView);
        alertTypeTextView = findViewById(R.id.alertTypeTextView);
        vehicleTypeTextView = findViewById(R.id.vehicleTypeTextView);
        back_image_button = findViewById(R.id.back_image_button);
        headerTextView = findViewById(R.id.headerTextView);
        drop_down_layout = findViewById(R.id.drop_down_layout);
        search_fields_layout = findViewById(R.id.search_fields_layout);
        alert_data_recyclerView = findViewById(R.id.alert_data_recyclerView);
        toCardView = findViewById(R.id.toCardView);
        fromCardView = findViewById(R.id.fromCardView);
        avi_progress = findViewById(R.id.avi_progress);
        filterImageView = findViewById(R.id.filterImageView);
        card_view_inner = findViewById(R.id.card_view_inner);
        // Called before any button is wired so that, without a tap on Today, Yesterday or Custom,
        // the report covers midnight today up to the moment the screen opened.
        getTodayDate();
        alert_data_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        vehicelRegistrationNoList = new ArrayList<>();
        returnJsonList = new ArrayList<>();
        alertDataList = new ArrayList<>();
        alertStringDataList = new ArrayList<>();
        headerTextView.setText(getString(R.string.camera));
        // Starts the vehicle list fetch; the vehicle chooser relies on returnJsonList, which stays
        // empty until this succeeds.
        getVehicleData();
        fromDateTimeTextView.setOnClickListener(view -> datePicker(getString(R.string.fromtext2)));
        toDateTimeTextView.setOnClickListener(view -> datePicker(getString(R.string.totext2)));
        back_image_button.setOnClickListener(view -> onBackPressed());
        filterImageView.setOnClickListener(view -> {
            // Toggles the search panel; getCammeraReport also hides the panel on a response but
            // leaves checkSearch unchanged.
            if (checkSearch) {
                card_view_inner.setVisibility(View.VISIBLE);
                checkSearch = false;
            } else {
                card_view_inner.setVisibility(View.GONE);
                checkSearch = true;
            }
        });
        vehicleTypeTextView.setOnClickListener(view -> openSelectVehicleDialog());
        submitButton.setOnClickListener(view -> {
            // A vehicle must be chosen first, and because selectVehicleDeviceId is cleared after
            // every 200 report response, each new submit needs a fresh pick.
            if (selectVehicleDeviceId == null || selectVehicleDeviceId.equalsIgnoreCase("")) {
                CustomToast.showToastMessage(CameraReportActivity.this, getString(R.string.select_vehicle));
            } else {
                // In Custom mode the labels are set only by the time picker callback, so an empty
                // label means that side was never picked; the To label is checked before the From
                // label.
                if (checkCustom) {
                    if (toDateTimeTextView.getText().toString().equalsIgnoreCase("")) {
                        CustomToast.showToastMessage(CameraReportActivity.this, getString(R.string.select_to_date));
                        return;
                    } else if (fromDateTimeTextView.getText().toString().equalsIgnoreCase("")) {
                        CustomToast.showToastMessage(CameraReportActivity.this, getString(R.string.select_from_date));
                        return;
                    } else {
                        getCammeraReport();
                    }
                } else {
                    // Today and Yesterday modes send whatever the last button tap or getTodayDate
                    // stored, so Today's end time is the moment the button was tapped, not the
                    // moment of submit.
                    getCammeraReport();
                }
            }
        });

        todayTextView.setOnClickListener(view -> {
            checkCustom = false;
            fromDateTimeTextView.setText("");
            toDateTimeTextView.setText("");
            fromCardView.setVisibility(View.GONE);
            toCardView.setVisibility(View.GONE);
            todayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_filled_bg));
            yesterdayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            customTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            todayTextView.setTextColor(getResources().getColor(R.color.white));
            yesterdayTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            customTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            // Resets the window to midnight up to now and also sets the default after a Custom
            // selection had cleared the fields.
            getTodayDate();
            Log.d("Select", "time" + fromDate + fromTime + "//" + toDate + toTime);
        });
        yesterdayTextView.setOnClickListener(view -> {
            checkCustom = false;
            fromDateTimeTextView.setText("");
            toDateTimeTextView.setText("");
            fromCardView.setVisibility(View.GONE);
            toCardView.setVisibility(View.GONE);
            todayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            yesterdayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_filled_bg));
            customTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            todayTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            yesterdayTextView.setTextColor(getResources().getColor(R.color.white));
            customTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            // getTodayDate runs first so fromDate holds today's date in yyyy-MM-dd form to shift
            // back.
            getTodayDate();
            // shift today's date back one day to cover the whole of yesterday
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                Date yesterday = dateFormat.parse(fromDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(yesterday);
                // Calendar.add rolls across month and year boundaries, so the first day of a month
                // gives the last day of the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                fromDate = dateFormat.format(calendar.getTime());
                toDate = dateFormat.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            fromTime = "00:00:00";
            toTime = "23:59:59";
            Log.d("Select", "time" + fromDate + fromTime + "//" + toDate + toTime);
        });

        customTextView.setOnClickListener(view -> {
            checkCustom = true;
            fromCardView.setVisibility(View.VISIBLE);
            toCardView.setVisibility(View.VISIBLE);
            todayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            yesterdayTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dashboard_background_light));
            customTextView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gray_filled_bg));
            todayTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            yesterdayTextView.setTextColor(getResources().getColor(R.color.dark_gray2));
            customTextView.setTextColor(getResources().getColor(R.color.white));
            // In custom mode these fields are filled only by the picker callbacks, so the labels
            // are cleared with them and submit asks for a fresh pick.
            fromDateTimeTextView.setText("");
            toDateTimeTextView.setText("");
            fromDate = "";
            toDate = "";
            fromTime = "";
            toTime = "";
        });
    }

    /**
     * The date argument is the localized "from" or "to" label text and is passed on to the time
     * picker so its callback knows which end of the window to fill.
     */
    private void datePicker(String date) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from zero, hence the +1; nothing is padded, so a
                        // day of 5 is written as "5", not "05".
                        date_time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // The time picker opens only after a date is set, so cancelling the date
                        // picker leaves both the label and the stored fields unchanged.
                        tiemPicker(date);
                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        // Blocks future dates; the limit is today's date, not the current time, so a later time on
        // today can still be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    private void tiemPicker(String date) {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.MyDialogThemeTime,
                (view, hourOfDay, minute) -> {
                    mHour = hourOfDay;
                    mMinute = minute;
                    // The hour stays in 24-hour form and only the suffix changes: 15 gives "15:30
                    // pm", 12 gives pm, and 0 to 11 give am.
                    String am = hourOfDay > 12 ? "pm" : "";
                    if (hourOfDay == 12) {
                        am = "pm";
                    }
                    if (hourOfDay < 12) {
                        am = "am";
                    }
                    // Matched against the same string resource that datePicker received, so a From
                    // tap fills the from fields and any other label fills the to fields.
                    if (date.equalsIgnoreCase(getString(R.string.fromtext2))) {
                        fromDateTimeTextView.setText(date_time + " " + hourOfDay + ":" + minute + " " + am);
                        fromDate = date_time;
                        // Parts are joined without padding, so 9 hours and 5 minutes is stored as
                        // "9:5:00", while 15:30 is stored as "15:30:00".
                        fromTime = hourOfDay + ":" + minute + ":00";
                        Log.d("Select", "time" + fromDate + fromTime);
                    } else {
                        toDateTimeTextView.setText(date_time + " " + hourOfDay + ":" + minute + " " + am);
                        toDate = date_time;
                        toTime = hourOfDay + ":" + minute + ":00";
                        Log.d("Select", "time" + toDate + toTime);
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Builds a new dialog and search adapter on every open and stores the dialog in alertDialog,
     * so selectRenewLicenseDevice dismisses the dialog opened most recently.
     */
    private void openSelectVehicleDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.license_renew_layout, viewGroup, false);
        selectVehicleRecyclerView = view.findViewById(R.id.selectVehicleRecyclerView);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        ImageView closeAlertDialog = view.findViewById(R.id.closeAlertDialog);
        TextView header_layout = view.findViewById(R.id.header_layout);
        header_layout.setText(getString(R.string.select_vehicle));
        CardView cardView = view.findViewById(R.id.cardView);
        // This chooser picks a single vehicle through the adapter callback, so the card view from
        // the shared layout is hidden.
        cardView.setVisibility(View.GONE);
        Button okButton = view.findViewById(R.id.ok_button);
        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(CameraReportActivity.this);
        selectAllVehicleCheckbox = view.findViewById(R.id.selectAllVehicleCheckbox);
        selectVehicleRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The activity is passed as the listener, so a tapped row calls selectRenewLicenseDevice
        // here.
        vehicleSearchAdapter = new VehicleSearchAdapter(getApplicationContext(), returnJsonList, this);
        selectVehicleRecyclerView.setAdapter(vehicleSearchAdapter);
        builder = new AlertDialog.Builder(CameraReportActivity.this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        cancelButton.setOnClickListener(v -> alertDialog.dismiss());
        closeAlertDialog.setOnClickListener(v -> alertDialog.dismiss());
        // Cancel, close and OK only dismiss; a choice is saved only by the adapter callback, not
        // by OK.
        okButton.setOnClickListener(v -> alertDialog.dismiss());

    }


    /**
     * Shows the progress indicator until Retrofit calls back; Retrofit delivers the callbacks on
     * Android's main thread, so they can touch views directly.
     */
    private void getVehicleData() {
        avi_progress.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getDomainClient(userPreference.getData("DomainName")).create(ApiInterface.class);
        Call<VehicleListData> call = apiService.getSearchVehicleData("search_json",
                userPreference.getData("UserName"), userPreference.getData("HashKey"));
        call.enqueue(new Callback<VehicleListData>() {
            @Override
            public void onResponse(Call<VehicleListData> call, Response<VehicleListData> response) {
                avi_progress.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // A result of 0 is treated as success; any other value shows the server's
                    // message and keeps the previous list.
                    if (response.body().getResult() == 0) {

                        returnJsonList = new ArrayList<>();
                        returnJsonList.addAll(response.body().getData().getReturnJson());
                        vehicelRegistrationNoList.add(0, getString(R.string.selectVehicle));
                        // The vehicle chooser is enabled only after a successful load.
                        vehicleTypeTextView.setEnabled(true);
                    } else {
                        CustomToast.showToastMessage(CameraReportActivity.this, response.body().getMessage());
                    }
                } else {
                    // A non-200 HTTP status shows a generic response-code toast instead of reading
                    // the body.
                    CustomToast.showResponseCodeToast(CameraReportActivity.this);
                }
            }

            @Override
            public void onFailure(Call<VehicleListData> call, Throwable t) {
                avi_progress.setVisibility(View.GONE);
                // Timeouts ask for a retry; any other failure points at the connection.
                if (t instanceof SocketTimeoutException) {
                    CustomToast.showToastMessage(CameraReportActivity.this, "Socket Time out. Please try again.");
                } else {
                    CustomToast.showToastMessage(CameraReportActivity.this, getString(R.string.checkInternetConnection));
                }
            }
        });
    }

    /**
     * Sets the window from midnight today up to the moment of the call, for example 00:00:00 to
     * 14:05:09 on the same date.
     */
    private void getTodayDate() {
        // Formatted in Locale.US so the server gets ASCII digits whatever the device language.
        // toTime is the current time to the second.
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Calendar c = Calendar.getInstance();
        fromTime = "00:00:00";
        toTime = currentTime.format(c.getTime());
        fromDate = currentDate.format(c.getTime());
        toDate = currentDate.format(c.getTime());
        Log.d("Select", "time" + fromDate + fromTime + "//" + toDate + toTime);
    }


    @Override
    public void onSelectVehicle(int position, boolean onCheck) {
        returnJsonList.get(position).setSelectVehicle(onCheck);
        vehicleMutiselectAdapter.notifyDataSetChanged();
        if (selectAllVehicleCheckbox.isChecked()) {
            selectAllVehicleCheckbox.setChecked(false);
        }

    }

    /**
     * Sends the chosen device id with the current date and time fields and the stored credentials,
     * all read when the call is built, so later changes do not affect a request already in
     * progress.
     */
    private void getCammeraReport() {
        avi_progress.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getDomainClient(userPreference.getData("DomainName")).create(ApiInterface.class);
        Call<CameraReportData> call = apiService.getCameraReport("photo_search",
                selectVehicleDeviceId, fromDate, toDate, fromTime, toTime,
                userPreference.getData("UserName"), userPreference.getData("HashKey"), "1");
        call.enqueue(new Callback<CameraReportData>() {
            @Override
            public void onResponse(Call<CameraReportData> call, Response<CameraReportData> response) {
                avi_progress.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // A result of 0 builds a fresh list and adapter from the returned picture
                    // records and hides both the search panel and the empty-state text.
                    if (response.body().getResult() == 0) {
                        card_view_inner.setVisibility(View.GONE);
                        no_reportTextView.setVisibility(View.GONE);
                        cameraDataList = new ArrayList<>();
                        cameraDataList.addAll(response.body().getData().getDevicepictureData());
                        cameraAdapter = new CameraAdapter(CameraReportActivity.this, cameraDataList);
                        Log.d("Select", "VehicleData" + alertStringDataList);
                        alert_data_recyclerView.setAdapter(cameraAdapter);
                    } else {
                        // Any other result shows the empty-state text along with the server's
                        // message.
                        card_view_inner.setVisibility(View.GONE);
                        no_reportTextView.setVisibility(View.VISIBLE);
                        CustomToast.showToastMessage(CameraReportActivity.this, response.body().getMessage());
                    }
                    // Runs for every 200 response whatever the result, so the device id is cleared
                    // and the spinner reset even after a failed search; a non-200 status keeps the
                    // selection.
                    selectVehicleDeviceId = "";
                    select_vehicle_spinner.setSelection(0);

                } else {
                    CustomToast.showResponseCodeToast(CameraReportActivity.this);
                }
            }

            @Override
            public void onFailure(Call<CameraReportData> call, Throwable t) {
                // A network failure only shows the empty-state text and logs the error; unlike
                // getVehicleData, no toast is shown.
                card_view_inner.setVisibility(View.GONE);
                no_reportTextView.setVisibility(View.VISIBLE);
                Log.e("error", "value" + t);
                avi_progress.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The search view exists only inside the vehicle dialog, which creates
        // vehicleSearchAdapter before the listener is attached, so the adapter is set whenever
        // this runs.
        vehicleSearchAdapter.filter(newText);
        return false;
    }

    @Override
    public void onSelectAlertType(int position, boolean onCheck) {
    }

    @Override
    public void selectDevicesStatus(int devicesStatus, boolean check) {

    }


    @Override
    public void selectRenewLicenseDevice(int position, String deviceId, String vehicleRegistrationNumber) {
        // Stores the device id that submit checks and that getCammeraReport sends, and shows the
        // registration number in place of the prompt.
        selectVehicleDeviceId = deviceId;
        vehicleTypeTextView.setText(vehicleRegistrationNumber);
        // Reloads the vehicle list from the server, which replaces returnJsonList; the selection
        // above is kept because it lives in separate fields.
        getVehicleData();
        // Closes the dialog stored by the most recent openSelectVehicleDialog call.
        alertDialog.dismiss();
    }
}
