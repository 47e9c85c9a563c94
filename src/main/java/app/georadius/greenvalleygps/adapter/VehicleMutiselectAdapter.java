/*
 * Shows vehicles as check boxes whose state follows each item's selectVehicle flag. Each tick the
 * user makes is reported to the listener with the item's position in the full list.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.callBack.OnSelectVehicleListener;
import app.georadius.greenvalleygps.dao_class.ReturnJson;

import java.util.List;

/** Vehicles with a check box each, showing and changing their selectVehicle flag. */
public class VehicleMutiselectAdapter extends FilterableAdapter<ReturnJson> {

    private final OnSelectVehicleListener listener;

    public VehicleMutiselectAdapter(Context context, List<ReturnJson> list, OnSelectVehicleListener listener, String type) {
        super(context, list, R.layout.vehicle_select_row);
        this.listener = listener;
    }

    @Override
    String filterText(ReturnJson item) {
        return item.getRegistrationNo();
    }

    @Override
    void bind(View row, ReturnJson item) {
        CheckBox checkBox = (CheckBox) row;
        // The old listener is removed first so that setChecked does not report a change meant for
        // the recycled row's previous vehicle.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(item.getRegistrationNo());
        checkBox.setChecked(item.getSelectVehicle());
        // indexOf compares with equals, which ReturnJson does not override, so it finds this very
        // object in the full list even while the rows are filtered.
        checkBox.setOnCheckedChangeListener((button, checked) ->
                listener.onSelectVehicle(fullList.indexOf(item), checked));
    }
}
