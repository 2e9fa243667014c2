package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.locations.ui.LocationDetailFragment;
import app.locations.ui.LocationListFragment;
import app.resources2.HubAppHelper;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25, locations: the Locations menu lists the stand-in's locations by name; a tap opens the location's detail; a search of two or more characters lists its matches. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    @Rule public final StandIn standIn = new StandIn();

    static <T extends Fragment> T shown(DashboardActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    DashboardActivity dashboard;

    LocationListFragment openList() throws Exception {
        Session.signIn(standIn.backend, "dan@acme.test");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppMenu menu = new Gson().fromJson("{\"id\":11,\"appMenuType\":8,\"label\":\"Locations\"}", AppMenu.class); // the seed's menu item
        HubAppHelper.openMenuItem(dashboard, dashboard, menu, false); // as the home screen's menu tap does
        assertTrue("list never shown", Session.await(() -> shown(dashboard, LocationListFragment.class) != null
                && shown(dashboard, LocationListFragment.class).contentItems.size() == 2));
        return shown(dashboard, LocationListFragment.class);
    }

    @Test
    public void listThenDetail() throws Exception {
        LocationListFragment list = openList();
        assertEquals("Depot", list.contentItems.get(0).getName()); // by name
        assertEquals("Main Street", list.contentItems.get(1).getName());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("detail never shown", Session.await(() -> shown(dashboard, LocationDetailFragment.class) != null
                && "Main Street".contentEquals(shown(dashboard, LocationDetailFragment.class).titleView.getText())));
        LocationDetailFragment detail = shown(dashboard, LocationDetailFragment.class);
        assertEquals("+1 555 0200", detail.phoneView.getText().toString());
        assertTrue(detail.addressView.getText().toString().contains("1 Main Street"));
    }

    @Test
    public void searchNeedsTwoCharacters() throws Exception {
        LocationListFragment list = openList();
        list.onSearchQueryChanged("de"); // typed into the search box
        assertTrue("no search results", Session.await(() -> list.searchItems.size() == 1));
        assertEquals("Depot", list.searchItems.get(0).getName());
        assertEquals(View.VISIBLE, list.searchRecycler.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        list.onSearchQueryChanged("d"); // one character: back to the plain list
        assertEquals(0, list.searchItems.size());
        assertEquals(View.GONE, list.searchRecycler.getVisibility());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
    }
}
