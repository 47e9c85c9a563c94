package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.fragment.MapBoxRouteFragment;
import app.georadius.greenvalleygps.fragment.TripReportFragment;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MapBoxMapDetailsActivityTest extends AppTest {

    /**
     * Opens the details screen directly for one device, skipping the dashboard. The status and
     * position extras are fixed strings, so tests built on this helper must not expect the camera
     * or marker to match real vehicle data.
     */
    static MapBoxMapDetailsActivity details(String deviceId) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapBoxMapDetailsActivity.class)
                .putExtra("DeviceId", deviceId).putExtra("CarStatus", "2")
                .putExtra("Latitude", "28.47").putExtra("Longitude", "77.04");
        // setup() runs the activity through create, start and resume, so views exist and map
        // callbacks are already queued when this returns.
        return Robolectric.buildActivity(MapBoxMapDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void vehicleStandsOnTheMapWithItsStatusMarker() {
        DashboardActivity dashboard = login();
        RecyclerView vehicles = dashboard.findViewById(R.id.vehicleRecyclerView);
        waitFor(() -> rows(vehicles) == 3);
        row(vehicles, 0).performClick();
        MapBoxMapDetailsActivity details = next(dashboard, MapBoxMapDetailsActivity.class);
        waitFor(() -> details.markerView != null);
        MapboxMap map = details.mapBox;
        assertEquals("source", map.getStyle().sources.get(0).id);
        assertEquals("source", map.getStyle().layers.get(0).sourceId);
        // cameraZoom and cameraTarget hold only the last animateCamera call, so these check where
        // the camera was last sent. Here the screen was opened from the dashboard's first row, not
        // from details(), so 28.47 and 77.04 play no part.
        assertEquals(12, map.cameraZoom, 0);
        assertEquals(28.635, map.cameraTarget.getLatitude(), 1e-9);
        assertEquals(77.23, details.markerView.latLng.getLongitude(), 1e-9);
        ImageView marker = (ImageView) details.markerView.view;
        // Robolectric's drawable shadow remembers which resource a drawable was loaded from. This
        // checks that the status picked the yellow car image rather than comparing bitmaps.
        assertEquals(R.drawable.yellow_car, shadowOf(marker.getDrawable()).getCreatedFromResId());

        // The monitor button must hide the map and the location button must bring it back. The
        // order matters, because the second check needs the map hidden first.
        details.findViewById(R.id.moniterImageView).performClick();
        assertFalse(details.findViewById(R.id.mapView).isShown());
        details.findViewById(R.id.map_locationImageView).performClick();
        assertTrue(details.findViewById(R.id.mapView).isShown());
    }

    @Test
    public void routeIsDrawnAsOneLine() {
        MapBoxMapDetailsActivity details = details("1001");
        details.findViewById(R.id.routeImageView).performClick();
        waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof MapBoxRouteFragment);
        // The route tab draws into its own MapView, whose map is separate from the details
        // screen's mapBox field.
        MapboxMap map = ((MapView) details.findViewById(R.id.routeMapView)).map;
        waitFor(() -> map.polylines.size() == 1);
        // Exactly one polyline with all four points means the route is sent as one list through
        // addAll, not as one line per segment.
        assertEquals(4, map.polylines.get(0).points.size());
        assertEquals(28.635, map.cameraTarget.getLatitude(), 1e-9);
    }

    @Test
    public void noRouteShowsMessage() {
        MapBoxMapDetailsActivity details = details("1003");
        details.findViewById(R.id.routeImageView).performClick();
        // The toast text is the message the stub backend returns with result 1 when the device has
        // no positions in the requested day range.
        waitForToast("No route found for this day");
    }

    @Test
    public void tripReportListsTodaysTrips() {
        MapBoxMapDetailsActivity details = details("1001");
        details.findViewById(R.id.reportImageView).performClick();
        waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof TripReportFragment);
        RecyclerView trips = details.findViewById(R.id.tripRecyclerView);
        waitFor(() -> rows(trips) == 2);
        // Row 1 is the second trip. Its subtitle joins the start place, the end place and the
        // distance followed by km, the last three fields of each trip row the stub backend sends.
        assertEquals("Kashmere Gate, New Delhi to India Gate, New Delhi, 7.40 km",
                text(row(trips, 1).findViewById(android.R.id.text2)));
    }

    @Test
    public void noTripsShowsNoData() {
        MapBoxMapDetailsActivity details = details("1003");
        details.findViewById(R.id.reportImageView).performClick();
        // The null check comes first because the no-data view may not be in the tree until the
        // report fragment has loaded.
        waitFor(() -> details.findViewById(R.id.noDataTextView) != null && details.findViewById(R.id.noDataTextView).isShown());
    }
}
