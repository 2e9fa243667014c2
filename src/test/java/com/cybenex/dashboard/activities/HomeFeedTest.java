package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.dialog.CustomAlertDialog;
import app.dialogs.ShareDialog;
import app.feed.HomeFragment;
import app.feed.SocialFeedFragment;
import app.feed.SortDialog;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;
import com.cybenex.socialfeed.view.SocialFeedView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home feed: the dashboard's home tab lists the stand-in's unified feed, whose event card's calendar prompt asks for the calendar on Yes only; picking Trending reloads it in that order; a post deleted from its row's menu takes only its own row away. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The feed's content titles and other entries by type and id, in the order shown (header rows left out). */
    static List<String> shown(HomeFragment home) {
        List<String> out = new ArrayList<>();
        for (UnifiedFeed f : new ArrayList<>(home.feedItems)) {
            if (f.getContent() != null) out.add(f.getContent().getTitle());
            else if (f.getSocialFeed() != null) out.add("social " + f.getSocialFeed().getId());
            else if (f.getInteraction() != null) out.add("survey " + f.getInteraction().getId());
        }
        return out;
    }

    /** The same for the stand-in's answer to GET unifiedfeed with the sort. */
    List<String> standInFeed(int sort) {
        List<String> out = new ArrayList<>();
        JsonElement page;
        try { page = Session.get(standIn.backend, "unifiedfeed?sort=" + sort + "&offset=0"); } catch (Exception e) { throw new AssertionError(e); }
        for (JsonElement e : page.getAsJsonArray()) {
            if ("content".equals(e.getAsJsonObject().get("type").getAsString())) out.add(e.getAsJsonObject().getAsJsonObject("object").get("title").getAsString());
            else out.add(e.getAsJsonObject().get("type").getAsString() + " " + e.getAsJsonObject().getAsJsonObject("object").get("id").getAsInt());
        }
        return out;
    }

    @Test
    public void listsTheFeedAndSortsByTrending() throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        assertTrue(Session.await(() -> d.getCurrentFragment() instanceof HomeFragment));
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("feed never listed", Session.await(() -> home.feedItems != null && !shown(home).isEmpty()));
        assertEquals(standInFeed(1), shown(home));
        // the featured strip's title shows inside the strip (it stood below the strip's height, cut off)
        assertTrue("no featured title", Session.await(() -> {
            android.view.ViewGroup strip = home.rvUnifiedFeed.findViewById(ViewIds.viewpager_unified_feeds);
            for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
                android.widget.TextView title = strip.getChildAt(i).findViewById(ViewIds.tv_viewpager_content);
                if (title.isShown() && title.length() > 0 && title.getGlobalVisibleRect(new android.graphics.Rect())) return true;
            }
            return false;
        }));
        int post = 0;
        while (home.feedItems.get(post).getSocialFeed() == null) post++;
        home.rvUnifiedFeed.scrollToPosition(post); // the content cards above it fill the screen
        int shownAt = post;
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(shownAt) != null));
        assertTrue(ContentDetailTest.shows(home.rvUnifiedFeed, "Latte art practice today"));
        int event = 0;
        while (home.feedItems.get(event).getContent() == null || home.feedItems.get(event).getContent().getType() != 2) event++;
        home.rvUnifiedFeed.scrollToPosition(event);
        int eventAt = event;
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(eventAt) != null));
        ContentDetailTest.answerCalendarPrompt(d, home.feedLayoutManager.findViewByPosition(eventAt).findViewById(ViewIds.ivCalender));  // the event card's
        // the sort row opens the sort sheet; the user picks Trending
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        home.rvUnifiedFeed.scrollToPosition(HomeFragment.sortHeaderPosition);
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(HomeFragment.sortHeaderPosition) != null));
        home.feedLayoutManager.findViewByPosition(HomeFragment.sortHeaderPosition).performClick();
        assertTrue("no sort sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(SortDialog.class.getSimpleName()) != null));
        SortDialog sheet = (SortDialog) d.getSupportFragmentManager().findFragmentByTag(SortDialog.class.getSimpleName());
        assertTrue(Session.await(() -> sheet.rvSortOptions != null && sheet.rvSortOptions.getChildCount() == 3));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        sheet.rvSortOptions.getChildAt(2).performClick();
        assertEquals(3, home.selectedSort.getId()); // trending
        List<String> trending = standInFeed(3);
        assertNotEquals(standInFeed(1), trending); // the seed's likes and comments reorder it
        assertTrue("not resorted", Session.await(() -> trending.equals(shown(home))));
    }

    /** Cara deletes her own post from its home feed row's menu: the stand-in drops it and only its row leaves the feed. */
    @Test
    public void ownPostDeletedFromItsRowLeavesTheOtherRows() throws Exception {
        DashboardActivity d = Session.start(standIn, "cara@acme.test");
        SocialFeedView row = SocialFeedTest.postRow(d, "Latte art practice today");
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        List<UnifiedFeed> rest = new ArrayList<>(home.feedItems);
        rest.removeIf(f -> f.getSocialFeedData() != null && f.getSocialFeedData().getId() == row.feedData.getId());
        deleteFromRowMenu(d, row);
        assertTrue("post never left the feed", Session.await(() -> home.feedItems.size() <= rest.size()));
        assertEquals(0, Session.get(standIn.backend, "social/posts").getAsJsonArray().size()); // the seed's only post
        assertEquals(rest, home.feedItems);
    }

    /** Picks Delete in the menu of a post row of the user's own, and answers Yes. */
    static void deleteFromRowMenu(DashboardActivity d, SocialFeedView row) throws Exception {
        Session.tap(row.menuButton);
        SortDialog menu = (SortDialog) d.getSupportFragmentManager().findFragmentByTag("Menus");
        assertTrue(Session.await(() -> menu.rvSortOptions != null && menu.rvSortOptions.getChildCount() == 2));
        Session.tap(menu.rvSortOptions.getChildAt(0)); // Delete
        assertTrue(Session.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog));
        Session.tap(((CustomAlertDialog) ShadowDialog.getLatestDialog()).btnContinue); // Yes
    }

    /** Sharing a feed row outside the app: the share sheet's external choice opens the system chooser with the stand-in's link, and the stand-in records the share. */
    @Test
    public void feedRowShareOpensTheChooserAndIsRecorded() throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("feed never listed", Session.await(() -> home.feedItems != null && !shown(home).isEmpty()));
        int row = 0;
        while (home.feedItems.get(row).getContent() == null || !home.feedItems.get(row).getContent().isCanShareExternally()) row++;
        Content content = home.feedItems.get(row).getContent();
        int at = row;
        home.rvUnifiedFeed.scrollToPosition(at);
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(at) != null));
        Session.tap(home.feedLayoutManager.findViewByPosition(at).findViewById(ViewIds.rlInternalShare)); // the row's share
        assertTrue("no share sheet", Session.await(() -> d.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getName()) != null));
        ShareDialog sheet = (ShareDialog) d.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getName());
        assertTrue(Session.await(() -> sheet.getView() != null));
        Session.tap(sheet.getView().findViewById(ViewIds.rlExternalShare)); // share outside the app
        Intent[] chooser = new Intent[1];
        assertTrue("no chooser", Session.await(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) if (Intent.ACTION_CHOOSER.equals(i.getAction())) chooser[0] = i;
            return chooser[0] != null;
        }));
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(content.getTitle() + " ") && text.contains("/share/"));
        assertTrue("share not recorded", Session.await(() -> {
            try {
                for (JsonElement a : Session.get(standIn.backend, "user/activity").getAsJsonArray())
                    if ("content-share".equals(a.getAsJsonObject().get("activityType").getAsString())
                            && String.valueOf(content.getId()).equals(a.getAsJsonObject().get("relatedId").getAsString())) return true;
                return false;
            } catch (Exception e) { throw new AssertionError(e); }
        }));
    }

    /** The phone turned on the home tab: in the feed that the turned screen loads, a post's hashtag opens that hashtag's posts. */
    @Test
    public void afterTheTurnAPostsHashtagOpensItsPosts() throws Exception {
        DashboardActivity first = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        HomeFragment before = (HomeFragment) first.getCurrentFragment();
        assertTrue("feed never listed", Session.await(() -> shown(before).contains("social 201")));
        UnifiedFeed listed = before.feedItems.stream().filter(f -> f.getSocialFeed() != null && f.getSocialFeed().getId() == 201).findFirst().get();
        first.recreate(); // the phone turned: the dashboard made anew, its view models kept
        DashboardActivity[] turned = new DashboardActivity[1];
        assertTrue("never made anew", Session.await(() -> {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) if (a instanceof DashboardActivity) turned[0] = (DashboardActivity) a;
            return turned[0] != null && turned[0] != first && turned[0].getCurrentFragment() instanceof HomeFragment;
        }));
        DashboardActivity d = turned[0];
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        int[] at = {-1};
        assertTrue("feed never loaded again", Session.await(() -> { // the turned screen's own load (the kept list shows till it comes)
            for (int i = 0; i < home.feedItems.size(); i++) if (home.feedItems.get(i).getSocialFeed() != null && home.feedItems.get(i).getSocialFeed().getId() == 201 && home.feedItems.get(i) != listed) at[0] = i;
            return at[0] >= 0;
        }));
        home.rvUnifiedFeed.scrollToPosition(at[0]);
        assertTrue(Session.await(() -> home.feedLayoutManager.findViewByPosition(at[0]) != null));
        TextView text = ContentListTest.find(home.feedLayoutManager.findViewByPosition(at[0]), "#coffee");
        int tag = text.getText().toString().indexOf("#coffee");
        ClickableSpan[] link = ((Spanned) text.getText()).getSpans(tag, tag + 1, ClickableSpan.class);
        assertEquals(1, link.length);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        link[0].onClick(text); // the user's tap on the hashtag
        assertTrue("hashtag's posts never opened", Session.await(() -> d.getCurrentFragment() instanceof SocialFeedFragment));
    }
}
