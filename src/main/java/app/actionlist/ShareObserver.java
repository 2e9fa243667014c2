/*
 * Handles a share link arriving through LiveData. If the fragment is awaiting a result, it looks
 * at the item at the selected position, chosen by its type string. It stores the link on that
 * item's social data, content or interaction, then passes that object to
 * HubAppHelper.shareContent. Otherwise it shares the selected content's title plus the link as
 * plain text and records a "content-share" activity with the content's id.
 */
package app.actionlist;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class ShareObserver implements Observer<ExternalShare>
{
    public final ActionListFragment fragment;


    /**
     * Instantiates a new share observer.
     *
     * @param fragmentView the caller {@code ActionListFragment}
     */
    public ShareObserver(ActionListFragment fragmentView) {
        fragment = fragmentView;
    }


    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            // This branch depends on getSelectedPosition pointing at an item in the campaign list.
            // An out-of-range index throws and ends in logFailure.
            if (ActionListFragment.isAwaitingResult(fragment)) {
                // The type is compared case-insensitively, so "Social" and "SOCIAL" both match. A
                // type other than social, content or survey shares nothing.
                if (ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).getType().
                        equalsIgnoreCase("social")) {

                    // The link is written onto the item before sharing, so the object passed to
                    // shareContent already carries it.
                    ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                            getSocialFeedData().setDataKey(externalShare.getShareLink());
                    HubAppHelper.shareContent(
                            (Activity) fragment.getActivity(), ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                                    getSocialFeedData());
                } else if (ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).getType().
                        equalsIgnoreCase("content")) {

                    ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                            getContent().setSubtitle(externalShare.getShareLink());
                    HubAppHelper.shareContent(
                            (Activity) fragment.getActivity(), ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                                    getContent());
                } else if (ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).getType().
                        equalsIgnoreCase("survey")) {

                    ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                            getInteraction().setShareLink(externalShare.getShareLink());
                    HubAppHelper.shareContent(
                            (Activity) fragment.getActivity(), ActionListFragment.getCampaignItems(fragment).get(ActionListFragment.getSelectedPosition(fragment)).
                                    getInteraction());
                }
            } else {
                // Title and link are joined with a single space, for example "Weekly update" plus
                // the link gives "Weekly update <link>".
                HubAppHelper.shareText(fragment.getActivity(), ActionListFragment.getSelectedContent(fragment).
                        getTitle() + " " + externalShare.getShareLink());
                ActionListFragment.getFeedViewModel(fragment).trackActivity(String.valueOf(ActionListFragment.getSelectedContent(fragment).getId()), "content-share");
            }
        } catch (Exception e) {
            // Any failure, such as a null item or missing activity, is logged and the share is
            // dropped.
            ActionListFragment.logFailure(fragment, e);
        }
    }
}
