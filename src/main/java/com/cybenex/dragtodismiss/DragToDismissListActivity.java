/*
 * Shows a post's media in a two-column grid. start packs the list, the id given as viewMode, and
 * the title into the Intent. It uses a scale-up animation from the tapped view when called from an
 * Activity. onCreate reads these back, sets the up button and title, and wires a MediaListAdapter
 * with a click listener and an ItemTouchHelper. The activity is handed to each helper, and the
 * static getters expose its views and state.
 */
package com.cybenex.dragtodismiss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.melretor.ItemTouchCallback;
import app.melretor.MediaItemClickListener;
import app.melretor.MediaListAdapter;
import app.resources2.ViewIds;

import com.cybenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of all media of a post with several items (feed and post details); a tap opens
 * DragToDismissActivity at that item. The title is the author's name.
 */
public class DragToDismissListActivity extends AppCompatActivity {

    public static final String EXTRA_MEDIA = "extra_media_list";
    public static final String EXTRA_VIEW_MODE = "extra_view_mode";
    public static final String EXTRA_TITLE = "extra_title";

    public View contentView;
    public RecyclerView recyclerView;
    public ArrayList<MediaData> mediaList;
    public int viewMode;

    /**
     * viewMode is the id of the post the media belongs to; it is handed on to the viewer.
     */
    public static void start(Context context, List<MediaData> media, int viewMode, String title, int position, View sharedView) {
        Intent intent = new Intent(context, DragToDismissListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA, new ArrayList<>(media));
        intent.putExtra(EXTRA_VIEW_MODE, viewMode);
        intent.putExtra(EXTRA_TITLE, title);
        // The window scales up from the full bounds of sharedView.
        if (context instanceof Activity && sharedView != null) {
            context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(sharedView, 0, 0, sharedView.getWidth(), sharedView.getHeight()).toBundle());
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launch(Context context, List<MediaData> media, int viewMode, String title, int position, View sharedView) {
        start(context, media, viewMode, title, position, sharedView);
    }

    /**
     * Static getters return this activity's fields as they are at call time. They are null until
     * onCreate has assigned them.
     */
    public static RecyclerView getRecyclerView(DragToDismissListActivity activity) {
        return activity.recyclerView;
    }

    public static ArrayList<MediaData> getMediaList(DragToDismissListActivity activity) {
        return activity.mediaList;
    }

    public static int getViewMode(DragToDismissListActivity activity) {
        return activity.viewMode;
    }

    public static View getContentView(DragToDismissListActivity activity) {
        return activity.contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_to_dismiss_list);
        // A missing list becomes empty, and a missing viewMode becomes −1.
        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA);
        if (mediaList == null)
            mediaList = new ArrayList<>();
        viewMode = getIntent().getIntExtra(EXTRA_VIEW_MODE, -1);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null or empty title leaves the action bar's default title in place.
            if (!TextUtils.isEmpty(title))
                getSupportActionBar().setTitle(title);
        }

        contentView = findViewById(ViewIds.root);
        recyclerView = findViewById(ViewIds.recyclerView);
        // The grid always has two columns, whatever the item count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        MediaListAdapter adapter = new MediaListAdapter(this, mediaList, true);
        adapter.setListener(new MediaItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The ItemTouchHelper is attached after the adapter is set, and its callback is given this
        // activity.
        new ItemTouchHelper(new ItemTouchCallback(this)).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button finishes through supportFinishAfterTransition, so any return
            // transition runs before the activity closes.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
