/*
 * Switches a profile text row between its editing and idle look as focus moves. Gaining focus
 * shows the hint and highlights the separator; losing focus hides both and validates the field
 * against the attribute's name and label.
 */
package app.settings.adapters;

import android.view.View;

public class ProfileFocusChangeListener implements View.OnFocusChangeListener {
	private final EditProfileAdapter adapter;
	private final int position;
	private final EditProfileAdapter.TextViewHolder holder;
	
	public ProfileFocusChangeListener(EditProfileAdapter adapter, int position, EditProfileAdapter.TextViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A position of -1 skips validation and takes the focused branch even when focus is lost.
		if (!hasFocus && position != -1) {
			holder.customProfileEditText.getHintTextView().setVisibility(View.GONE);
			holder.customProfileEditText.setSeparatorHighlighted(false);
			holder.customProfileEditText.validateField(holder.customProfileEditText.getEditText(), adapter.attributes.get(position).getAttributeName(),
					adapter.attributes.get(position)
							.getAttributeLabel());
		} else {
			holder.customProfileEditText.getHintTextView().setVisibility(View.VISIBLE);
			holder.customProfileEditText.setSeparatorHighlighted(true);
		}
	}
}
