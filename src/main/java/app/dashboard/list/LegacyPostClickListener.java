/*
 * Opens a birthday item through the BirthdayAdapter listener's onItemClick, passing the tapped
 * view as well. It does so only when RelativeDateFormatter.isBeforeToday returns true for the
 * item's recognized date; otherwise the tap does nothing.
 */
package app.dashboard.list;

import android.view.View;

import app.helpers.RelativeDateFormatter;

import com.cybenex.content.new_models.Content;

public class LegacyPostClickListener implements View.OnClickListener {
    private final BirthdayAdapter birthdayAdapter;
    private final Content content;
    private final int position;

    public LegacyPostClickListener(BirthdayAdapter birthdayAdapter, Content content, int position) {
        this.birthdayAdapter = birthdayAdapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (RelativeDateFormatter.isBeforeToday(content.getRecognizedDate()))
            BirthdayAdapter.getListener(birthdayAdapter).onItemClick(position, view, content);
    }
}
