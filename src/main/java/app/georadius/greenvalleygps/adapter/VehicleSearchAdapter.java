/*
 * Lists vehicles by registration number so one can be picked. A tap passes the vehicle's full-list
 * position, device ID and registration number to selectRenewLicenseDevice.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.georadius.greenvalleygps.callBack.OnDeviceSelectedListener;
import app.georadius.greenvalleygps.dao_class.ReturnJson;

import java.util.List;

/** Vehicles to pick one from; a tap hands the vehicle to the listener. */
public class VehicleSearchAdapter extends FilterableAdapter<ReturnJson> {

    private final OnDeviceSelectedListener listener;

    public VehicleSearchAdapter(Context context, List<ReturnJson> list, OnDeviceSelectedListener listener) {
        // One line per vehicle, using the platform's single-text row.
        super(context, list, android.R.layout.simple_list_item_1);
        this.listener = listener;
    }

    @Override
    String filterText(ReturnJson item) {
        return item.getRegistrationNo();
    }

    @Override
    void bind(View row, ReturnJson item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getRegistrationNo());
        // The position comes from indexOf in the full list, not from the row's adapter position,
        // so it stays correct while the list is filtered.
        row.setOnClickListener(v -> listener.selectRenewLicenseDevice(fullList.indexOf(item),
                item.getDeviceId(), item.getRegistrationNo()));
    }
}
