/*
 * Flips the selected flag of the DropdownAdapter item at a bound position and hands the item and
 * position to the adapter's selection listener, without redrawing the row.
 */
package app.settings.adapters;

import android.view.View;

public class DropdownClickListener implements View.OnClickListener {
	private final DropdownAdapter adapter;
	private final int position;
	
	public DropdownClickListener(DropdownAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.items.get(position).setSelected(!adapter.items.get(position).isSelected());
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onItemSelected(adapter.items.get(position), position);
		}
	}
}
