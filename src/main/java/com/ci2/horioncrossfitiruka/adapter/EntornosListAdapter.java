/*
 * Lists EntornoLite entries by name and filters them by a case-insensitive substring of the name.
 * The full list and the visible one are kept apart. getCount, getItem and getView read the visible
 * list, so positions refer to what is shown. Filtering always searches the full list, so shorter
 * text brings back entries that longer text hid.
 */
package com.ci2.horioncrossfitiruka.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.model.EntornoLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows each entorno by its name; the filter keeps those whose name holds the typed text, whatever
 * its case.
 */
public class EntornosListAdapter extends BaseAdapter implements Filterable {
    private final Activity activity;
    /**
     * Held as passed, not copied; the adapter never changes it. It is the source for every filter
     * run.
     */
    private final List<EntornoLite> entornos;
    /**
     * Starts as the same list as entornos, and each publishResults replaces it.
     */
    private List<EntornoLite> shown;

    public EntornosListAdapter(Activity activity, List<EntornoLite> entornos) {
        this.activity = activity;
        this.entornos = entornos;
        this.shown = entornos;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public EntornoLite getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the visible list, so the same entorno gets another id after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view came from this method, so it is already the TextView of
        // simple_list_item_1.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getNombre());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Both sides are lower-cased with Locale.ROOT, so matching does not depend on the
                // device language. For example, "CROSS" matches a name "Box Cross". Empty text
                // matches every entry with a name.
                String wanted = text.toString().toLowerCase(Locale.ROOT);
                List<EntornoLite> found = new ArrayList<>();
                for (EntornoLite entorno : entornos) {
                    // Entries with a null name never match, even for empty text.
                    if (entorno.getNombre() != null && entorno.getNombre().toLowerCase(Locale.ROOT).contains(wanted)) {
                        found.add(entorno);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs after performFiltering finishes. The new list takes effect only together
                // with notifyDataSetChanged.
                shown = (List<EntornoLite>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
