package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.activities.CategoryListActivity;
import com.cybenex.content.activities.HEPostStory;
import com.cybenex.content.activities.RichTextEditorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 12, post a story: title, category and body given, Post sends it; the stand-in's story feed then serves it. */
@RunWith(RobolectricTestRunner.class)
public class PostStoryTest {
    @Rule public final StandIn standIn = new StandIn();

    HEPostStory open() throws Exception {
        Session.signIn(standIn.backend, "admin@acme.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HEPostStory.class).putExtra(Intent.EXTRA_TITLE, "Post a story");
        HEPostStory screen = Robolectric.buildActivity(HEPostStory.class, intent).setup().get();
        Session.await(() -> !screen.categories.isEmpty());
        return screen;
    }

    void tap(HEPostStory screen, int id) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        shadowOf(screen).clickMenuItem(id);
    }

    /** The category picked in the category list and the body written in the editor, as their results come back. */
    void pickCategoryAndBody(HEPostStory screen, int categoryId, String html) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        screen.categoryLayout.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(CategoryListActivity.EXTRA_CATEGORY_ID, categoryId));
        long t = SystemClock.uptimeMillis();
        screen.editorWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screen.editorWebView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(RichTextEditorActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra(RichTextEditorActivity.EXTRA_CONTENT, html));
    }

    @Test
    public void storyPostedReachesStandIn() throws Exception {
        HEPostStory screen = open();
        ((EditText) screen.findViewById(ViewIds.etTitle)).setText("Picnic on Friday");
        pickCategoryAndBody(screen, 2, "<p>Bring a friend.</p>");
        assertTrue(screen.categoryNameView.getText().toString().equalsIgnoreCase("People"));
        tap(screen, ViewIds.action_done);
        Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(StringResources.success_message_contentpost), ShadowToast.getTextOfLatestToast());
        String feed = Session.get(standIn.backend, "content?type=4").toString();
        assertTrue(feed, feed.contains("Picnic on Friday") && feed.contains("Bring a friend."));
    }

    @Test
    public void storyWithoutTitleCategoryOrBodyIsRefused() throws Exception {
        HEPostStory screen = open();
        tap(screen, ViewIds.action_done);
        assertEquals(screen.getString(StringResources.enter_title), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(ViewIds.etTitle)).setText("Picnic on Friday");
        tap(screen, ViewIds.action_done);
        assertEquals(screen.getString(StringResources.alert_select_category), ShadowToast.getTextOfLatestToast());
        screen.categoryId = 2;
        tap(screen, ViewIds.action_done);
        assertEquals(screen.getString(StringResources.enter_description), ShadowToast.getTextOfLatestToast());
        assertTrue(!Session.get(standIn.backend, "content?type=4").toString().contains("Picnic"));
    }
}
