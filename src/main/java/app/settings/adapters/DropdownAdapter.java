/*
 * Lists profile attributes as single-line dropdown rows. The title of a selected item takes the
 * theme button color and every other title takes the normal text color. Every position uses the
 * same layout and view holder. A tap goes through DropdownClickListener, wrapped in
 * DebouncedClickListener, which flips the item's selected flag and calls selectionListener. The
 * adapter itself is not notified, so a color change shows only after the row is bound again.
 */
package app.settings.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class DropdownAdapter extends RecyclerView.Adapter {
	public Context context;
	public ArrayList<UserProfileAttribute> items;
	public DropdownSelectionListener selectionListener;
	
	public DropdownAdapter(Context context, ArrayList<UserProfileAttribute> items, DropdownSelectionListener selectionListener) {
		this.context = context;
		this.items = items;
		this.selectionListener = selectionListener;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(LayoutIds.item_dropdown, parent, false);
		final DropdownViewHolder dropdownViewHolder = new DropdownViewHolder(v);
		return dropdownViewHolder;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof DropdownViewHolder) {
			DropdownViewHolder dropdownViewHolder = (DropdownViewHolder) holder;
			
			// The label is read with no null check on the item, so every entry must be an
			// attribute; an empty label leaves the view's current text.
			if (!TextUtils.isEmpty(items.get(position).getAttributeLabel())) {
				dropdownViewHolder.tvTitleView.setText(items.get(position).getAttributeLabel());
			}
			
			if (items.get(position).isSelected()) {
				dropdownViewHolder.tvTitleView.setTextColor(ThemeUtils.getButtonBackgroundColor(context));
			} else {
				dropdownViewHolder.tvTitleView.setTextColor(context.getResources().getColor(ColorResources.text_color));
			}
			
			// The position is captured at bind time, so the listener works on whichever item holds
			// that index when tapped.
			dropdownViewHolder.itemView.setOnClickListener(new DebouncedClickListener(new DropdownClickListener(this, position)));
		}
	}
	
	private class DropdownViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public TextView tvTitleView;
		
		public DropdownViewHolder(View view) {
			super(view);
			itemView = view;
			tvTitleView = (TextView) view.findViewById(ViewIds.tvTitleView);
		}
	}
	
	public interface DropdownSelectionListener {
		void onItemSelected(UserProfileAttribute selectedItem, int position);
	}
}
