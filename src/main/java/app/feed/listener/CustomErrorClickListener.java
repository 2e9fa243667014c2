/*
 * On a click, forwards code 18 with a null item and position 0 to the item listener held by the
 * CustomErrorView, and does nothing when that listener is null.
 */
package app.feed.listener;

import android.view.View;

import com.cybenex.dashboard.customviews.CustomErrorView;

public class CustomErrorClickListener implements View.OnClickListener {
    public final CustomErrorView customErrorView;

    public CustomErrorClickListener(CustomErrorView customErrorView) {
        this.customErrorView = customErrorView;
    }

    @Override
    public void onClick(View v) {
        if (CustomErrorView.getUnifiedFeedItemClickListener(customErrorView) != null) {
            CustomErrorView.getUnifiedFeedItemClickListener(customErrorView).onItemChanged(18, null, 0);
        }
    }
}
