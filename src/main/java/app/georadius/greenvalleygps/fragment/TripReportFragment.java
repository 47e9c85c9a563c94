/*
 * Fetches the device's trips for the current day and lists them. The request is built from the
 * session's domain, user name and hash key and starts as soon as the view exists. It fills the
 * RecyclerView with a TripDataAdapter only when the status is 200 and the result is 0. A refusal,
 * another status and a network failure all just reveal the no-data text.
 */
package app.georadius.greenvalleygps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.adapter.TripDataAdapter;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.common.UserPreference;
import app.georadius.greenvalleygps.dao_class.TripReportData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Today's trips of one device. */
public class TripReportFragment extends Fragment {

    private final String deviceId;
    RecyclerView tripRecyclerView;
    TextView noDataTextView;

    public TripReportFragment(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_report, container, false);
        tripRecyclerView = view.findViewById(R.id.tripRecyclerView);
        noDataTextView = view.findViewById(R.id.noDataTextView);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no rows.
        tripRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after both views are found, because the callback writes to tripRecyclerView and
        // noDataTextView.
        getTripReport();
        return view;
    }

    private void getTripReport() {
        UserPreference userPreference = UserPreference.getInstance(requireContext());
        // From and to are the same yyyy-MM-dd string, so the report covers the current day only.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ApiInterface apiInterface = ApiClient.getDomainClient(userPreference.getData("DomainName")).create(ApiInterface.class);
        Call<TripReportData> call = apiInterface.getTripReport("trip_report_app", deviceId, today, today,
                userPreference.getData("UserName"), userPreference.getData("HashKey"));
        call.enqueue(new Callback<TripReportData>() {
            @Override
            public void onResponse(Call<TripReportData> call, Response<TripReportData> response) {
                // Both checks must pass to show data; a 200 with a nonzero result falls through to
                // the no-data text, like any other status.
                if (response.code() == 200 && response.body().getResult() == 0) {
                    // The adapter takes the list's own context, which stays valid while the view
                    // exists.
                    tripRecyclerView.setAdapter(new TripDataAdapter(tripRecyclerView.getContext(), response.body().getData()));
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TripReportData> call, Throwable t) {
                // A failed call is shown the same way as an empty or refused report, with no
                // separate error message.
                noDataTextView.setVisibility(View.VISIBLE);
            }
        });
    }
}
