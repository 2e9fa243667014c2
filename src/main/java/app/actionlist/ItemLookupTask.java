package app.actionlist;

import android.content.Intent;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import io.reactivex.functions.Action;

/**
 * {@code ItemLookupTask} looks up a item in the current list based on a search criteria. If
 * the correct item has been found, the item is updated and the position of the item in the
 * adapter is stored in a array that lives in the same scope.
 */
public class ItemLookupTask implements Action
{
    public final int actionCode;
    public final Intent feedUpdate;
    public final int itemId;
    public final int[] resultPosition;
    public final SocialFeedReceiver socialFeedReceiver;


    /**
     * Instantiates a new item lookup task.
     *
     * @param callcontrollerclient the calling {@code SocialFeedReceiver}
     * @param client the action that was performed on the item
     * @param update the {@code Intent} that triggered this action
     * @param updatecheck the id of the item that was targeted
     * @param updatelistcompable a array containing the position of the item that was on the list
     */
    public ItemLookupTask(SocialFeedReceiver callcontrollerclient, int client, Intent update, int updatecheck, int[] updatelistcompable) {
        this.socialFeedReceiver = callcontrollerclient;
        this.actionCode = client;
        this.feedUpdate = update;
        this.itemId = updatecheck;
        this.resultPosition = updatelistcompable;
    }


    @Override
    public void run() throws Exception {
        // Must keep the same code groups as ItemUpdateObserver, which reads the position written
        // here.
        if (actionCode == 1 || actionCode == 6 ||
                actionCode == 11 || actionCode == 12)
        {
            if (ActionListFragment.getCampaignItems(socialFeedReceiver.fragment) != null) {
                if (ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).isEmpty()) {
                    return;
                }
            } else {
                return;
            }

            // If the extra is absent, no item matches and the position stays at its initial value.
            SocialFeedDataModel socialFeedData = feedUpdate.getParcelableExtra("extra_social_feed");

            for (int i = 0; i < ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).size(); i++) {
                if (ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i) != null &&
                        ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).getSocialFeedData() != null
                        && socialFeedData != null &&
                        itemId == ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).getSocialFeedData().getId())
                {
                    // Written before the update so the observer on the main thread can read the
                    // index after completion.
                    resultPosition[0] = i;

                    ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).setSocialFeedData(socialFeedData);
                    // Rebuilds the post text for the replaced data; this needs the fragment's
                    // activity.
                    ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).getSocialFeedData().buildPostSpannable(socialFeedReceiver.fragment.getActivity(), true);
                    break;
                }
            }
        } else if (actionCode == 5) {
            // No null or empty check here; a null list throws and goes to the observer's onError.
            for (int i = 0; i < ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).size(); i++) {
                if (ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i) != null &&
                        ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).getSocialFeedData() != null &&
                        itemId == ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i).getSocialFeedData().getId())
                {
                    resultPosition[0] = i;
                    // Removes by object, not index, so only the first equal element is removed.
                    ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).remove(ActionListFragment.getCampaignItems(socialFeedReceiver.fragment).get(i));
                    break;
                }
            }
        }
    }
}
