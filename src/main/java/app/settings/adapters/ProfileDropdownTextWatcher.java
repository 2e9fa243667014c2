/*
 * Keeps an EditProfileAdapter attribute in step with a text-area row. After each edit it copies
 * the row editor's current text into both the value and the text value of the attribute at the
 * position given when the watcher was made.
 */
package app.settings.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class ProfileDropdownTextWatcher implements TextWatcher {
	private final EditProfileAdapter adapter;
	private final int position;
	private final EditProfileAdapter.TextAreaViewHolder holder;
	
	public ProfileDropdownTextWatcher(EditProfileAdapter adapter, int position, EditProfileAdapter.TextAreaViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		adapter.attributes.get(position).setValue(holder.customProfileEditText.getText());
		adapter.attributes.get(position).setTextValue(holder.customProfileEditText.getText());
	}
}
