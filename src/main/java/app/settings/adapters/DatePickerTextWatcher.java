/*
 * Bound to one view holder and its adapter; only afterTextChanged does work, writing the field's
 * text to the attribute at the holder's current row.
 */
package app.settings.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a date attribute's value in step with the date shown in its row.
 */
public class DatePickerTextWatcher implements TextWatcher {
	private final EditProfileAdapter.DatePickerViewHolder holder;
	private final EditProfileAdapter adapter;
	
	public DatePickerTextWatcher(EditProfileAdapter.DatePickerViewHolder holder, EditProfileAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		int position = holder.getAdapterPosition();
		// NO_POSITION means the holder has no adapter row at the moment, so there is nothing to
		// update.
		if (position != RecyclerView.NO_POSITION) {
			// The adapter position indexes attributes directly, so that list must match the rows
			// one to one.
			adapter.attributes.get(position).setValue(holder.customDatePickerEditText.getText());
		}
	}
}
