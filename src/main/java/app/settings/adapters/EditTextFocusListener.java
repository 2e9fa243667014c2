/*
 * Shows or hides a text-area row's hint and separator highlight as the field gains or loses focus,
 * and validates the field when focus leaves. The position is fixed when the row is bound.
 */
package app.settings.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    public final int position;
    public final EditProfileAdapter.TextAreaViewHolder holder;
    public final EditProfileAdapter adapter;

    public EditTextFocusListener(EditProfileAdapter editProfileAdapter, int position, EditProfileAdapter.TextAreaViewHolder holder) {
        this.adapter = editProfileAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the hint, clears the highlight and runs validateField with the
        // attribute name and label read from the list at that moment. Gaining focus, or a
        // NO_POSITION index, shows the hint and highlights the separator.
        if (!hasFocus && (position != RecyclerView.NO_POSITION)) {
            holder.customProfileEditText.getHintTextView().setVisibility(View.GONE);
            holder.customProfileEditText.setSeparatorHighlighted(false);
            holder.customProfileEditText.validateField(holder.customProfileEditText.getEditText(), ((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(position)).getAttributeName(), ((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(position)).getAttributeLabel());
        } else {
            holder.customProfileEditText.getHintTextView().setVisibility(View.VISIBLE);
            holder.customProfileEditText.setSeparatorHighlighted(true);
        }
    }
}
