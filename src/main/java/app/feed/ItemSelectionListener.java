/*
 * Handles taps and long presses on notification rows. A long press outside selection mode turns
 * the mode on with a fresh, empty selection list and disables the swipe layout. It also starts the
 * contextual action bar when the activity is a BaseActivity and none is running. A tap toggles a
 * row only while selection mode is on. Because selectionEnabled is static, the mode is shared by
 * every NotificationsFragment instance.
 */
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

    @Override
    public void onItemClick(View view, int position) {
        if (NotificationsFragment.selectionEnabled) {
            fragment.toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (!NotificationsFragment.selectionEnabled) { // enter selection mode only if it isn't active yet
            if (fragment.swipeLayout != null) {
                fragment.swipeLayout.setActivated(false);
                fragment.swipeLayout.setEnabled(false);
            }
            fragment.selectedNotifications = new ArrayList<>();
            NotificationsFragment.selectionEnabled = true;
            // Start the contextual action bar
            if (fragment.actionMode == null && fragment.getActivity() instanceof BaseActivity)
                fragment.actionMode = ((androidx.appcompat.app.AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);
        }
        // This runs in both branches, so the long-pressed row is toggled whether or not selection
        // mode was already on.
        fragment.toggleSelection(position);
    }
}
