/*
 * Refreshes the selection action bar menu when an Rx stream completes. It applies the canCopy,
 * canDelete and canShowInfo flags that ChatSelectionFunction computes on the activity. Only
 * completion acts: emitted items are ignored and errors go to the activity's menu logger.
 */
package app.chat.callbacks;

import android.view.Menu;
import android.view.MenuItem;

import app.resources2.ViewIds;

import com.cybenex.chat.activities.ChatActivity;

import io.reactivex.disposables.Disposable;

public class ChatMenuUpdateObserver implements io.reactivex.Observer<Object> {
    public final ChatActivity activity;

    public ChatMenuUpdateObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Nothing is done while there is no action mode or it has no menu.
        if (ChatActivity.getActionMode(activity) != null && ChatActivity.getActionMode(activity).getMenu() != null) {
            Menu menu = ChatActivity.getActionMode(activity).getMenu();
            MenuItem copyItem = menu.findItem(ViewIds.action_copy);
            MenuItem deleteItem = menu.findItem(ViewIds.action_delete);
            MenuItem infoItem = menu.findItem(ViewIds.action_info);

            copyItem.setEnabled(activity.canCopy);
            deleteItem.setEnabled(activity.canDelete);

            // A disabled item stays visible, but its icon is dimmed to alpha 130 of 255 instead of
            // fully opaque.
            if (activity.canCopy) {
                copyItem.getIcon().setAlpha(255);
            } else {
                copyItem.getIcon().setAlpha(130);
            }

            if (activity.canDelete) {
                deleteItem.getIcon().setAlpha(255);
            } else {
                deleteItem.getIcon().setAlpha(130);
            }

            // Info is hidden rather than dimmed when it is not allowed.
            if (activity.canShowInfo) {
                infoItem.setVisible(true);
            } else {
                infoItem.setVisible(false);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        ChatActivity.logMenuError(activity, error);
    }

    @Override
    public void onSubscribe(Disposable d) {}

    /**
     * Emitted values are ignored; the menu updates only once the stream completes.
     */
    @Override
    public void onNext(Object o) {}
}
