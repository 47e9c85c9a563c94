/*
 * Lists maintenance reminders: vehicle and activity on the first line, then next due date, time
 * and repeat interval. The filter searches the same text as the first line.
 */
package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.georadius.greenvalleygps.dao_class.model.Datum;

import java.util.List;

/** Maintenance reminders; filter looks in the vehicle and the activity. */
public class MaintenenceSearchDataAdapter extends FilterableAdapter<Datum> {

    public MaintenenceSearchDataAdapter(Context context, List<Datum> list) {
        super(context, list, android.R.layout.simple_list_item_2);
    }

    @Override
    String filterText(Datum item) {
        return item.getRegistrationNo() + " " + item.getActivity();
    }

    @Override
    void bind(View row, Datum item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(filterText(item));
        // For example, frequency "30" gives ", every 30 days"; an empty frequency adds nothing, so
        // a one-time reminder shows only its date and time.
        String frequency = item.getFrequency().isEmpty() ? "" : ", every " + item.getFrequency() + " days";
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getNextDueDate() + " " + item.getNextDueTime() + frequency);
    }
}
