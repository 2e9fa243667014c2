/*
 * When an ExternalShare arrives, stores its share link on the fragment's selected item and then
 * opens the share flow for that item. Any failure is logged through logFailure.
 */
package app.interaction.list;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class ExternalShareObserver implements Observer<ExternalShare> {
    private final InteractionListFragment fragment;

    public ExternalShareObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            // The link has to be set first, because shareContent is given the selected item
            // itself, not the link.
            InteractionListFragment.selectedOf(fragment).setNextPageToken(externalShare.getShareLink());
            HubAppHelper.shareContent((Activity) fragment.getActivity(),
                    (Object) InteractionListFragment.selectedOf(fragment));
        } catch (Exception ex) {
            InteractionListFragment.logFailure(fragment, ex);
        }
    }
}
