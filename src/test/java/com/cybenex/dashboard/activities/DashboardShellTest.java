package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.content.detail.ContentListFragment;
import app.feed.HomeFragment;
import app.feed.SearchFragment;
import app.feed.SocialFeedFragment;
import app.helpers.AppUtils;
import app.interaction.list.InteractionListFragment;
import app.locations.ui.LocationListFragment;
import app.overlay.OverlayHelper;
import app.resources2.ViewIds;
import app.rewards.claim.ClaimRewardsFragment;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.LifeCycleObserver;
import com.cybenex.content.wish.ActivityWish;
import com.cybenex.settings.activities.EditProfileActivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Dashboard shell: tabs from the permissions, the greeting, the menus from GET menu, the unread badge from notification/count, a tab tap. */
@RunWith(RobolectricTestRunner.class)
public class DashboardShellTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The dashboard as the start opens it for a signed-in user who has seen the tour. */
    static DashboardActivity openDashboard(StandIn standIn, String email) throws Exception {
        return Session.start(standIn, email);
    }

    @Test
    public void tabsGreetingBadgeAndTabSwitch() throws Exception {
        standIn.backend.notify("ben@acme.test", "Your shift swap was approved", "", 0);
        DashboardActivity d = openDashboard(standIn, "ben@acme.test");
        assertTrue("tabs never built", Session.await(() -> d.bottomNavigation.getItemsCount() == 5));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) titles.add(d.bottomNavigation.getItem(i).getTitle());
        assertEquals(List.of("Home", "Search", "Messages", "Recognition", "Notifications"), titles);
        // the greeting names the user and goes after 5 s of the wall clock (which a JVM's first test can outlast before it looks)
        assertTrue(d.tvGreetings.getText().toString().contains("Ben"));
        assertTrue("greeting never went", Session.await(() -> d.rlGreetings.getVisibility() == View.GONE));
        assertTrue(d.getCurrentFragment() instanceof HomeFragment);
        // the dynamic menu: the stand-in's menus in the home tab's quick bar
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("no menus", Session.await(() -> ContentDetailTest.shows(home.rvHorizontalMenu, "Stories")));
        assertTrue(ContentDetailTest.shows(home.rvHorizontalMenu, "Events"));
        // the unread notification puts a badge on the notifications tab; the chat tab's follows the unread messages
        assertTrue("no badge", Session.await(() -> badge(d, 4).getVisibility() == View.VISIBLE));
        boolean unreadChat = Session.get(standIn.backend, "notification/count").getAsJsonObject().get("chatMessageCount").getAsInt() > 0;
        assertEquals(unreadChat ? View.VISIBLE : View.GONE, badge(d, 2).getVisibility());
        Session.tap(d.bottomNavigation.getItemView(1));
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof SearchFragment));
        assertEquals(1, d.bottomNavigation.getCurrentItem());
    }

    static View badge(DashboardActivity d, int position) {
        return ((android.view.ViewGroup) d.bottomNavigation.getItemView(position)).getChildAt(1);
    }

    /**
     * A user who hasn't seen the first-run tour (Session.start with the tour keys cleared): after the
     * wish screen closes, the tabs' tour shows over the home screen with its Skip; after Skip no
     * window but the dashboard's stays (the loading dialog before the tour), and each quick menu the
     * stand-in serves opens its screen with the stand-in's items; back returns home.
     */
    @Test
    public void tourSkippedThenEachQuickMenuOpensItsScreen() throws Exception {
        OverlayHelper.overlaysDisabled = false; // as in a fresh process (an earlier test's Skip otherwise)
        OverlayHelper.overlayShowing = false;
        OverlayHelper.menuOverlayShowing = false;
        Session.signIn(standIn.backend, "ben@acme.test");
        Application app = RuntimeEnvironment.getApplication();
        for (String key : Session.TOUR) AppSettings.removeKey(app, key);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(r.activityInfo.packageName, r.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Intent[] next = new Intent[1];
        assertTrue(Session.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next[0]).setup();
        DashboardActivity d = dashboard.get();
        // the wish screen (the seed's birthday and anniversary of today) opens over it; the user closes it
        next[0] = Taps.started(d, ActivityWish.class); // Ben's terms screen may start before it or after
        dashboard.pause();
        ActivityController<ActivityWish> wish = Robolectric.buildActivity(ActivityWish.class, next[0]).setup();
        dashboard.stop();
        wish.get().onBackPressed();
        assertTrue(wish.get().isFinishing());
        wish.pause();
        dashboard.restart().resume();
        wish.stop().destroy();
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("no tour", Session.await(() -> home.targetLayout.isShown()));
        Session.tap(d.findViewById(ViewIds.btnSkip));
        assertTrue(Session.await(() -> !home.targetLayout.isShown() && !OverlayHelper.overlayShowing));
        for (Dialog w : ShadowDialog.getShownDialogs()) assertTrue("a window stays over the dashboard: " + w, !w.isShowing());
        assertTrue("tour not stored as seen", AppSettings.readBoolean(app, "overlay_menu_notification"));

        Map<String, Class<? extends Fragment>> screens = new LinkedHashMap<>();
        Map<String, String> items = new LinkedHashMap<>();
        screens.put("Stories", ContentListFragment.class); items.put("Stories", "New store opens on Main Street");
        screens.put("Events", ContentListFragment.class); items.put("Events", "Spring town hall");
        screens.put("Recognition", ContentListFragment.class); items.put("Recognition", "Thanks for covering my shift!");
        screens.put("Social", SocialFeedFragment.class); items.put("Social", "Latte art practice today");
        screens.put("Surveys", InteractionListFragment.class); items.put("Surveys", "Staff pulse survey");
        screens.put("Rewards", ClaimRewardsFragment.class); items.put("Rewards", "Free coffee");
        screens.put("Locations", LocationListFragment.class); items.put("Locations", "Depot");
        assertTrue("no menus", Session.await(() -> home.menus.size() > screens.size()));
        for (Map.Entry<String, Class<? extends Fragment>> e : screens.entrySet()) {
            int at = 0;
            while (!e.getKey().equals(home.menus.get(at).getLabel())) at++;
            int position = at;
            home.rvHorizontalMenu.scrollToPosition(position);
            assertTrue(Session.await(() -> home.menuLayoutManager.findViewByPosition(position) != null));
            // its badge: the stand-in's count beside the label (not over it), on a shape the app tints
            int count = 0;
            for (JsonElement b : Session.get(standIn.backend, "menu/badges").getAsJsonArray())
                if (b.getAsJsonObject().get("id").getAsInt() == home.menus.get(position).getId()) count = b.getAsJsonObject().get("count").getAsInt();
            int shows = count > 0 ? View.VISIBLE : View.GONE;
            assertTrue(e.getKey() + " badge", Session.await(() -> home.menuLayoutManager.findViewByPosition(position).findViewById(ViewIds.tvMenuBadgeCount).getVisibility() == shows));
            View row = home.menuLayoutManager.findViewByPosition(position), badge = row.findViewById(ViewIds.tvMenuBadgeCount);
            assertTrue(badge.getBackground() instanceof GradientDrawable);
            if (count > 0) assertTrue(e.getKey() + " badge over its label", badge.getLeft() >= row.findViewById(ViewIds.tvMenuLabel).getRight());
            Session.tap(row);
            assertTrue(e.getKey() + " never opened", Session.await(() -> e.getValue().isInstance(d.getCurrentFragment())));
            Fragment screen = d.getCurrentFragment();
            assertTrue(e.getKey() + " shows no " + items.get(e.getKey()), Session.await(() -> screen.getView() != null && ContentDetailTest.shows(screen.getView(), items.get(e.getKey()))));
            d.onBackPressed();
            assertTrue(Session.await(() -> d.getCurrentFragment() == home));
        }
    }

    /** Draws the window once, as the display does each frame: the drawer slides as it is drawn (Robolectric draws no frames). */
    static boolean drawn(Activity a, BooleanSupplier done) {
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return done.getAsBoolean();
    }

    /** The user's picture in the home toolbar (as the start shows it, the style come after the dashboard was made) opens the drawer; back closes it; opened again, its Edit profile opens the profile editor. */
    @Test
    public void pictureOpensTheDrawerBackClosesItEditProfileOpens() throws Exception {
        DashboardActivity d = openDashboard(standIn, "dan@acme.test");
        Supplier<View> picture = () -> ((HomeFragment) d.getCurrentFragment()).toolbar.findViewById(ViewIds.ivToolbarUser);
        Session.tap(picture.get());
        assertTrue("drawer never opened", Session.await(() -> drawn(d, d::isDrawerOpen)));
        d.onBackPressed();
        assertTrue("back left the drawer open", Session.await(() -> drawn(d, () -> !d.isDrawerOpen())));
        assertTrue(!d.isFinishing());
        assertTrue(d.getCurrentFragment() instanceof HomeFragment);
        Session.tap(picture.get());
        View edit = d.findViewById(ViewIds.llEditProfile);
        assertTrue("Edit profile never shown", Session.await(() -> drawn(d, () -> d.isDrawerOpen() && edit.isShown() && edit.getWidth() > 0)));
        Session.tap(edit);
        Taps.started(d, EditProfileActivity.class);
    }

    /** Back on the home tab closes the dashboard; once the system has destroyed it, the app's return to the foreground no longer reaches it. */
    @Test
    public void closedDashboardNoLongerListensForTheAppsReturn() throws Exception {
        DashboardActivity d = openDashboard(standIn, "dan@acme.test");
        assertTrue(LifeCycleObserver.foregroundSubject.hasObservers());
        d.onBackPressed();
        assertTrue(d.isFinishing());
        Instrumentation system = InstrumentationRegistry.getInstrumentation(); // as the system closes the finished screen
        system.callActivityOnPause(d);
        system.callActivityOnStop(d);
        system.callActivityOnDestroy(d);
        assertFalse("the destroyed dashboard still listens", LifeCycleObserver.foregroundSubject.hasObservers());
    }
}
