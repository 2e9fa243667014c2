/*
 * Opens a full-screen pager over a list of media items. start packs the list, owner id, start page
 * and label flag into the Intent. When called from an Activity with a view, it also renames that
 * view for a shared element transition. Every other static launcher forwards to start. onCreate
 * postpones the enter transition, rebuilds the state from the extras, wires the pager with its
 * dismiss and page-change helpers, then resumes the transition.
 */
package com.cybenex.dragtodismiss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import app.melretor.DismissCallbackAdapter;
import app.melretor.MediaPagerAdapter;
import app.melretor.PageChangeListener;
import app.resources.StringRes;
import app.resources2.ViewIds;

import com.cybenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for images and videos (MediaPagerAdapter), opened from content, feed, chat,
 * survey and profile screens with the tapped view as the shared element. Dragging a page away
 * closes it with the return transition.
 */
public class DragToDismissActivity extends AppCompatActivity {

    /**
     * These keys must match between start and onCreate, which reads each one back with its own
     * default.
     */
    public static final String EXTRA_MEDIA = "extra_media_list";
    public static final String EXTRA_CONTENT_ID = "extra_content_id";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_SHOW_LABEL = "extra_show_label";

    public ViewPager viewPager;
    public ArrayList<MediaData> mediaList;
    public int contentId;
    public int currentPosition;
    public boolean showLabel;

    /**
     * contentId is the id of the item the media belongs to (-1 when none); position is the page to
     * open (-1 for the first); sharedView, when given from an activity, runs the shared element
     * transition.
     */
    public static void start(Context context, List<MediaData> media, int contentId, int position, View sharedView, boolean showLabel) {
        Intent intent = new Intent(context, DragToDismissActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes that
        // type, so MediaData must be Parcelable.
        intent.putParcelableArrayListExtra(EXTRA_MEDIA, new ArrayList<>(media));
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        // A negative position is clamped to 0, so −1 opens the first page.
        intent.putExtra(EXTRA_POSITION, Math.max(position, 0));
        intent.putExtra(EXTRA_SHOW_LABEL, showLabel);
        if (context instanceof Activity && sharedView != null) {
            // The name is the transition string plus the page index, for example suffix 0 for
            // position −1. The tapped view is renamed so it matches the page the viewer opens on.
            String transitionName = context.getString(StringRes.transition) + Math.max(position, 0);
            sharedView.setTransitionName(transitionName);
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, transitionName).toBundle();
            context.startActivity(intent, options);
        } else {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes startActivity throw, so the flag is added only in that case.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * All the overloads below differ only in name. Every one ends in the six-argument start, with
     * showLabel false when it is omitted.
     */
    public static void start(Context context, List<MediaData> media, int contentId, int position, View sharedView) {
        start(context, media, contentId, position, sharedView, false);
    }

    public static void launch(Context context, List<MediaData> media, int contentId, int position, View sharedView, boolean showLabel) {
        start(context, media, contentId, position, sharedView, showLabel);
    }

    public static void launch(Context context, List<MediaData> media, int contentId, int position, View sharedView) {
        start(context, media, contentId, position, sharedView, false);
    }

    public static void open(Context context, List<MediaData> media, int contentId, int position, View sharedView, boolean showLabel) {
        start(context, media, contentId, position, sharedView, showLabel);
    }

    public static void open(Context context, List<MediaData> media, int contentId, int position, View sharedView) {
        start(context, media, contentId, position, sharedView, false);
    }

    public static void openMediaViewer(Context context, List<MediaData> media, int contentId, int position, View sharedView) {
        start(context, media, contentId, position, sharedView, false);
    }

    /**
     * Writes the public field directly, with no range check and no change to the pager's page.
     */
    public static void setCurrentPosition(DragToDismissActivity activity, int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_to_dismiss);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The enter transition waits until the adapter and the start page are set. This keeps the
        // shared element from animating toward an empty pager.
        supportPostponeEnterTransition();

        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA);
        if (mediaList == null)
            mediaList = new ArrayList<>();
        // A missing extra gives −1 for contentId and page 0.
        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, -1);
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        showLabel = getIntent().getBooleanExtra(EXTRA_SHOW_LABEL, false);

        viewPager = findViewById(ViewIds.viewPager);
        // The adapter gets this activity, the list and the start page. The dismiss callback and
        // page-change listener are both given this activity.
        MediaPagerAdapter adapter = new MediaPagerAdapter(this, mediaList, currentPosition);
        adapter.setListener(new DismissCallbackAdapter(this));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        supportStartPostponedEnterTransition();
    }
}
