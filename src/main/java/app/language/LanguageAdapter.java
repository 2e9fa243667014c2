/*
 * Supplies the rows of the language list. For every position, in both the closed and drop-down
 * views, it inflates a fresh row, writes the item's toString() into it and hides the separator on
 * the row matching selectedPosition. setSelectedPosition only stores the index, so rows already on
 * screen change only when they are rebuilt.
 */
package app.language;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model3.ListItem;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class LanguageAdapter extends ArrayAdapter<ListItem> {

    public Activity context;
    public ListItem[] values;
    /**
     * Defaults to 0, so the first row hides its separator until another position is set.
     */
    public int selectedPosition;

    public LanguageAdapter(Activity context, int resource, ListItem[] values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
    }

    public View buildView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is never reused, so each call inflates a new row.
        View view = context.getLayoutInflater().inflate(LayoutIds.language_item_layout, parent, false);
        ((TextView) view.findViewById(ViewIds.text1)).setText(values[position].toString());
        View vSeparator = view.findViewById(ViewIds.vSeparator);
        // The selected row is shown without its separator
        if (position == selectedPosition) {
            vSeparator.setVisibility(View.GONE);
        } else {
            vSeparator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }
}
