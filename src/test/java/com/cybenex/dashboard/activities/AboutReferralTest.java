/*
 * Three tests start a dashboard session for the same user and open screens from its drawer. about
 * opens the drawer, waits for the About row to be drawn, taps it, and waits for the fragment of
 * the started AppContentActivity to load. The About tests read the fragment's text views, its
 * decoded web view data and the view intent from the powered-by line. The referral test opens
 * Refer with touch events, then checks the share chooser's text and the clipboard. The clock is
 * advanced a second before each later click so it is not dropped as too close to the previous one.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.about.ReferralFragment;
import app.feed.HomeFragment;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.app.fragments.AboutScreenFragment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * About and referral (drawer items ABOUT_SCREEN and REFER_APP): About shows the stand-in
 * hub's description, website and support e-mail; Refer, opened by a touch on the drawer's one
 * "Refer and earn" row, shows the user's own referral code (from her profile), and Share
 * hands the referral text, link and code to the system share sheet, tapping the code copies it;
 * a tap on the "powered by" line of About, opened from the drawer, opens the company's website.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutReferralTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void aboutShowsTheHub() throws Exception {
        // currentFragment of the returned screen is cast to the About fragment; a different
        // fragment would fail the cast.
        AboutScreenFragment f = (AboutScreenFragment) about(Session.start(standIn, "eve@acme.test")).currentFragment;
        assertEquals("https://acme.example", f.tvWebsite.getText().toString());
        assertEquals("help@acme.example", f.tvAboutSupportEmail.getText().toString());
        assertTrue(f.tvWebsite.isShown() && f.webView.isShown());
        // The MIME decoder skips line breaks, which Android's Base64.DEFAULT output contains, so
        // the loaded data decodes whole.
        String description = new String(Base64.getMimeDecoder().decode(shadowOf(f.webView).getLastLoadData().data), StandardCharsets.UTF_8);
        assertEquals("Staff hub of Acme (stand-in)", description);
    }

    @Test
    public void poweredByOpensTheWebsite() throws Exception {
        AppContentActivity screen = about(Session.start(standIn, "eve@acme.test"));
        AboutScreenFragment f = (AboutScreenFragment) screen.currentFragment;
        Session.tap(f.tvPoweredBy);
        Intent view = shadowOf(screen).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(view.getAction())) view = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://www.company.example", view.getDataString());
    }

    /** About, opened by a tap on the drawer's row, once the hub has loaded. */
    static AppContentActivity about(DashboardActivity d) throws Exception {
        Session.tap(((HomeFragment) d.getCurrentFragment()).toolbar.findViewById(ViewIds.ivToolbarUser));
        View about = d.findViewById(ViewIds.llAboutApp);
        // The drawer is drawn on each poll so its slide advances; the row counts only once the
        // drawer reports open and the row is shown.
        assertTrue("About never shown", Session.await(() -> DashboardShellTest.drawn(d, () -> d.isDrawerOpen() && about.isShown())));
        Session.tap(about);
        AppContentActivity screen = Taps.next(d, AppContentActivity.class);
        // The screen is returned only after its fragment reports loaded, so callers read filled
        // views.
        assertTrue("hub never shown", Session.await(() -> ((AboutScreenFragment) screen.currentFragment).isLoaded()));
        return screen;
    }

    @Test
    public void referralCodeSharedAndCopied() throws Exception {
        DashboardActivity d = Session.start(standIn, "eve@acme.test");
        Session.tap(((HomeFragment) d.getCurrentFragment()).toolbar.findViewById(ViewIds.ivToolbarUser));
        View refer = d.findViewById(ViewIds.llRefer);
        assertTrue("Refer and earn never shown", Session.await(() -> DashboardShellTest.drawn(d, () -> d.isDrawerOpen() && refer.isShown())));
        ArrayList<View> rows = new ArrayList<>();
        d.navigationView.findViewsWithText(rows, "Refer and earn", View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(v -> !v.isShown());
        // Exactly one visible row may carry the text, so the touch below reaches the only Refer
        // entry.
        assertEquals(1, rows.size());
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        // A DOWN then an UP at the row's centre, both with times 0, go through the row's touch
        // handling rather than performClick.
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) refer.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, refer.getWidth() / 2f, refer.getHeight() / 2f, 0)); // the user's finger on the row
        AppContentActivity screen = Taps.next(d, AppContentActivity.class);
        ReferralFragment f = (ReferralFragment) screen.currentFragment;
        // The code arrives after the screen is built, so the test waits until the view is
        // non-empty.
        assertTrue("referral never shown", Session.await(() -> f.tvReferralCode.getText().length() > 0));
        assertEquals("EVE5", f.tvReferralCode.getText().toString());

        // A second passes before the share click, so it is not taken as too soon after the touch.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        f.btnReferShareCode.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the text is read from that inner
        // intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Join the Acme hub with code ACME-2026\n\nGet the app at https://acme.example/join and use the referral code EVE5", text);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        f.tvReferralCode.performClick();
        // The clip must equal the whole share text above, not the code alone.
        assertEquals(text, screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
