/*
 * Lets a user add a maintenance reminder for one or more vehicles and browse the reminders already
 * stored on the server. onCreate inflates the screen into BaseActivity's content frame, reads the
 * "activity_text" and "showList" extras, and chooses whether the list or the add form shows first.
 * Dialogs for vehicles, frequency and due date/time write their choices into shared fields:
 * selectVehicleDeviceId, frequencyTypeValue, selectDate and nextDueTime. addMainteneanceData later
 * reads those fields to build its request. The vehicle-list, reminder-search and add-reminder
 * Retrofit calls share the avi_progresses spinner and send the "UserName" and "HashKey"
 * preferences to the client built from "DomainName".
 */
package app.georadius.greenvalleygps.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.georadius.greenvalleygps.R
import app.georadius.greenvalleygps.adapter.MaintenenceSearchDataAdapter
import app.georadius.greenvalleygps.adapter.VehicleMutiselectAdapter
import app.georadius.greenvalleygps.api.ApiClient
import app.georadius.greenvalleygps.api.ApiInterface
import app.georadius.greenvalleygps.callBack.OnSelectVehicleListener
import app.georadius.greenvalleygps.common.CustomToast
import app.georadius.greenvalleygps.common.UserPreference
import app.georadius.greenvalleygps.dao_class.AddMaintenance
import app.georadius.greenvalleygps.dao_class.ReturnJson
import app.georadius.greenvalleygps.dao_class.VehicleListData
import app.georadius.greenvalleygps.dao_class.model.Datum
import app.georadius.greenvalleygps.dao_class.model.SearchMaintenanceModel

import com.wang.avi.AVLoadingIndicatorView

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the OnSelectVehicleListener for ticks on vehicle rows, and as the query listener only
 * for the vehicle dialog's search box. The reminder list's search box gets its own anonymous
 * listener in onCreate.
 */
class MaintenanceRecord : BaseActivity(), OnSelectVehicleListener,
    SearchView.OnQueryTextListener {
    /**
     * These lateinit checkboxes are bound in onCreate and read by addMainteneanceData to pick
     * notiType. Reading one before onCreate has bound it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var email_notification_checkbox: CheckBox
    lateinit var app_notification_checkbox: CheckBox
    lateinit var sms_notification_checkbox: CheckBox
    lateinit var select_all_checkbox: CheckBox
    lateinit var dialogFrequency: AlertDialog
    var others_activity_editText: EditText? = null
    var main_acitivty_others_linear: LinearLayout? = null
    var search_vechicle_linear: LinearLayout? = null
    /**
     * Holds the reminder rows from the last successful search, replaced as a whole by
     * getMaintenanceRecords.
     */
    var maintenanceDataList: ArrayList<Datum>? = null
    var addMaintenance: LinearLayout? = null
    var dateTime: String? = null
    /**
     * Remembers whether select-all was ticked in the vehicle dialog, so reopening the dialog
     * restores the box. Only the box's own click and the Cancel button change it.
     */
    var isSelectVehical: Boolean? = false
    /**
     * The instance built in onCreate; it supplies the domain and credentials for every request.
     */
    var userPreferences: UserPreference? = null
    var userPreference: UserPreference? = null
    /**
     * Stored as year-month-day with no zero padding. The month is the picker's 0-based value plus
     * one, so picker month 0 is stored as "1".
     */
    var selectDate: String? = null
    /**
     * A 24-hour "H:m:00" string with no padding; hour 9 and minute 5 give "9:5:00".
     */
    var nextDueTime: String? = null
    var avi_progress: AVLoadingIndicatorView? = null
    var avi_progresses: AVLoadingIndicatorView? = null
    var selectAllVehicleCheckbox: CheckBox? = null
    /**
     * The vehicles fetched by getVehicleData, each carrying a selectVehicle flag. The dialog
     * adapter, onSelectVehicle and the dialog's buttons all read and change these same objects.
     */
    var returnJsonList: ArrayList<ReturnJson>? = null
    var selectVehicleRecyclerView: RecyclerView? = null
    var vehicleMutiselectAdapter: VehicleMutiselectAdapter? = null
    var mYear: Int? = null
    var mMonth: Int? = null
    var mDay: Int? = null
    var mHour: Int? = null
    var mMinute: Int? = null
    /**
     * The device ids of the ticked vehicles, joined with commas, such as "12,34". It is null or ""
     * when nothing is chosen, and the add button refuses to submit in that case.
     */
    var selectVehicleDeviceId: String? = null
    var vehicleCount: Int? = null
    var toolCardView: CardView? = null
    var selectActivityNameTextView: TextView? = null
    var selectVehicleTextView: TextView? = null
    var nextDueDateTextView: TextView? = null
    var activityText: String? = null
    var activityTypeEditText: EditText? = null
    var addmaintenanceBtn: CardView? = null
    var maintenanceRecyclerView: RecyclerView? = null
    var searchBtn: LinearLayout? = null
    var searchViewMaintenance: SearchView? = null
    var maintenenceSearchDataAdapter: MaintenenceSearchDataAdapter? = null
    var close_screenImageView: ImageView? = null
    var frequencyTypeTextView: TextView? = null
    /**
     * The order matters: frequencyTypeValue indexes this array, and addMainteneanceData maps the
     * same index to a number of days.
     */
    val frequencyType = arrayOf(
        "Daily",
        "Weekly",
        "Monthly",
        "Quaterly",
        "Half Yearly",
        "Yearly"
    )

    var count = 0
    var frequencySelectType: String? = null
    /**
     * -1 means nothing has been chosen yet. Passed as the checked item, it leaves no row ticked,
     * and it is sent as an empty frequency.
     */
    var frequencyTypeValue = -1
    var newActivityText: String? = null
    var showList: String? = null
    var main_add_record_scroll: ScrollView? = null
    /**
     * Kept between submissions, so a later add with no box ticked reuses the last value.
     */
    var notiType: String? = null
    lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentFrameLayout = findViewById<FrameLayout>(R.id.content_frame)

        // Inflates into BaseActivity's content_frame instead of calling setContentView, so the
        // base layout stays around this screen.
        layoutInflater.inflate(R.layout.maintenance_record_activity, contentFrameLayout)

        // The non-null assertion throws if the theme supplies no action bar.
        supportActionBar!!.hide()
        userPreferences = UserPreference(applicationContext)
        addMaintenance = findViewById(R.id.add_maintenance_record)
        maintenanceRecyclerView = findViewById(R.id.maintenanceRecyclerViewNew)
        avi_progresses = findViewById(R.id.avi_progress)
        searchBtn = findViewById(R.id.search_record_linear)
        close_screenImageView = findViewById(R.id.close_screenImageView)
        main_add_record_scroll = findViewById(R.id.main_add_record_scroll)
        app_notification_checkbox = findViewById(R.id.app_notification_checkbox)
        email_notification_checkbox = findViewById(R.id.email_notification_checkbox)
        sms_notification_checkbox = findViewById(R.id.sms_notification_checkbox)
        select_all_checkbox = findViewById(R.id.select_all_checkbox)

        frequencyTypeTextView = findViewById(R.id.frequencyTypeTextView_new)
        selectActivityNameTextView = findViewById(R.id.selectActivityNameTextView2)
        selectVehicleTextView = findViewById(R.id.selectVehicleTextView_new)
        nextDueDateTextView = findViewById(R.id.nextDueDateTextView_new)
        activityTypeEditText = findViewById(R.id.activityTypeEditText2)
        addmaintenanceBtn = findViewById(R.id.addmaintenanceBtn2)
        toolCardView = findViewById(R.id.top_layout)

        searchViewMaintenance = findViewById(R.id.searchViewMaintenance)
        search_vechicle_linear = findViewById(R.id.search_vechicle_linear)
        main_acitivty_others_linear = findViewById(R.id.main_acitivty_others_linear)
        others_activity_editText = findViewById(R.id.others_activity_editText)
        toolCardView?.visibility = View.GONE


        if (intent != null) {
            activityText = intent.getStringExtra("activity_text")
            showList = intent.getStringExtra("showList")



            Log.d("activityText", activityText.toString())

            selectActivityNameTextView?.text = activityText
            // Only the exact label "Custom Service" reveals the free-text field. On submit, that
            // field's text is sent in place of activityText.
            if (activityText == "Custom Service") {
                main_acitivty_others_linear?.visibility = View.VISIBLE
                newActivityText = others_activity_editText?.text.toString()
                count += 1
            }


        } else {
            selectActivityNameTextView?.text = activityText
        }

        // "1" opens on the reminder list. Any other value, including a missing extra, opens on the
        // add form with the vehicle search bar hidden.
        if (showList == "1") {
            searchBtn?.visibility = View.VISIBLE
            maintenanceRecyclerView?.visibility = View.VISIBLE
            main_add_record_scroll?.visibility = View.GONE

        } else {
            searchBtn?.visibility = View.VISIBLE
            search_vechicle_linear?.visibility = View.GONE
            maintenanceRecyclerView?.visibility = View.GONE
            main_add_record_scroll?.visibility = View.VISIBLE

        }

        maintenanceRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)



        // Fetches vehicles up front so the selection dialog has rows to show.
        getVehicleData()

        // Onclick Listener

        addMaintenance?.setOnClickListener {

            // Switches from the list to the add form.
            maintenanceRecyclerView?.visibility = View.GONE
            search_vechicle_linear?.visibility = View.GONE
            main_add_record_scroll?.visibility = View.VISIBLE

        }

        searchBtn?.setOnClickListener {

            // Reloads the reminders from the server each time, then shows the list together with
            // its search bar.
            getMaintenanceRecords()
            maintenanceRecyclerView?.visibility = View.VISIBLE
            search_vechicle_linear?.visibility = View.VISIBLE
            main_add_record_scroll?.visibility = View.GONE
        }


        close_screenImageView?.setOnClickListener { onBackPressed() }

        frequencyTypeTextView?.setOnClickListener { selectFrequencyTypeDialog() }

        selectVehicleTextView?.setOnClickListener { selectVehicleDialog() }

        nextDueDateTextView?.setOnClickListener { datePicker() }

        // Opens the activity chooser screen. This screen waits for no result from it.
        selectActivityNameTextView?.setOnClickListener {
            val intent = Intent(this@MaintenanceRecord, ActivitiesPopWindow::class.java)
            startActivity(intent)
        }

        addmaintenanceBtn?.setOnClickListener(View.OnClickListener {
            // Only the vehicle id is checked here. Date, time, frequency and notification type are
            // sent as they stand, which is null or empty if they were never set.
            if (selectVehicleDeviceId.isNullOrEmpty()) {
                Toast.makeText(applicationContext, "Please select one vehicle..! ", Toast.LENGTH_SHORT
                ).show()

                return@OnClickListener
            } else {
                addMainteneanceData()


            }
        })

        // Ticks all three boxes, then unticks them if select-all is now clear, so after each click
        // the three match select-all. Clicking a single box does not change select-all.
        select_all_checkbox.setOnClickListener({
            app_notification_checkbox.isChecked = true
            email_notification_checkbox.isChecked = true
            sms_notification_checkbox.isChecked = true
            if (!select_all_checkbox.isChecked) {
                app_notification_checkbox.isChecked = false
                email_notification_checkbox.isChecked = false
                sms_notification_checkbox.isChecked = false
            }


        })
        searchViewMaintenance?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Filters the reminder list as the user types. Returning false leaves the
                    // SearchView's default handling in place.
                    maintenenceSearchDataAdapter?.filter(newText!!)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            }
        )

    }

    /**
     * Required by OnSelectVehicleListener; this screen takes no action on it.
     */
    override fun onSelectAlertType(position: Int, selectionType: Boolean) {

    }

    /**
     * Turns the form state into one "add_reminder_app" request. On server result 0 it shows the
     * message and moves to the dashboard. Any other result shows the server's message and keeps
     * the form.
     */
    private fun addMainteneanceData() {


        // Maps the frequency index to a day count: "Monthly" at index 2 becomes "30", and -1
        // becomes "". The else branch covers index 5, "Yearly".
        val freType = when (frequencyTypeValue) {
            -1 -> ""
            0 -> "1"
            1 -> "7"
            2 -> "30"
            3 -> "90"
            4 -> "180"
            else -> "365"
        }
        // Only one notification type is sent. All three ticked (as select-all does) sends "4";
        // otherwise the first checked box wins in the order app, email, SMS, select-all. If no
        // box is checked, notiType keeps its earlier value, which is null on first use.
        if (app_notification_checkbox.isChecked && email_notification_checkbox.isChecked && sms_notification_checkbox.isChecked) {
            notiType = "4"
        } else if (app_notification_checkbox.isChecked) {
            notiType = "1"
        } else if (email_notification_checkbox.isChecked) {
            notiType = "2"
        } else if (sms_notification_checkbox.isChecked) {
            notiType = "3"
        } else if (select_all_checkbox.isChecked) {
            notiType = "4"
        }




        // Every callback branch below hides the spinner again.
        avi_progresses?.visibility = View.VISIBLE
        val apiInterface = ApiClient.getDomainClient(userPreferences?.getData("DomainName")).create(
            ApiInterface::class.java
        )
        // The arguments are matched by position to ApiInterface.addMaintenancerecords, so their
        // order must follow that declaration.
        val call: Call<AddMaintenance> = apiInterface.addMaintenancerecords(
            "add_reminder_app",
            selectVehicleDeviceId,
            if (activityText == "Custom Service") others_activity_editText?.text.toString() else activityText.toString(),
            selectDate,
            nextDueTime,
            notiType,
            freType,
            userPreferences?.getData("UserName"),
            userPreferences?.getData("HashKey"),
            "1"

        )
        call.enqueue(object : Callback<AddMaintenance?> {
            override fun onResponse(
                call: Call<AddMaintenance?>,
                response: Response<AddMaintenance?>
            ) {
                avi_progresses?.visibility = View.GONE
                // Success needs both HTTP 200 and result 0 in the body. A non-200 code gets a
                // generic toast instead of the server message.
                if (response.code() == 200) {
                    if (response.body()!!.result == 0) {
                        CustomToast.showToastMessage(
                            this@MaintenanceRecord,
                            response.body()!!.message
                        )
                        // Starts a new dashboard and finishes this screen, so back navigation does
                        // not return to the filled form.
                        val intent = Intent(this@MaintenanceRecord, DashboardActivity::class.java)
                        startActivity(intent)
                        finish()

                    } else
                        CustomToast.showToastMessage(
                            this@MaintenanceRecord,
                            response.body()!!.message
                        )
                } else
                    CustomToast.showResponseCodeToast(this@MaintenanceRecord)
            }

            // A network failure hides the spinner and says so. The form stays filled so the user
            // can tap add again.
            override fun onFailure(call: Call<AddMaintenance?>, t: Throwable) {
                avi_progresses?.visibility = View.GONE
                CustomToast.showToastMessage(this@MaintenanceRecord, getString(R.string.checkInternetConnection))

            }
        })
    }


    /**
     * Also runs right after onCreate, so the reminder list is fetched each time the screen comes
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        getMaintenanceRecords()
    }

    /**
     * Builds a new dialog and adapter on each opening over the shared returnJsonList, so ticks
     * made earlier are still shown.
     */
    fun selectVehicleDialog() {
        val view: View =
            LayoutInflater.from(this@MaintenanceRecord)
                .inflate(R.layout.vehicle_select_layout, findViewById(android.R.id.content), false)
        selectVehicleRecyclerView = view.findViewById<RecyclerView>(R.id.selectVehicleRecyclerView)
        val cancel = view.findViewById<LinearLayout>(R.id.cancel_button)
        val ok = view.findViewById<CardView>(R.id.ok_button)

        val search = view.findViewById<SearchView>(R.id.searchView)
        // Routes typing to this activity's onQueryTextChange, which filters the vehicle adapter.
        search.setOnQueryTextListener(this)
        selectAllVehicleCheckbox =
            view.findViewById<CheckBox>(R.id.selectAllVehicleCheckbox)
        selectAllVehicleCheckbox!!.setChecked(isSelectVehical!!)
        selectVehicleRecyclerView?.layoutManager = LinearLayoutManager(applicationContext)
        vehicleMutiselectAdapter = VehicleMutiselectAdapter(
            applicationContext,
            returnJsonList,
            this,
            ""
        )
        selectVehicleRecyclerView?.adapter = vehicleMutiselectAdapter
        val builder = android.app.AlertDialog.Builder(
            this@MaintenanceRecord
        )
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        // Cancel clears every tick and the chosen ids, resets the label and fetches the vehicle
        // list again.
        cancel.setOnClickListener {
            for (i in returnJsonList!!.indices) {
                returnJsonList!![i].selectVehicle = false
                vehicleMutiselectAdapter?.notifyDataSetChanged()
            }
            selectVehicleDeviceId = ""
            isSelectVehical = false
            selectVehicleTextView?.text = applicationContext.resources.getString(R.string.select_vehicle)
            getVehicleData()
            dialog.dismiss()
        }

        //apply onclick listener on vehicle select box
        ok.setOnClickListener {
            // OK rebuilds the id string from the current ticks. With vehicles 12 and 34 ticked,
            // the id becomes "12,34" and the label becomes the select-vehicle text followed by 2.
            vehicleCount = 0
            selectVehicleDeviceId = ""
            try {
                for (i in returnJsonList!!.indices) {
                    if (returnJsonList!![i].selectVehicle == true) {
                        selectVehicleDeviceId += returnJsonList!![i].deviceId + ","
                        vehicleCount = vehicleCount!! + 1
                    }
                }
                // Drops the trailing comma from the joined ids, e.g. "12,34," becomes "12,34".
                // With nothing selected, substring(0, -1) throws and the catch resets the label.
                // The id then stays "", so the add button refuses to submit.
                selectVehicleDeviceId = selectVehicleDeviceId!!.substring(
                    0,
                    selectVehicleDeviceId!!.length - 1
                )
                val selectedVehicleString =
                    applicationContext.resources.getString(R.string.select_vehicle)
                selectVehicleTextView?.text = "$selectedVehicleString $vehicleCount"
            } catch (e: Exception) {
                selectVehicleTextView?.text = applicationContext.resources.getString(R.string.select_vehicle)
            }
            // Fetches again so the new list is ticked from the ids just saved.
            getVehicleData()
            dialog.dismiss()
        }

        //apply onclick listener on select all vehicle checkbox
        selectAllVehicleCheckbox!!.setOnClickListener {
            if (selectAllVehicleCheckbox!!.isChecked) {
                for (i in returnJsonList!!.indices) {
                    returnJsonList!![i].selectVehicle = true
                    vehicleMutiselectAdapter!!.notifyDataSetChanged()
                }
                isSelectVehical = true
            } else {
                for (i in returnJsonList!!.indices) {
                    returnJsonList!![i].selectVehicle = false
                    vehicleMutiselectAdapter!!.notifyDataSetChanged()
                }
                isSelectVehical = false
            }
        }
    }

    /**
     * The dialog opens with the current choice ticked. A tap stores both the label and the index,
     * then closes it at once.
     */
    fun selectFrequencyTypeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_frequncyType))

        builder.setSingleChoiceItems(frequencyType, frequencyTypeValue) { dialog, which ->
            this.frequencySelectType = this.frequencyType[which]
            frequencyTypeValue = which
            this.frequencyTypeTextView?.text = this.frequencySelectType
            dialog.dismiss()
        }
        dialogFrequency = builder.create()
        dialogFrequency.show()
    }

    /**
     * The position is used directly as an index into returnJsonList. Any change to a single row
     * clears select-all, so the box no longer claims that every vehicle is chosen.
     */
    override fun onSelectVehicle(position: Int, selectionType: Boolean) {
        returnJsonList!![position].selectVehicle = selectionType
        vehicleMutiselectAdapter!!.notifyDataSetChanged()
        if (selectAllVehicleCheckbox!!.isChecked) {
            selectAllVehicleCheckbox!!.isChecked = false
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Filters the vehicle rows in the open dialog as the user types.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        vehicleMutiselectAdapter?.filter(newText)
        return false
    }

    /**
     * Opens on today's date. Choosing a date stores it and opens the time picker straight away.
     * Cancelling that picker leaves the new date with the old time, if one was set.
     */
    private fun datePicker() {
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this,
            R.style.DialogTheme,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                selectDate = (year.toString() + "-" + (monthOfYear + 1) + "-"
                        + dayOfMonth)
                timePicker()
            },
            mYear!!, mMonth!!, mDay!!
        )

        datePickerDialog.show()

    }

    /**
     * Opens on the current time in 12-hour mode (the false argument). The label then shows the
     * 24-hour hour with a suffix, so 14:05 appears as "14:5 pm".
     */
    private fun timePicker() {
        val c = Calendar.getInstance()
        mHour = c.get(Calendar.HOUR_OF_DAY)
        mMinute = c.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(
            this,
            R.style.MyDialogThemeTime,
            { view, hourOfDay, minute ->
                mHour = hourOfDay
                mMinute = minute


                val AM_PM: String
                if (hourOfDay < 12) {
                    AM_PM="am"
                } else {
                    AM_PM = when {
                        hourOfDay == 12 -> {
                            "pm"
                        }
                        hourOfDay > 12 -> {
                            "pm"
                        }
                        else -> {
                            ""
                        }
                    }
                }


                // The hour and minute are shown unpadded, as the picker returned them.
                nextDueDateTextView!!.setText("$selectDate ${hourOfDay}:${minute} $AM_PM")

                // nextDueTime is what the add request sends. dateTime joins the date and time into
                // one string.
                nextDueTime = "$hourOfDay:$minute:00"
                dateTime = "$selectDate:$hourOfDay:$minute:00"
            }, mHour!!, mMinute!!, false
        )
        timePickerDialog.show()
    }

    /**
     * Back always starts a new dashboard and finishes this screen, instead of returning to
     * whatever screen came before.
     */
    override fun onBackPressed() {

        val intent = Intent(this@MaintenanceRecord, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Fetches the user's vehicles with the "search_json" action and rebuilds returnJsonList.
     * Failures only show a toast and leave the previous list in place.
     */
    private fun getVehicleData() {
        avi_progresses?.visibility = View.VISIBLE
        val apiInterface = ApiClient.getDomainClient(userPreferences?.getData("DomainName"))
            .create(ApiInterface::class.java)
        val call =
            apiInterface.getSearchVehicleData(
                "search_json",
                userPreferences?.getData("UserName"),
                userPreferences?.getData("HashKey")
            )
        call.enqueue(object : Callback<VehicleListData?> {
            override fun onResponse(
                call: Call<VehicleListData?>,
                response: Response<VehicleListData?>
            ) {
                avi_progresses?.visibility = View.GONE
                if (response.code() == 200) {
                    if (response.body()!!.result == 0) {
                        // Replaces the list wholesale on each successful fetch, ticking the
                        // vehicles already chosen. An open selection dialog's adapter still holds
                        // the previous list until the dialog is reopened.
                        returnJsonList = ArrayList()
                        returnJsonList?.addAll(response.body()!!.data.returnJson!!)
                        returnJsonList?.forEach { it.selectVehicle = selectVehicleDeviceId.orEmpty().split(",").contains(it.deviceId) }
                    } else
                        CustomToast.showToastMessage(
                            this@MaintenanceRecord,
                            response.body()!!.message
                        )
                } else
                    CustomToast.showResponseCodeToast(this@MaintenanceRecord)
            }

            override fun onFailure(call: Call<VehicleListData?>, t: Throwable) {
                avi_progresses?.visibility = View.GONE
                CustomToast.showToastMessage(this@MaintenanceRecord, getString(R.string.checkInternetConnection))

            }
        })
    }

    /**
     * Requests "reminder_search_app" with all eight filter arguments null and the user's
     * credentials. Each success attaches a fresh adapter built from the returned rows.
     */
    private fun getMaintenanceRecords() {
        avi_progresses?.visibility = View.VISIBLE
        val apiInterface = ApiClient.getDomainClient(userPreferences?.getData("DomainName")).create(
            ApiInterface::class.java
        )

        val searchMaintenanceRecords: Call<SearchMaintenanceModel> =
            apiInterface.getSearchMaintenanceRecords(
                "reminder_search_app",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                userPreferences?.getData("UserName"),
                userPreferences?.getData("HashKey"),
                "1"
            )

        searchMaintenanceRecords.enqueue(object : Callback<SearchMaintenanceModel?> {
            override fun onResponse(
                call: Call<SearchMaintenanceModel?>,
                response: Response<SearchMaintenanceModel?>
            ) {
                avi_progresses?.visibility = View.GONE
                if (response.code() == 200) {
                    if (response.body()!!.result == 0) {
                        // The result replaces the previous rows. The adapter below is built from
                        // this list, and later search filtering runs against it.
                        maintenanceDataList = response.body()?.data as ArrayList<Datum>




                        maintenenceSearchDataAdapter = MaintenenceSearchDataAdapter(
                            this@MaintenanceRecord,
                            maintenanceDataList!!
                        )
                        maintenanceRecyclerView?.adapter = maintenenceSearchDataAdapter
                        maintenenceSearchDataAdapter!!.notifyDataSetChanged()


                    } else
                        CustomToast.showToastMessage(
                            this@MaintenanceRecord,
                            response.body()!!.message
                        )
                } else
                    CustomToast.showResponseCodeToast(this@MaintenanceRecord)
            }

            // On a network failure the spinner is hidden and the list keeps whatever was shown
            // before.
            override fun onFailure(call: Call<SearchMaintenanceModel?>, t: Throwable) {
                avi_progresses?.visibility = View.GONE
                CustomToast.showToastMessage(this@MaintenanceRecord, getString(R.string.checkInternetConnection))

            }
        })
    }





}
