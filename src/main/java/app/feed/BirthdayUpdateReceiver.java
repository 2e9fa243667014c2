package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.content.new_models.Content;

/**
 * A birthday post changed on another screen (action 9, a like): its like state is copied onto the
 * listed post and its row redrawn.
 */
public class BirthdayUpdateReceiver extends BroadcastReceiver {
    public final BirthdayFragment fragment;

    public BirthdayUpdateReceiver(BirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getIntExtra("extra_content_action", -1) != 9 || fragment.contents == null) {
                return;
            }
            Content item = intent.getParcelableExtra("extra_content_item");
            if (item == null) {
                return;
            }
            for (int i = 0; i < fragment.contents.size(); i++) {
                Content content = fragment.contents.get(i);
                if (content != null && content.getId() == item.getId()) {
                    content.setLiked(item.isLiked());
                    content.setLikeCount(item.getLikeCount());
                    content.setLikedUsers(item.getLikedUsers());
                    fragment.contentAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
