/*
 * Shows profile attributes as a RecyclerView list of selectable rows, where a null entry in items
 * stands for a loading-spinner row. getItemViewType maps null to type 0 and anything else to type
 * 1, and both onCreateViewHolder and onBindViewHolder switch on that type, so addProgressItem and
 * removeProgressItem add and remove the spinner. A tap goes through AttributeClickListener, which
 * flips the item's selected flag, rebinds the row and calls selectionListener.
 */
package app.settings.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class ChoiceAdapter extends RecyclerView.Adapter {
	public Context context;
	public ArrayList<UserProfileAttribute> items;
	public ChoiceSelectionListener selectionListener;
	public int rowSpan, columnSpan;
	
	public ChoiceAdapter(Context context, ArrayList<UserProfileAttribute> items, int rowSpan, int columnSpan, ChoiceSelectionListener selectionListener) {
		this.context = context;
		this.items = items;
		this.selectionListener = selectionListener;
		this.rowSpan = rowSpan;
		this.columnSpan = columnSpan;
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		LayoutInflater inflater = LayoutInflater.from(context);
		switch (viewType) {
			// Type 1 is a real attribute; any other type, in practice 0 for a null entry, falls
			// through to the progress layout below.
			case 1:
				view = inflater.inflate(LayoutIds.item_choice_edit_profile, parent, false);
				final ChoiceViewHolder choiceViewHolder = new ChoiceViewHolder(view);
				return choiceViewHolder;
		}
		view = LayoutInflater.from(context).inflate(LayoutIds.progress_item, parent, false);
		final ProgressViewHolder holder = new ProgressViewHolder(view);
		return holder;
	}
	
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		if (holder instanceof ChoiceViewHolder) {
			ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
			// Puts the selection views back to their unselected state before reuse, undoing what
			// onBindViewHolder set for the previous item.
			if (choiceViewHolder.rlSelected != null) {
				choiceViewHolder.rlSelected.setVisibility(View.GONE);
			}
			if (choiceViewHolder.ivSelected != null) {
				choiceViewHolder.ivSelected.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// For example, items [a, b, null] give types 1, 1, 0.
		return items.get(position) == null ? 0 : 1;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 1:
				if (holder instanceof ChoiceViewHolder) {
					ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
					
					if (!TextUtils.isEmpty(items.get(position).getAttributeLabel())) {
						choiceViewHolder.tvTitleView.setText(items.get(position).getAttributeLabel());
					}
					
					if (!TextUtils.isEmpty(items.get(position).getDescription())) {
						choiceViewHolder.tvDescription.setVisibility(View.VISIBLE);
						choiceViewHolder.tvDescription.setText(items.get(position).getDescription());
					} else {
						choiceViewHolder.tvDescription.setVisibility(View.GONE);
					}
					
					if (items.get(position).isSelected()) {
						
						// mutate() gives this row its own drawable state, so the color change does
						// not spread to other views sharing the same background. The background
						// must be a GradientDrawable or the cast fails.
						Drawable drawable = choiceViewHolder.rlSelected.getBackground();
						drawable.mutate();
						((GradientDrawable) drawable).setColor(ThemeUtils.getButtonBackgroundColor(context));
						choiceViewHolder.rlSelected.setBackground(drawable);
						
						choiceViewHolder.ivSelected.setColorFilter(ThemeUtils.getButtonForegroundColor(context), PorterDuff.Mode.SRC_IN);
						choiceViewHolder.rlSelected.setVisibility(View.VISIBLE);
					} else {
						// Unselected rows only hide the icon; rlSelected keeps its current
						// visibility, which onViewRecycled sets to GONE.
						choiceViewHolder.ivSelected.setVisibility(View.GONE);
					}
					
					// The listener keeps the position as bound now and acts on whatever item sits
					// at that index when tapped.
					choiceViewHolder.itemView.setOnClickListener(new AttributeClickListener(this, position));
				}
				return;
			default:
				ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
				progressViewHolder.progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	public void removeProgressItem() {
		// Removes only a trailing null. After removal, size equals the old last index: for
		// example, size 5 with null at index 4 becomes size 4, then notifyItemRemoved(4).
		if (items != null && !items.isEmpty() && items.get(items.size() - 1) == null) {
			items.remove(items.size() - 1);
			notifyItemRemoved(items.size());
		}
	}
	
	public void addProgressItem() {
		// Each call appends one null, so 4 items get the spinner at index 4; there is no check for
		// a spinner that is already present.
		items.add(null);
		notifyItemInserted(items.size() - 1);
	}
	
	private class ChoiceViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public TextView tvTitleView, tvDescription;
		public RelativeLayout rlSelected;
		public ImageView ivSelected;
		
		public ChoiceViewHolder(View view) {
			super(view);
			itemView = view;
			tvTitleView = (TextView) view.findViewById(ViewIds.tvTitleView);
			tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
			rlSelected = (RelativeLayout) view.findViewById(ViewIds.rlSelected);
			ivSelected = (ImageView) view.findViewById(ViewIds.ivSelected);
		}
	}
	
	public interface ChoiceSelectionListener {
		void onItemSelected(UserProfileAttribute selectedItem, int position);
	}
	
	public class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;
		
		public ProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
			// Tints the spinner with the theme button color unless that call returns -1, in which
			// case a color resource is used instead.
			if (ThemeUtils.getButtonBackgroundColor(v.getContext()) != -1) {
				progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(v.getContext()), PorterDuff.Mode.SRC_IN);
			} else {
				progressBar.getIndeterminateDrawable()
						.setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
			}
		}
	}
}
