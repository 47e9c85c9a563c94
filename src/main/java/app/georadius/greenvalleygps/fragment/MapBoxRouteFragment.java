/*
 * Shows the device's route for the current day on a Mapbox map. When the view is created, the
 * MapView gets its lifecycle start and asks for the map. Once the outdoors style has loaded, a
 * route-history request goes out to the company domain saved in UserPreference, signed with the
 * saved user name and hash key. A successful answer becomes one polyline through every returned
 * position, and the camera zooms to the last point. A failed call, a non-200 code or a nonzero
 * result each end in a toast instead.
 */
package app.georadius.greenvalleygps.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.common.CustomToast;
import app.georadius.greenvalleygps.common.UserPreference;
import app.georadius.greenvalleygps.dao_class.ReturnJson;
import app.georadius.greenvalleygps.dao_class.VehicleListData;

import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Today's route of one device, drawn as one line on a map of its own. */
public class MapBoxRouteFragment extends Fragment {

    /**
     * Set once in the constructor and sent as the device filter of every route request.
     */
    private final String deviceId;
    MapView routeMapView;

    public MapBoxRouteFragment(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_map_route, container, false);
        routeMapView = view.findViewById(R.id.routeMapView);
        // The MapView must receive onCreate before getMapAsync; the state bundle is passed on so
        // the map can restore itself.
        routeMapView.onCreate(savedInstanceState);
        // The route is only requested from inside the style callback, so the polyline is added to
        // a map whose style has finished loading.
        routeMapView.getMapAsync(mapboxMap ->
                mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11", style -> getRoute(mapboxMap)));
        return view;
    }

    private void getRoute(MapboxMap mapboxMap) {
        Context context = requireContext();
        UserPreference userPreference = UserPreference.getInstance(context);
        // The same day string is sent as both start and end of the range, which limits the history
        // to the current day; Locale.US keeps the digits in plain ASCII form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The base URL comes from the DomainName stored in the session, so the request goes to the
        // server of the company resolved at login.
        ApiInterface apiInterface = ApiClient.getDomainClient(userPreference.getData("DomainName")).create(ApiInterface.class);
        Call<VehicleListData> call = apiInterface.getRoute("route_history_app", deviceId, today, today,
                userPreference.getData("UserName"), userPreference.getData("HashKey"));
        call.enqueue(new Callback<VehicleListData>() {
            @Override
            public void onResponse(Call<VehicleListData> call, Response<VehicleListData> response) {
                // Any HTTP status other than 200 gets the generic response-code toast, and the
                // body is never read.
                if (response.code() != 200) {
                    CustomToast.showResponseCodeToast(context);
                } else if (response.body().getResult() != 0) {
                    CustomToast.showToastMessage(context, response.body().getMessage());
                } else {
                    List<LatLng> points = new ArrayList<>();
                    for (ReturnJson position : response.body().getData().getReturnJson()) {
                        // Coordinates arrive as strings and are parsed to doubles, keeping the
                        // order of the returned list.
                        points.add(new LatLng(Double.parseDouble(position.getLatitude()), Double.parseDouble(position.getLongitude())));
                    }
                    // The points are joined in list order, so the line follows the positions as
                    // the server returned them.
                    mapboxMap.addPolyline(new PolylineOptions().addAll(points));
                    // The camera goes to the latest position, where the route ends.
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(points.size() - 1), 12));
                }
            }

            @Override
            public void onFailure(Call<VehicleListData> call, Throwable t) {
                // Transport failures such as no network land here and get the connection hint, not
                // a server message.
                CustomToast.showToastMessage(context, context.getString(R.string.checkInternetConnection));
            }
        });
    }
}
