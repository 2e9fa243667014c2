package app.chat.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cybenex.chat.activities.CreateGroupActivity;

/**
 * The submit view is shown only while the name contains a non-blank character.
 */
public class GroupNameTextWatcher implements TextWatcher {

    public final CreateGroupActivity activity;

    public GroupNameTextWatcher(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // A name of only spaces counts as empty, so "   " hides submit.
        if (TextUtils.isEmpty(s.toString().trim())) {
            CreateGroupActivity.getSaveButton(activity).setVisibility(View.GONE);
        } else {
            CreateGroupActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
