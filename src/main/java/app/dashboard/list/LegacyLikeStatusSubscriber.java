/*
 * Sets the like and comment areas of a birthday row from one boolean, the
 * RelativeDateFormatter.isBeforeToday result for the item's recognized date. When it is false,
 * both areas are hidden. When it is true, each area is shown or hidden from the item's
 * permissions, and liking is also hidden when the viewer is the first recognized user.
 */
package app.dashboard.list;

import android.view.View;

import app.util.AppSettings;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LegacyLikeStatusSubscriber implements Observer<Boolean> {
    private final BirthdayAdapter birthdayAdapter;
    private final Content content;
    private final BirthdayAdapter.BirthdayHolder holder;

    public LegacyLikeStatusSubscriber(BirthdayAdapter birthdayAdapter, Content content, BirthdayAdapter.BirthdayHolder holder) {
        this.birthdayAdapter = birthdayAdapter;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean isBeforeToday) {
        try {
            // Any exception in here, including one from reading permissions, is logged, and the
            // row keeps its current visibilities.
            if (isBeforeToday) {

                // A first recognized user matching AppSettings.getUserId() hides liking regardless
                // of permissions; for example, the viewer's own item with canComment true shows
                // only the comment area.
                if (content != null && content.getRecognizedUsers() != null && content.getRecognizedUsers().size() > 0 && content.getRecognizedUsers().get(0) != null &&
                        content.getRecognizedUsers().get(0).getId() == AppSettings.getUserId()) {
                    holder.rlLike.setVisibility(View.GONE);
                } else if (content.getPermissions() != null && content.getPermissions().canLike()) {
                    holder.rlLike.setVisibility(View.VISIBLE);
                } else {
                    holder.rlLike.setVisibility(View.GONE);
                }

                // Commenting depends only on canComment, not on who is recognized; null
                // permissions hide it.
                if (content.getPermissions() != null && content.getPermissions().canComment()) {
                    holder.rlComment.setVisibility(View.VISIBLE);
                } else {
                    holder.rlComment.setVisibility(View.GONE);
                }

            } else {
                holder.rlLike.setVisibility(View.GONE);
                holder.rlComment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {

    }
}
