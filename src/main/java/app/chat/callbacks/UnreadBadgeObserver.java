package app.chat.callbacks;

import android.view.View;

import com.cybenex.chat.activities.ChatActivity;

/**
 * The count badge is only shown while the scroll-to-bottom button is visible.
 */
public class UnreadBadgeObserver implements androidx.lifecycle.Observer<Integer> {

    public final ChatActivity activity;

    public UnreadBadgeObserver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Integer integer) {
        // A null count throws NullPointerException when unboxed.
        if (integer > 0 && ChatActivity.getScrollToBottomLayout(activity).getVisibility() == View.VISIBLE) {
            // Counts from 1 to 9 show as digits; 10 and above show as "9+".
            ChatActivity.getNewMessageCountView(activity).setText(integer < 10 ? "" + integer : "9+");
            ChatActivity.getNewMessageCountView(activity).setVisibility(View.VISIBLE);
        } else {
            ChatActivity.getNewMessageCountView(activity).setText("" + integer);
            ChatActivity.getNewMessageCountView(activity).setVisibility(View.GONE);
        }
    }

}
