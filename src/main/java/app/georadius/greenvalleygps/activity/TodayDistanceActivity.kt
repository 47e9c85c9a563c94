/*
 * Shows the vehicle distances for the current local day in a searchable list. onCreate binds the
 * views and immediately sends one asynchronous request built from values stored in UserPreference.
 * The Retrofit callback hides the loading indicator, then either fills the RecyclerView with a new
 * adapter or shows the no-data text. Text typed into the SearchView goes to that adapter's filter,
 * which exists only after a successful response.
 */
package app.georadius.greenvalleygps.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.georadius.greenvalleygps.R
import app.georadius.greenvalleygps.adapter.TodayDistanceAdapter
import app.georadius.greenvalleygps.api.ApiClient
import app.georadius.greenvalleygps.api.ApiInterface
import app.georadius.greenvalleygps.common.CustomToast
import app.georadius.greenvalleygps.common.UserPreference
import app.georadius.greenvalleygps.dao_class.TodayDistanceData
import app.georadius.greenvalleygps.dao_class.TodayDistanceDatum

import com.wang.avi.AVLoadingIndicatorView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TodayDistanceActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var back_image_button: ImageView? = null
    var headerTextView: TextView? = null
    var avi_progresses: AVLoadingIndicatorView? = null
    var userPreferences: UserPreference? = null
    /**
     * Filled from the response body in a new ArrayList on each successful response; the adapter is
     * built around this same list.
     */
    var todayDistanceList: ArrayList<TodayDistanceDatum>? = null
    var todayDistanceAdapter: TodayDistanceAdapter? = null
    var today_recyclerView: RecyclerView? = null
    var noDataText: TextView? = null
    var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_distance)
        supportActionBar?.hide();
        userPreferences = UserPreference(applicationContext)
        today_recyclerView = findViewById(R.id.today_recyclerView)
        back_image_button = findViewById(R.id.close_screenImageView)
        headerTextView = findViewById(R.id.headerText)
        noDataText = findViewById(R.id.noDataText)
        avi_progresses = findViewById(R.id.avi_progress)
        searchView = findViewById(R.id.searchView)
        headerTextView?.text = getString(R.string.today_distance)
        // The !! requires the layout to contain a SearchView with this id; otherwise onCreate
        // throws here.
        searchView!!.setOnQueryTextListener(this)
        // The layout manager is set before any data arrives, so the list can draw as soon as the
        // callback attaches an adapter.
        today_recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        getDistanceData()

        back_image_button?.setOnClickListener {
            onBackPressed()
        }

    }

    private fun getDistanceData() {
        // Uses the device's default time zone, and Locale.US for ASCII digits. Start and end are
        // the same string, so the request covers only the current local day.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val startDate: String = simpleDateFormat.format(Date())
        val endDate = startDate
        // The client is built from the stored "DomainName", and the identity values are read from
        // UserPreference for each request. They are passed as they are and can be null.
        val apiInterface: ApiInterface =
            ApiClient.getDomainClient(userPreferences?.getData("DomainName"))
                .create(ApiInterface::class.java)
        val call: Call<TodayDistanceData> = apiInterface.getDistance(
            "display_app_vehicle_distance",
            startDate,
            endDate,
            userPreferences?.getData("UserId"),
            userPreferences?.getData("UserName"),
            userPreferences?.getData("HashKey")
        )
        // enqueue sends the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the views can be updated directly.
        call.enqueue(object : Callback<TodayDistanceData> {
            override fun onResponse(
                call: Call<TodayDistanceData>,
                response: Response<TodayDistanceData>
            ) {
                avi_progresses?.visibility = View.GONE
                // Only HTTP 200 reads the body. Any other code shows the generic response-code
                // toast and leaves noDataText as it was.
                if (response.code() == 200) {
                    // Within a 200, result 0 is the only case that fills the list; any other
                    // result shows the no-data text and the server's message. The !! requires a
                    // non-null body.
                    if (response.body()!!.result == 0) {
                        noDataText?.visibility = View.GONE
                        todayDistanceList = ArrayList<TodayDistanceDatum>()
                        todayDistanceList?.addAll(response.body()!!.data)
                        todayDistanceAdapter = TodayDistanceAdapter(this@TodayDistanceActivity, todayDistanceList!!)
                        today_recyclerView?.adapter = todayDistanceAdapter
                    } else {
                        noDataText?.visibility = View.VISIBLE;
                        CustomToast.showToastMessage(this@TodayDistanceActivity, response.body()!!.message)
                    }

                } else {
                    CustomToast.showResponseCodeToast(this@TodayDistanceActivity)
                }
            }

            // A transport or conversion failure shows the no-data text and hides the spinner
            // without any toast.
            override fun onFailure(call: Call<TodayDistanceData>, t: Throwable) {
                noDataText?.visibility = View.VISIBLE;
                avi_progresses?.visibility = View.GONE
            }
        })

    }

    /**
     * Null text is ignored. Until the first successful response the adapter is null, so typing
     * before then filters nothing.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null) {
            todayDistanceAdapter?.filter(newText)
        }
        // Returning false leaves the SearchView's default behaviour for text changes in place.
        return false
    }

    /**
     * Submitting adds nothing, because filtering already happens on each keystroke; false lets the
     * SearchView run its default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
