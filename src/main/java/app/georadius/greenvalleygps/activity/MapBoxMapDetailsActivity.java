/*
 * Shows one vehicle on a Mapbox map, using position and status strings taken from the launching
 * Intent. Once the map is ready, a base style is loaded, a raster tile layer is added on top, and
 * the camera moves to the vehicle. A marker view is then placed, and its layout depends on the
 * CarStatus code. The map, monitor, route and report icons recolor themselves so that only the
 * chosen one is blue. The route and report icons hide the map and put a fragment for this deviceId
 * into fragment_view. Each activity lifecycle callback is forwarded to the MapView, as the Mapbox
 * SDK requires.
 */
package app.georadius.greenvalleygps.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.fragment.MapBoxRouteFragment;
import app.georadius.greenvalleygps.fragment.TripReportFragment;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.Objects;

/**
 * Expects the Intent extras Latitude, Longitude and CarStatus as parseable strings. Without them,
 * onCreate or the style callback throws.
 */
public class MapBoxMapDetailsActivity extends AppCompatActivity {

    ImageView map_locationImageView, moniterImageView, notificationImageView, routeImageView, reportImageView;
    MapView mapViewDetails;
    MapboxMap mapBox;
    MarkerViewManager markerViewManager;
    MarkerView markerView;


    /**
     * Copied from Intent extras in onCreate. Latitude and longitude stay strings and are parsed
     * again each time they are used.
     */
    String latitude, longitude, registrationNo, deviceId, voiceNo, deviceSerial, deviceTag, vehicleTypeId;
    /**
     * Selects the marker appearance. Only 0, 1, 2 and 4 produce a marker.
     */
    int status;
    FrameLayout fragment_view;

    RasterLayer layer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the MapView in the layout needs an initialized
        // Mapbox instance with an access token.
        Mapbox.getInstance(getApplicationContext(), getString(R.string.access_token));

        setContentView(R.layout.activity_map_details);
        Objects.requireNonNull(getSupportActionBar()).hide();


        latitude = getIntent().getStringExtra("Latitude");
        longitude = getIntent().getStringExtra("Longitude");
        // parseInt throws NumberFormatException if CarStatus is missing or not a decimal string,
        // so a caller must pass it as text such as "2".
        status = Integer.parseInt(getIntent().getStringExtra("CarStatus"));
        registrationNo = getIntent().getStringExtra("RegistrationNo");
        deviceId = getIntent().getStringExtra("DeviceId");
        voiceNo = getIntent().getStringExtra("VoiceNo");
        deviceSerial = getIntent().getStringExtra("DeviceSerial");
        deviceTag = getIntent().getStringExtra("DeviceTag");

        mapViewDetails = findViewById(R.id.mapView);
        fragment_view = findViewById(R.id.fragment_view);
        moniterImageView = findViewById(R.id.moniterImageView);
        notificationImageView = findViewById(R.id.notificationImageView);
        routeImageView = findViewById(R.id.routeImageView);
        reportImageView = findViewById(R.id.reportImageView);
        map_locationImageView = findViewById(R.id.map_locationImageView);
        // The map tab starts selected, matching the MapView that is visible at launch.
        map_locationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.blue));

        map_locationImageView.setOnClickListener(v -> {
            mapViewDetails.setVisibility(View.VISIBLE);
            map_locationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.blue));
            moniterImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            notificationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            routeImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            reportImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));

        });

        // Hides the map but replaces no fragment, so the last route or report fragment, if any,
        // stays in fragment_view.
        moniterImageView.setOnClickListener(v -> {
            map_locationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            moniterImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.blue));
            notificationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            routeImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            reportImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            mapViewDetails.setVisibility(View.GONE);
        });

        notificationImageView.setOnClickListener(v -> {

        });


        routeImageView.setOnClickListener(v -> {
            map_locationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            moniterImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            notificationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            routeImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.blue));
            reportImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            mapViewDetails.setVisibility(View.GONE);
            // Each click builds a new fragment for deviceId and replaces the previous one. The
            // transaction is not added to the back stack, so back leaves the activity instead of
            // the fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_view, new MapBoxRouteFragment(deviceId))
                    .commit();
        });

        reportImageView.setOnClickListener(v -> {
            map_locationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            moniterImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            notificationImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));
            routeImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.dark_gray2));

            reportImageView.setColorFilter(getApplicationContext().getResources().getColor(R.color.blue));
            mapViewDetails.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_view, new TripReportFragment(deviceId))
                    .commit();
        });


        // The MapView must receive onCreate with the saved state before getMapAsync is called.
        mapViewDetails.onCreate(savedInstanceState);
        mapViewDetails.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                // Sources and layers can only be added once the style has finished loading, so all
                // map setup runs inside this callback.
                mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11",
                        new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(@NonNull Style style) {
                                // Tiles follow the {z}/{x}/{y} template and are requested at a
                                // tile size of 256.
                                TileSet tileSet = new TileSet("geotrack", "http://10.1.30.196/osm_tiles/{z}/{x}/{y}.png");
                                RasterSource rasterSource = new RasterSource(
                                        "source",
                                        tileSet,
                                        256
                                );
                                style.addSource(rasterSource);

                                // Finds its tiles through the source id "source". Added after the
                                // style's own layers, it is drawn above them.
                                layer = new RasterLayer("web-map-layer", "source");
                                mapboxMap.getStyle().addLayer(layer);
                                // mapBox is assigned only here, so it stays null until the style
                                // has loaded.
                                mapBox = mapboxMap;

                                // Bound to this map and view, and released in onDestroy.
                                markerViewManager = new MarkerViewManager(mapViewDetails, mapboxMap);
                                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude),
                                        Double.parseDouble(longitude)), 12));

                                // The code picks a layout: 0 uses the red marker, 1 yellow, 2
                                // green, and 4 the plain marker layout. Any other value, such as
                                // 3, adds no marker, but the camera still moves to the position.
                                if (status == 0) {
                                    View view = LayoutInflater.from(MapBoxMapDetailsActivity.this)
                                            .inflate(R.layout.marker_red_icon_layout, null);
                                    markerView = new MarkerView(new LatLng(Double.parseDouble(latitude),
                                            Double.parseDouble(longitude)), view);
                                    markerViewManager.addMarker(markerView);
                                } else if (status == 1) {
                                    View view = LayoutInflater.from(MapBoxMapDetailsActivity.this)
                                            .inflate(R.layout.marker_yellow_icon_layout, null);
                                    markerView = new MarkerView(new LatLng(Double.parseDouble(latitude),
                                            Double.parseDouble(longitude)), view);
                                    markerViewManager.addMarker(markerView);
                                } else if (status == 2) {
                                    View view = LayoutInflater.from(MapBoxMapDetailsActivity.this)
                                            .inflate(R.layout.marker_green_icon_layout, null);
                                    markerView = new MarkerView(new LatLng(Double.parseDouble(latitude),
                                            Double.parseDouble(longitude)), view);
                                    markerViewManager.addMarker(markerView);

                                } else if (status == 4) {
                                    View view = LayoutInflater.from(MapBoxMapDetailsActivity.this)
                                            .inflate(R.layout.marker_icon_layout, null);
                                    markerView = new MarkerView(new LatLng(Double.parseDouble(latitude),
                                            Double.parseDouble(longitude)), view);
                                    markerViewManager.addMarker(markerView);

                                }
                            }
                        });
            }
        });
    }

    /**
     * Adds a classic annotation marker titled with registrationNo, at zoom 10, choosing one of the
     * car drawables for the same status codes 0, 1, 2 and 4. It needs mapBox to be non-null, which
     * holds only after the style callback has run.
     */
    private void addVhicalposition() {
        LatLng vhicleLatLng = new LatLng();
        vhicleLatLng.setLatitude(Double.parseDouble(latitude));
        vhicleLatLng.setLongitude(Double.parseDouble(longitude));
        IconFactory iconFactory = IconFactory.getInstance(getApplicationContext());

        Icon onIcon = iconFactory.fromResource(R.drawable.car_4);
        Icon offIcon = iconFactory.fromResource(R.drawable.car_0);
        Icon idleIcon = iconFactory.fromResource(R.drawable.car_2);
        Icon childIcon = iconFactory.fromResource(R.drawable.yellow_car);

        mapBox.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude)),
                10));

        if (status == 0) {
            mapBox.addMarker(new MarkerOptions()
                    .position(vhicleLatLng)
                    .icon(offIcon)
                    .title(registrationNo));
        } else if (status == 1) {
            mapBox.addMarker(new MarkerOptions()
                    .position(vhicleLatLng)
                    .icon(childIcon)
                    .title(registrationNo));
        } else if (status == 2) {
            mapBox.addMarker(new MarkerOptions()
                    .position(vhicleLatLng)
                    .icon(idleIcon)
                    .title(registrationNo));
        } else if (status == 4) {
            mapBox.addMarker(new MarkerOptions()
                    .position(vhicleLatLng)
                    .icon(onIcon)
                    .title(registrationNo));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapViewDetails.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapViewDetails.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapViewDetails.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        mapViewDetails.onStop();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapViewDetails.onLowMemory();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The marker manager is made once the style loads, and holds map listeners until released.
        if (markerViewManager != null) {
            markerViewManager.onDestroy();
        }
        // Called after the marker manager is released, so the manager never outlives the map it is
        // attached to.
        mapViewDetails.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved camera and map state are handed back to mapViewDetails.onCreate when the
        // activity is recreated.
        mapViewDetails.onSaveInstanceState(outState);

    }
}
