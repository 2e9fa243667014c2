/*
 * Combines a menu response with a badge response by writing the badge counts onto matching menus
 * of that menu model and returning the same model. apply adapts the raw BiFunction signature by
 * casting both arguments, so arguments of other types fail with ClassCastException.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.menumodels.AppMenuBadgeCount;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

/** Merge badge counts into the menus */
public class MenuBadgeMerger implements BiFunction {
    private final HomeFeedViewModel viewModel;


    public MenuBadgeMerger(HomeFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object menusZipped, Object badgesZipped) throws Exception {
        BaseModel<ArrayList<AppMenu>> modifiedList = (BaseModel<ArrayList<AppMenu>>) menusZipped;

        return merge(modifiedList, (BaseModel<ArrayList<AppMenuBadgeCount>>) badgesZipped);
    }

    /**
     * Returns the menu model unchanged when it is unsuccessful or has no menus, or when the badges
     * are null, unsuccessful or empty. Only a null menu model throws.
     */
    public BaseModel<ArrayList<AppMenu>> merge(BaseModel<ArrayList<AppMenu>> menusZipped, BaseModel<ArrayList<AppMenuBadgeCount>> badgesZipped) throws Exception {
        if (menusZipped == null) throw new NullPointerException();

        if (!menusZipped.isSuccessful()) return menusZipped;
        if (menusZipped.getData() == null || menusZipped.getData().isEmpty()) return menusZipped;

        if (badgesZipped == null) return menusZipped;
        if (!badgesZipped.isSuccessful()) return menusZipped;
        if (badgesZipped.getData() == null || badgesZipped.getData().isEmpty()) return menusZipped;

        // Badge counts are applied to the menus in place
        ArrayList<AppMenu> modifiedMenus = menusZipped.getData();

        // Matching follows the same rule as BadgeCountMapper: a menu with a non-empty sub-menu
        // list is matched only through its sub-menus, otherwise by its own id, and a repeated
        // menuId keeps the last count. Exceptions here are not wrapped and reach the caller as
        // thrown.
        for(int i=0; i<badgesZipped.getData().size(); i++) {
            for(int j=0; j<modifiedMenus.size(); j++) {
                if (modifiedMenus.get(j).hasSubMenus() && modifiedMenus.get(j).getSubMenus() != null && !modifiedMenus.get(j).getSubMenus().isEmpty()) {
                    for (int l=0; l<modifiedMenus.get(j).getSubMenus().size(); l++) {
                        if (((AppMenu) modifiedMenus.get(j).getSubMenus().get(l)).getId() == badgesZipped.getData().get(i).getMenuId()) {
                            ((AppMenu) modifiedMenus.get(j).getSubMenus().get(l)).setBadgeCount(badgesZipped.getData().get(i).getCount());
                        }
                    }
                } else if (modifiedMenus.get(j).getId() == badgesZipped.getData().get(i).getMenuId()) {
                    modifiedMenus.get(j).setBadgeCount(badgesZipped.getData().get(i).getCount());
                }
            }
        }

        return menusZipped;
    }
}
