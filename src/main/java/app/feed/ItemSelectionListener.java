package app.feed;

import android.view.View;

import app.base.ui.BaseActivity;
import survey.profile.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * Defines click and long click events for the recyclerview items.
 */
public class ItemSelectionListener implements RecyclerItemClickListener.OnItemClickListener {
    public final NotificationsFragment fragment;

    public ItemSelectionListener(NotificationsFragment frag) {
        fragment = frag;
    }

    /**
     * Plain clicks only toggle items once selection mode is on. Outside that mode they do nothing
     * here.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (NotificationsFragment.selectionEnabled) {
            NotificationsFragment.selectItem(fragment, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Swipe-to-refresh is turned off while selecting. A fresh empty selection list is set
        // before the flag, so earlier picks never carry over.
        if (!NotificationsFragment.selectionEnabled) { // enter selection mode only if it isn't active yet
            if (NotificationsFragment.getSwipeLayout(fragment) != null) {
                NotificationsFragment.getSwipeLayout(fragment).setActivated(false);
                NotificationsFragment.getSwipeLayout(fragment).setEnabled(false);
            }
            NotificationsFragment.setSelectedList(fragment, new ArrayList<>());
            NotificationsFragment.setSelectionEnabled(true);
            // Start the contextual action bar
            if (NotificationsFragment.getActionMode(fragment) == null && fragment.getActivity() instanceof BaseActivity)
                NotificationsFragment.setActionMode(fragment, ((androidx.appcompat.app.AppCompatActivity) fragment.getActivity()).startSupportActionMode(NotificationsFragment.getActionModeCallback(fragment)));
        }
        // Runs on every long click, so the pressed item is selected both when entering selection
        // mode and when already in it.
        NotificationsFragment.selectItem(fragment, position);
    }
}
