/*
 * Drives the contextual selection mode for notifications. Creating it inflates the delete menu,
 * makes the status bar white with dark icons and locks the navigation drawer closed. The delete
 * action gathers the selected IDs into the fragment's pending list and shows the confirmation
 * dialog when any exist. Ending the mode restores the status bar and drawer, and resets the shared
 * selection flag and the selected list.
 */
package app.feed;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.view.ActionMode;

import app.base.ui.BaseActivity;
import app.resources2.ColorResources;
import app.resources2.MenuResources;
import app.resources2.ViewIds;

import java.util.ArrayList;

public class SelectionActionModeCallback implements androidx.appcompat.view.ActionMode.Callback {
    public final NotificationsFragment fragment;

    public SelectionActionModeCallback(NotificationsFragment NotificationsFragment) {
        this.fragment = NotificationsFragment;
    }

    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(MenuResources.menu_delete, menu);
        // The status bar and drawer changes only affect appearance, so a failure here is logged
        // and the action mode still starts.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ((androidx.appcompat.app.AppCompatActivity) this.fragment.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ((androidx.appcompat.app.AppCompatActivity) this.fragment.getContext()).getWindow().setStatusBarColor(this.fragment.getResources().getColor(ColorResources.white));
            if (this.fragment.getActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) this.fragment.getActivity();
                // Locking the drawer closed keeps a swipe from opening it while items are being
                // selected.
                if (baseActivity != null && baseActivity.getDrawerLayout() != null)
                    baseActivity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } catch (Exception error) {
            this.fragment.Log(error);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        // Returns false because the menu needs no update after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        if (item.getItemId() == ViewIds.action_delete) {
            this.fragment.deleteAll = false;
            // Fills pendingDeleteIds from the current selection; a null or empty result means
            // nothing was selected, so no dialog appears.
            this.fragment.collectSelectedIds();
            if (this.fragment.pendingDeleteIds == null || this.fragment.pendingDeleteIds.isEmpty())
                return true;
            this.fragment.deleteAll = false;
            this.fragment.showDeleteDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((androidx.appcompat.app.AppCompatActivity) this.fragment.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((androidx.appcompat.app.AppCompatActivity) this.fragment.getContext()).getWindow().setStatusBarColor(this.fragment.getToolbarBackgroundColor());
        this.fragment.actionMode = null;
        // selectionEnabled is read through the class, so resetting it is shared by every instance
        // of the fragment.
        NotificationsFragment.selectionEnabled = false;
        // A new empty list replaces the selection instead of clearing the old list in place.
        this.fragment.selectedNotifications = new ArrayList<>();
        this.fragment.refreshSelectionView(NotificationsFragment.selectionEnabled);
        if (this.fragment.getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) this.fragment.getActivity();
            if (baseActivity != null && baseActivity.getDrawerLayout() != null)
                baseActivity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }
    }
}
