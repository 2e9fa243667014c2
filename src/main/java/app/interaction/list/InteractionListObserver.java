/*
 * Merges each delivered page of interactions into the fragment's list, after hiding the loading
 * footer, and then refreshes the adapter.
 */
package app.interaction.list;

import androidx.lifecycle.Observer;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

import java.util.List;

public class InteractionListObserver implements Observer<List<InteractionDetailsModel>> {
    private final InteractionListFragment fragment;

    public InteractionListObserver(InteractionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<InteractionDetailsModel> items) {
        InteractionListFragment.adapterOf(fragment).hideLoadingFooter();
        // A page count of 0 means loading starts over, so the rows already shown are cleared
        // first. For example, with 20 rows and page count 0 those 20 are dropped before the new
        // items are added, while at page 2 the new items are appended after them.
        if (InteractionListFragment.viewModelForPageReset(fragment).getPageCount() == 0 && null != InteractionListFragment.interactionsOf(fragment) && !InteractionListFragment.interactionsOf(fragment).isEmpty()) {
            InteractionListFragment.interactionsOf(fragment).clear();
        }
        InteractionListFragment.interactionsOf(fragment).addAll(items);
        InteractionListFragment.adapterOf(fragment).notifyDataSetChanged();
    }
}
