/*
 * Checks a badge-count response, then writes each count onto the matching menu or sub-menu in a
 * new list built from the menus given at construction. It returns that list in a fresh BaseModel.
 * A null, unsuccessful or empty response, or any exception while matching, ends in an ApiException
 * with ERROR_LOG.
 */
package app.dashboard.viewmodel;

import app.error.ApiException;
import app.error.ErrorType;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Applies badge counts to a copy of the menus */
public class BadgeCountMapper implements Function<BaseModel<ArrayList<AppMenuBadgeCount>>, BaseModel<ArrayList<AppMenu>>> {

    private final HomeFeedViewModel viewModel;
    private final ArrayList menus;


    public BadgeCountMapper(HomeFeedViewModel viewModel, ArrayList menus) {
        this.viewModel = viewModel;
        this.menus = menus;
    }

    @Override
    public BaseModel<ArrayList<AppMenu>> apply(BaseModel<ArrayList<AppMenuBadgeCount>> receivedMenusBadges) throws Exception {
        // Verify the badge response
        if (receivedMenusBadges == null) throw new ApiException(ErrorType.ERROR_LOG);
        if (!receivedMenusBadges.isSuccessful()) throw new ApiException(ErrorType.ERROR_LOG);
        if (receivedMenusBadges.getData() == null || receivedMenusBadges.getData().isEmpty()) throw new ApiException(ErrorType.ERROR_LOG);

        BaseModel<ArrayList<AppMenu>> modifListMenus = new BaseModel<>();

        // Create new list of menus
        ArrayList<AppMenu> modifiedMenus = new ArrayList<>(menus);

        // The list is new but holds the same AppMenu objects as the menus passed in, so
        // setBadgeCount changes those menus too.
        try {
            // Update badge count for each matching menu or sub-menu
            for(int i=0; i<receivedMenusBadges.getData().size(); i++) {
                for(int j=0; j<modifiedMenus.size(); j++) {

                    // A menu with a non-empty sub-menu list is matched only through its sub-menus,
                    // and its own id is not compared. Example: a badge with menuId 5 and count 3
                    // sets a sub-menu with id 5 to 3, and also sets a plain menu with id 5 to 3.
                    // If two badges share a menuId, the later one wins.
                    if (modifiedMenus.get(j) != null && modifiedMenus.get(j).hasSubMenus() && modifiedMenus.get(j).getSubMenus() != null && !modifiedMenus.get(j).getSubMenus().isEmpty()) {
                        for (int l=0; l< modifiedMenus.get(j).getSubMenus().size(); l++) {
                            if (((AppMenu) modifiedMenus.get(j).getSubMenus().get(l)).getId() == receivedMenusBadges.getData().get(i).getMenuId()) {
                                ((AppMenu) modifiedMenus.get(j).getSubMenus().get(l)).setBadgeCount(receivedMenusBadges.getData().get(i).getCount());
                            }
                        }
                    } else if (modifiedMenus.get(j).getId() == receivedMenusBadges.getData().get(i).getMenuId()) {
                        modifiedMenus.get(j).setBadgeCount(receivedMenusBadges.getData().get(i).getCount());
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception thrown while matching becomes the same ApiException used for a bad
            // response, and the caught exception is not passed on.
            throw new ApiException(ErrorType.ERROR_LOG);
        }
        modifListMenus.setData(modifiedMenus);

        return modifListMenus;
    }
}
