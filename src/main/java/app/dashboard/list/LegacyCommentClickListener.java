/*
 * Forwards a tap on a birthday row's comment area to the listener obtained through
 * BirthdayAdapter.getListener. It passes the position and item fixed at construction. Unlike the
 * anniversary version, this callback is given no view.
 */
package app.dashboard.list;

import android.view.View;

import com.cybenex.content.new_models.Content;

public class LegacyCommentClickListener implements View.OnClickListener {
    private final BirthdayAdapter birthdayAdapter;
    private final int position;
    private final BirthdayAdapter.BirthdayHolder holder;
    private final Content content;

    public LegacyCommentClickListener(BirthdayAdapter birthdayAdapter, int position, BirthdayAdapter.BirthdayHolder holder, Content content) {
        this.birthdayAdapter = birthdayAdapter;
        this.position = position;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        BirthdayAdapter.getListener(birthdayAdapter).onCommentClick(position, content);
    }
}
