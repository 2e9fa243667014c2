/*
 * Animation listener for TranslatedAndExpandableTextView. At the start it sets the expandable
 * text's alpha to the view's starting alpha. At the end it clears the animation, stops
 * intercepting touches and tells the expand listener, if one is set, the new state.
 */
package app.socialfeed.view;

import android.view.animation.Animation;

import com.cybenex.socialfeed.view.TranslatedAndExpandableTextView;

public class TranslatedTextAnimationListener implements Animation.AnimationListener {
    public final TranslatedAndExpandableTextView translatedView;

    public TranslatedTextAnimationListener(TranslatedAndExpandableTextView translatedView) {
        this.translatedView = translatedView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        TranslatedAndExpandableTextView.setViewAlpha(this.translatedView.expandableText, TranslatedAndExpandableTextView.getAnimAlphaStart(this.translatedView));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.translatedView.clearAnimation();
        // Touch interception is released only here, once the animation has finished.
        TranslatedAndExpandableTextView.setTouchIntercepted(this.translatedView, false);
        if (TranslatedAndExpandableTextView.getExpandListener(this.translatedView) != null) {
            // The value passed is the negation of isCollapsed, so true means the view is now
            // expanded.
            TranslatedAndExpandableTextView.getExpandListener(this.translatedView).onExpandStateChanged(this.translatedView.expandableText, !TranslatedAndExpandableTextView.isCollapsed(this.translatedView));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
