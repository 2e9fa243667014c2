package app.helpers;

import android.view.ViewTreeObserver;

import com.cybenex.util.ChipsViewNew;

/**
 * One-time layout pass listener for {@link ChipsViewNew}.
 *
 * <p>On the first global layout pass it sets the view's ready flag and calls
 * {@link ChipsViewNew#layoutTags()}; later passes do nothing.
 */
public class ChipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChipsViewNew chipsView;

    public ChipsLayoutListener(ChipsViewNew chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public void onGlobalLayout() {
        // The ready flag guards against repeat passes, so layoutTags runs only once per view.
        if (!ChipsViewNew.isReady(this.chipsView)) {
            ChipsViewNew.setReady(this.chipsView, true);
            this.chipsView.layoutTags();
        }
    }
}
