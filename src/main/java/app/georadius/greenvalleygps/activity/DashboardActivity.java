/*
 * Shows the signed-in user's vehicles and opens the report and maintenance screens. onCreate wires
 * the four buttons first. It then calls getVehicleData, which asks the company domain for the
 * vehicle list using the saved user name and hash key. When the answer's result is 0, the list
 * fills the RecyclerView through a VehicleAdapter. The spinner is shown before the call and hidden
 * in both callbacks, so every outcome clears it.
 */
package app.georadius.greenvalleygps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.adapter.VehicleAdapter;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.common.CustomToast;
import app.georadius.greenvalleygps.common.UserPreference;
import app.georadius.greenvalleygps.dao_class.VehicleListData;

import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's vehicles, and the way to the other screens. */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Visible only while the vehicle request is in flight.
     */
    AVLoadingIndicatorView avi_progress;
    RecyclerView vehicleRecyclerView;
    UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // DomainName, UserName and HashKey are read from here on each request; getData gives null
        // for a key never saved.
        userPreference = UserPreference.getInstance(getApplicationContext());
        avi_progress = findViewById(R.id.avi_progress);
        vehicleRecyclerView = findViewById(R.id.vehicleRecyclerView);
        // The layout manager has to be in place before the adapter arrives, or the RecyclerView
        // lays out no rows.
        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.todayDistanceButton).setOnClickListener(v ->
                startActivity(new Intent(this, TodayDistanceActivity.class)));
        findViewById(R.id.cameraReportButton).setOnClickListener(v ->
                startActivity(new Intent(this, CameraReportActivity.class)));
        findViewById(R.id.addMaintenanceButton).setOnClickListener(v ->
                startActivity(new Intent(this, ActivitiesPopWindow.class)));
        // Unlike the other three buttons, this one passes MaintenanceRecord a "showList" extra
        // holding the string "1".
        findViewById(R.id.maintenanceRecordsButton).setOnClickListener(v -> {
            Intent intent = new Intent(this, MaintenanceRecord.class);
            intent.putExtra("showList", "1");
            startActivity(intent);
        });

        // Runs once per onCreate, so a recreated screen fetches the list again.
        getVehicleData();
    }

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
                // Only HTTP 200 is read as an answer, and any other code gets the generic server
                // toast. Within a 200, result 0 means success and any other value shows the
                // server's own message.
                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        // A new adapter replaces any earlier one, so any filter typed before is
                        // dropped on each load.
                        vehicleRecyclerView.setAdapter(new VehicleAdapter(DashboardActivity.this,
                                response.body().getData().getReturnJson()));
                    } else {
                        CustomToast.showToastMessage(DashboardActivity.this, response.body().getMessage());
                    }
                } else {
                    CustomToast.showResponseCodeToast(DashboardActivity.this);
                }
            }

            @Override
            public void onFailure(Call<VehicleListData> call, Throwable t) {
                // Retrofit reports both network errors and answers that fail to parse here, and
                // both are shown as a connection problem.
                avi_progress.setVisibility(View.GONE);
                CustomToast.showToastMessage(DashboardActivity.this, getString(R.string.checkInternetConnection));
            }
        });
    }
}
