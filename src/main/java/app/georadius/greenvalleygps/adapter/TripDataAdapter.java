/*
 * Lists trips with start and end time above the places and kilometres between them; the filter
 * matches the places.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.georadius.greenvalleygps.dao_class.TripDatumList;

import java.util.List;

public class TripDataAdapter extends FilterableAdapter<TripDatumList> {

    public TripDataAdapter(Context context, List<TripDatumList> list) {
        super(context, list, android.R.layout.simple_list_item_2);
    }

    @Override
    String filterText(TripDatumList item) {
        // For example, start "Depot" and end "Market" give "Depot Market", so typing "market"
        // matches because case is ignored. Times and distance are not searched.
        return item.getStartPlace() + " " + item.getEndPlace();
    }

    @Override
    void bind(View row, TripDatumList item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getStartTime() + " - " + item.getEndTime());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getStartPlace() + " to " + item.getEndPlace()
                + ", " + item.getDistance() + " km");
    }
}
