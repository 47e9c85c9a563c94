/*
 * Lists each vehicle's distance for the day, with the registration number above the kilometres,
 * and filters by registration number alone.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.georadius.greenvalleygps.dao_class.TodayDistanceDatum;

import java.util.List;

/**
 * Uses the platform's two-line row, so it needs no layout of its own.
 */
public class TodayDistanceAdapter extends FilterableAdapter<TodayDistanceDatum> {

    public TodayDistanceAdapter(Context context, List<TodayDistanceDatum> list) {
        super(context, list, android.R.layout.simple_list_item_2);
    }

    @Override
    String filterText(TodayDistanceDatum item) {
        // Distance is not searched; typing "12" matches only registration numbers that contain 12.
        return item.getRegistrationNo();
    }

    @Override
    void bind(View row, TodayDistanceDatum item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getRegistrationNo());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getDistance() + " km");
    }
}
