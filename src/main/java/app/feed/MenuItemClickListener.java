/*
 * Handles taps on home menu items: it ignores taps while an overlay is showing, jumps the feed
 * list to the tapped position, and closes any sub menu popup, where a popup that was showing
 * consumes the tap. Channel items are selected and reported to the dashboard view model as
 * LOADING, items with sub menus get a menu or sub menu overlay, and other items are opened
 * directly. Selection state goes into the fragment through setSelectedPosition and
 * setSelectedMenu.
 */
package app.feed;

import android.view.View;
import android.widget.Toast;

import app.dashboard.viewmodel.HomeFeedViewModel;

import app.overlay.OverlayHelper;
import app.resources2.StringResources;

import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

public class MenuItemClickListener implements app.menu2.MenuItemClickListener {
    public final HomeFragment fragment;

    public MenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(View v, AppMenu appMenu, AppStyle appStyle, int position) {
        // The whole handler does nothing while OverlayHelper reports an overlay on screen.
        if (!OverlayHelper.overlayShowing) {
            /*scroll to this position*/
            HomeFragment.getFeedRecyclerView(fragment).scrollToPosition(position);

            /*dismiss sub menu popup*/
            if (HomeFragment.getSubMenuPopup(fragment) != null && HomeFragment.getSubMenuPopup(fragment).isShowing()) {
                // A tap that closes a visible popup does nothing else.
                HomeFragment.getSubMenuPopup(fragment).dismiss();
                return;
            } else if (HomeFragment.getSubMenuPopup(fragment) != null && !fragment.getActivity().isFinishing())
                HomeFragment.getSubMenuPopup(fragment).dismiss();


            // For type 15 items with style 4 or 5, the tap selects the position and marks the
            // channel as loading, then returns.
            if (appMenu.getType() == 15 && (appMenu.getStyleId() == 4
                    || appMenu.getStyleId() == 5)) {
                HomeFragment.setSelectedPosition(fragment, position);
                /*if not visible, scroll to selected position*/
                if (HomeFragment.getLinearLayoutManager(fragment) != null) {
                    // Smooth scrolling happens only if the item is not completely visible; e.g.
                    // with items 2 to 5 fully shown, position 7 or 1 scrolls and position 4 does
                    // not.
                    if (position > HomeFragment.getLinearLayoutManager(fragment).findLastCompletelyVisibleItemPosition()) {
                        HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                    } else if (position < HomeFragment.getLinearLayoutManager(fragment).findFirstCompletelyVisibleItemPosition()) {
                        HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                    }
                }

                // The channel state call passes the menu id, position and tapped view with the
                // LOADING value and two null arguments.
                HomeFragment.getDashboardViewModel(fragment).handleChannelState(appMenu.getId(), position, v, HomeFeedViewModel.ChannelLoadState.LOADING.value(), null, null);

                return;
            }

            // A menu flagged with sub menus but holding a null or empty list ends in the
            // menu-not-available toast unless the channel condition below matches.
            if (appMenu.hasSubMenus()) {
                if (appMenu.getSubMenus() != null && !appMenu.getSubMenus().isEmpty()) {
                    // The chosen menu and position are stored on the fragment before an overlay
                    // opens.
                    HomeFragment.setSelectedMenu(fragment, appMenu);
                    HomeFragment.setSelectedPosition(fragment, position);
                    /*if not visible, scroll to selected position*/
                    if (HomeFragment.getLinearLayoutManager(fragment) != null) {
                        // An item not completely visible scrolls into view and gets the sub menu
                        // overlay; a fully visible one, or any item when there is no layout
                        // manager, gets the plain menu overlay.
                        if (position > HomeFragment.getLinearLayoutManager(fragment).findLastCompletelyVisibleItemPosition()) {
                            HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                            HomeFragment.showSubMenuOverlay(fragment, v, appMenu, appStyle, position);
                        } else if (position < HomeFragment.getLinearLayoutManager(fragment).findFirstCompletelyVisibleItemPosition()) {
                            HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                            HomeFragment.showSubMenuOverlay(fragment, v, appMenu, appStyle, position);
                        } else
                            HomeFragment.showMenuOverlay(fragment, v, appMenu, appStyle, position);
                    } else
                        HomeFragment.showMenuOverlay(fragment, v, appMenu, appStyle, position);
                } else if (appMenu.getType() == 15 && (appMenu.getStyleId() == 4
                        || appMenu.getStyleId() == 5) && appMenu.isSubMenuFlag()) {
                    HomeFragment.setSelectedPosition(fragment, position);
                    /*create default menu*/
                    ArrayList<AppMenu> subMenus = new ArrayList<>();
                    AppMenu defaultTab = new AppMenu();
                    defaultTab.setSubMenuFlag(appMenu.isSubMenuFlag());
                    defaultTab.setType(appMenu.getType());
                    defaultTab.setStyleId(appMenu.getStyleId());
                    subMenus.add(defaultTab);
                    appMenu.setSubMenus(subMenus);
                    /*if not visible, scroll to selected position*/
                    if (position > HomeFragment.getLinearLayoutManager(fragment).findLastCompletelyVisibleItemPosition()) {
                        HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                        HomeFragment.showSubMenuOverlay(fragment, v, appMenu, appStyle, position);
                    } else if (position < HomeFragment.getLinearLayoutManager(fragment).findFirstCompletelyVisibleItemPosition()) {
                        HomeFragment.getFeedRecyclerView(fragment).smoothScrollToPosition(position);
                        HomeFragment.showSubMenuOverlay(fragment, v, appMenu, appStyle, position);
                    } else
                        HomeFragment.showMenuOverlay(fragment, v, appMenu, appStyle, position);
                }
                else
                    Toast.makeText(fragment.getActivity(), fragment.getString(StringResources.menu_not_available), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Items without sub menus are opened with false; failures are logged, not
                    // thrown.
                    HomeFragment.openMenuItem(fragment, appMenu, false);
                } catch (Exception e) {
                    HomeFragment.logMenuError(fragment, e);
                }
            }
        }
    }
}
