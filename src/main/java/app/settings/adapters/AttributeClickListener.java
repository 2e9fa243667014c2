/*
 * Toggles the selected flag of one ChoiceAdapter item when its row is tapped, redraws that row,
 * then passes the item and its position to the adapter's selection listener if one is set.
 */
package app.settings.adapters;

import android.view.View;

public class AttributeClickListener implements View.OnClickListener {
	private final ChoiceAdapter adapter;
	private final int position;
	
	public AttributeClickListener(ChoiceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.items.get(position).setSelected(!adapter.items.get(position).isSelected());
		adapter.notifyItemChanged(position);
		
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onItemSelected(adapter.items.get(position), position);
		}
	}
}
