package app.feed;

import androidx.lifecycle.Observer;

import app.dashboard.viewmodel.HomeFeedViewModel;

import com.google.gson.Gson;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Parses the menu JSON for the current channel and shows its sub-menus when the fragment is
 * visible.
 */
public class MenuObserver implements Observer<HashMap<Integer, String>> {

    public final HomeFragment homeFragment;

    public MenuObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(HashMap<Integer, String> listHashMap) {
        if (listHashMap != null) {
            AppMenu[] menus;
            // A channel missing from the map gives null, and Gson then returns null, so
            // Arrays.asList throws and the general catch logs it.
            String response = listHashMap.get(((HomeFeedViewModel) HomeFragment.getDashboardViewModel(homeFragment)).getChannelId());
            try {
                menus = new Gson().fromJson(response, AppMenu[].class);
                if (!homeFragment.isHidden()) {
                    // Parsing still runs while the fragment is hidden. Only the display is
                    // skipped.
                    HomeFragment.showSubMenus(homeFragment, new ArrayList<>(Arrays.asList(menus)), HomeFragment.getAppStyle(homeFragment), ((HomeFeedViewModel) HomeFragment.getItemViewModel(homeFragment)).getItemView());
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                HomeFragment.logJsonError(homeFragment, e);
            } catch (Exception e) {
                HomeFragment.logError(homeFragment, e);
            }
        }
    }
}
