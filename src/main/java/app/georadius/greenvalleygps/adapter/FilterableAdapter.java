package app.georadius.greenvalleygps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over a list that filter(text) narrows. The full list stays as given, so a
 * position handed to a listener is the item's position in it.
 */
public abstract class FilterableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    final List<T> fullList;
    private final List<T> shownList;
    private final int rowLayout;

    FilterableAdapter(Context context, List<T> list, int rowLayout) {
        this.context = context;
        this.fullList = list;
        this.shownList = new ArrayList<>(list);
        this.rowLayout = rowLayout;
    }

    /** The text that filter looks in, case aside. */
    abstract String filterText(T item);

    abstract void bind(View row, T item);

    public void filter(String text) {
        shownList.clear();
        for (T item : fullList) {
            if (filterText(item).toLowerCase().contains(text.toLowerCase())) {
                shownList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, shownList.get(position));
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }
}
