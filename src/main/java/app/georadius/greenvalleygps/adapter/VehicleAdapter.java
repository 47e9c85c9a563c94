/*
 * Lists the dashboard's vehicles with registration number and status. Tapping one opens
 * MapBoxMapDetailsActivity, passing its position and identifiers as string extras.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.georadius.greenvalleygps.activity.MapBoxMapDetailsActivity;
import app.georadius.greenvalleygps.dao_class.ReturnJson;

import java.util.List;

/** The dashboard's vehicles; a tap opens the vehicle on the map. */
public class VehicleAdapter extends FilterableAdapter<ReturnJson> {

    public VehicleAdapter(Context context, List<ReturnJson> list) {
        super(context, list, android.R.layout.simple_list_item_2);
    }

    @Override
    String filterText(ReturnJson item) {
        // Only the registration number is searched; the status text is not.
        return item.getRegistrationNo();
    }

    @Override
    void bind(View row, ReturnJson item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getRegistrationNo());
        ((TextView) row.findViewById(android.R.id.text2)).setText("Status " + item.getCarStatus());
        // The listener is set again on every bind, so a recycled row opens the vehicle it now
        // shows, not the one it showed before.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(context, MapBoxMapDetailsActivity.class);
            // Latitude and longitude are passed on as the strings the server sent, with no
            // conversion.
            intent.putExtra("Latitude", item.getLatitude());
            intent.putExtra("Longitude", item.getLongitude());
            intent.putExtra("CarStatus", item.getCarStatus());
            intent.putExtra("RegistrationNo", item.getRegistrationNo());
            intent.putExtra("DeviceId", item.getDeviceId());
            intent.putExtra("VoiceNo", item.getVoiceNo());
            intent.putExtra("DeviceSerial", item.getDeviceSerial());
            intent.putExtra("DeviceTag", item.getDeviceTag());
            context.startActivity(intent);
        });
    }
}
