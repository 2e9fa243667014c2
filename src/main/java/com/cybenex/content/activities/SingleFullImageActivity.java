/*
 * start passes the image URL as an extra, and onCreate hides the action bar, links the
 * drag-enabled image view to the root view, sets a FullImageDismissListener on it and loads the
 * URL through the shared ImageLoader.
 */
package com.cybenex.content.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.content.listeners.FullImageDismissListener;
import app.helpers.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import com.cybenex.dragtodismiss.TouchImageViewWithDrag;

/**
 * One image full screen (a recognition type's image); dragging it away closes the screen.
 */
public class SingleFullImageActivity extends AppCompatActivity {

    /**
     * The only extra this screen reads; without it the loader receives a null URL.
     */
    public static final String EXTRA_IMAGE_URL = "extra_image_url";

    public TouchImageViewWithDrag imageView;

    public static void start(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, SingleFullImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_single_full_image);
        // The action bar is hidden so the image fills the whole screen.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        imageView = findViewById(ViewIds.ivImage);
        // The root view is passed along with the image so the drag has that view to act on.
        imageView.attachDrag(imageView, findViewById(ViewIds.rootView));
        imageView.setDismissListener(new FullImageDismissListener(this));
        String url = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // The image loads asynchronously into the view after onCreate returns.
        ImageLoader.getInstance().loadInto(this, url, imageView);
    }
}
