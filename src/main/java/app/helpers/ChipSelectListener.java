package app.helpers;

import android.view.View;

import com.cybenex.base.model.UserData;
import com.cybenex.util.ChipsViewNew;

/**
 * Click listener for an individual chip inside {@link ChipsViewNew}.
 *
 * <p>Notifies the view's tag-select listener, if one is set, with the chip's
 * user data and position.
 */
public class ChipSelectListener implements View.OnClickListener {

    public final ChipsViewNew chipsView;

    /** The chip's user data. */
    public final UserData userData;

    /** The chip's position. */
    public final int position;

    public ChipSelectListener(ChipsViewNew chipsView, UserData userData, int position) {
        this.chipsView = chipsView;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ChipsViewNew.getOnTagSelectListener(this.chipsView) != null) {
            // If no select listener is set, the click is ignored.
            ChipsViewNew.getOnTagSelectListener(this.chipsView).onTagSelected(this.userData, this.position);
        }
    }
}
