/*
 * Rebuilds a chips view's tags once, on the first global layout pass. A laid-out flag kept on the
 * view makes every later layout callback do nothing.
 */
package survey.profile;

import android.view.ViewTreeObserver;

import com.cybenex.customview.CategoryChipsView;

public class CategoryChipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final CategoryChipsView chipsView;

    public CategoryChipsLayoutListener(CategoryChipsView chipsView) {
        this.chipsView = chipsView;
    }

    @Override
    public void onGlobalLayout() {
        if (!CategoryChipsView.hasLaidOut(this.chipsView)) {
            // The flag is set before rebuilding, so a layout pass that the rebuild itself triggers
            // sees it set and does not rebuild again.
            CategoryChipsView.setLaidOut(this.chipsView, true);
            chipsView.rebuildTags();
        }
    }

}
