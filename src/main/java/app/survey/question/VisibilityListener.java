/*
 * Passes each keyboard show or hide event to setViewVisibilityOf, together with the bottom
 * navigation view and the showing flag as it arrives.
 */
package app.survey.question;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class VisibilityListener implements KeyboardVisibilityEventListener {
    public final QuestionInfoFragment fragment;

    public VisibilityListener(QuestionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isKeyboardShowing) {
        QuestionInfoFragment.setViewVisibilityOf(fragment, QuestionInfoFragment.getLlBottomNavigation(fragment), isKeyboardShowing);
    }
}
