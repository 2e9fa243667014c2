/*
 * Switches the claimed reward details header between an expanded and a collapsed look as the app
 * bar scrolls, setting titles and toolbar colors through the fragment's static accessors. Each
 * offset callback stores the newest offset and works out how far the bar has collapsed. At 60
 * percent or more it shows the collapsed look and sets isExpanded false; below that it shows the
 * expanded look and sets it true.
 */
package app.rewards.claim;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ClaimedRewardDetailsFragment fragment;
    public boolean isExpanded;
    public int verticalOffset;


    public AppBarOffsetListener(ClaimedRewardDetailsFragment fragment) {
        this.verticalOffset = -1;
        this.isExpanded = true;
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // Example: offset -180 with a scroll range of 300 gives 0.6, which counts as collapsed. A
        // range of 0 gives NaN for offset 0, which takes the expanded branch, and Infinity
        // otherwise, which takes the collapsed one.
        float collapsedFraction = (float) Math.abs(this.verticalOffset) / appBarLayout.getTotalScrollRange();
        if (collapsedFraction >= 0.6F) {
            // The collapsing toolbar is blanked with a space only when the claim has a non-empty
            // image URL, so the title then shows only in the plain toolbar.
            if (!(ClaimedRewardDetailsFragment.getClaim(this.fragment) == null || ClaimedRewardDetailsFragment.getClaim(this.fragment).getImage() == null || TextUtils.isEmpty(ClaimedRewardDetailsFragment.getClaim(this.fragment).getImage().getImageUrl()))) {
                ClaimedRewardDetailsFragment.getCollapsingToolbar(this.fragment).setTitle(" ");
            }
            ClaimedRewardDetailsFragment.getToolbar(this.fragment).setTitle(ClaimedRewardDetailsFragment.getTitle(this.fragment));
            ClaimedRewardDetailsFragment.getToolbar(this.fragment).setBackgroundColor(ClaimedRewardDetailsFragment.getStatusBarColorValue(this.fragment));
            this.isExpanded = false;
            return;
        }
        ClaimedRewardDetailsFragment.getCollapsingToolbar(this.fragment).setTitle(ClaimedRewardDetailsFragment.getTitle(this.fragment));
        ClaimedRewardDetailsFragment.getToolbar(this.fragment).setBackgroundColor(Color.TRANSPARENT);
        this.isExpanded = true;
    }
}
