/*
 * Robolectric tests of sharing into the app. send builds an ACTION_SEND or ACTION_SEND_MULTIPLE
 * image intent of file URIs, which SplashScreen receives. With a stored session the splash starts
 * the dashboard, which starts PostFeedActivityNew with a ShareIntentData holding the shared URI; a
 * GIF or eleven items instead make the splash show a toast, finish and start nothing.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cybenex.app.activities.SplashScreen;
import com.cybenex.app.activities.StandIn;
import com.cybenex.base.ShareIntentData;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Share intake: a photo shared to the app goes from the splash through the dashboard to the social post screen; GIFs and too many items are refused. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntakeTest {
    @Rule public final StandIn standIn = new StandIn();

    static Intent send(String... paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String p : paths) uris.add(Uri.parse("file:///sdcard/" + p));
        Intent share = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        if (uris.size() == 1) share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        else share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        return share;
    }

    @Test
    public void sharedPhotoOpensTheSocialPostScreen() throws Exception {
        Session.signIn(standIn.backend, "ben@acme.test");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, send("team.jpg")).setup().get();
        // setup() has already run the splash far enough to start the dashboard, so no wait is
        // needed here.
        Intent toDashboard = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        Intent[] post = new Intent[1];
        Session.await(() -> {
            // Every queued intent is drained each round, so the post screen is found even if the
            // dashboard started others first.
            for (Intent next; (next = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
                if (PostFeedActivityNew.class.getName().equals(next.getComponent().getClassName())) post[0] = next;
            }
            return post[0] != null;
        });
        assertTrue("the share never reached the post screen", post[0] != null);
        ShareIntentData shared = post[0].getParcelableExtra("extra_param_result_key");
        assertEquals("file:///sdcard/team.jpg", shared.getFileUris().get(0).toString());
    }

    @Test
    public void gifOrTooManyItemsAreRefused() {
        ActivityController<SplashScreen> gif = Robolectric.buildActivity(SplashScreen.class, send("party.gif")).setup();
        assertEquals(gif.get().getString(app.resources2.StringResources.cant_post_gif), ShadowToast.getTextOfLatestToast());
        assertTrue(gif.get().isFinishing());
        // Null: after refusing, the splash started nothing.
        assertNull(shadowOf(gif.get()).getNextStartedActivity());
        // Eleven items, one over the limit of 10 that the expected message is formatted with.
        String[] eleven = new String[11];
        for (int i = 0; i < eleven.length; i++) eleven[i] = "p" + i + ".jpg";
        SplashScreen many = Robolectric.buildActivity(SplashScreen.class, send(eleven)).setup().get();
        assertEquals(many.getString(app.resources2.StringResources.media_item_limit, 10), ShadowToast.getTextOfLatestToast());
        assertTrue(many.isFinishing());
        assertNull(shadowOf(many).getNextStartedActivity());
    }
}
