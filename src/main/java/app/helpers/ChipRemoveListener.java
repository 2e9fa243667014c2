package app.helpers;

import android.view.View;

import com.cybenex.base.model.UserData;
import com.cybenex.util.ChipsViewNew;

/**
 * Click listener for removing a chip inside {@link ChipsViewNew}.
 *
 * If the view has a tag-delete listener:
 * 1. Removes the chip at {@link #position} from the view
 *    (via {@link ChipsViewNew#remove(int)}).
 * 2. Notifies the tag-delete listener with the removed chip's data and position.
 */
public class ChipRemoveListener implements View.OnClickListener {

    public final ChipsViewNew chipsView;

    /** The chip's user data. */
    public final UserData userData;

    /** The chip's position. */
    public final int position;

    public ChipRemoveListener(ChipsViewNew chipsView, UserData userData, int position) {
        this.chipsView = chipsView;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ChipsViewNew.getOnTagDeleteListener(this.chipsView) != null) {
            UserData tag = this.userData;
            // The chip is removed before notifying the listener. position is the one captured when
            // the chip was built, which may be stale after earlier removals.
            this.chipsView.remove(this.position);
            ChipsViewNew.getOnTagDeleteListener(this.chipsView).onTagDeleted(tag, this.position);
        }
    }
}
