/*
 * Shows one image full screen. onCreate inflates the layout, hides the action bar if there is one,
 * and gives the image view a drag that dismisses the screen through ImageDragDismissListener. It
 * also sets a close button and hands the intent's image string to the shared ImageLoader to draw
 * into that view. Both listeners receive this activity, so they can finish it.
 */
package com.cybenex.users.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import com.cybenex.dragtodismiss.TouchImageViewWithDrag;
import ui.tasks.ImageCloseListener;
import ui.tasks.ImageDragDismissListener;

/**
 * A profile or uploaded image full screen ("extra_image_url": a URL or a local path). The close
 * button or dragging the image away closes it, the drag with the shared-element transition back.
 */
public class UserProfileImageViewActivity extends AppCompatActivity {

    /**
     * Intent key of the image to show; when the extra is missing, getStringExtra yields null and
     * that null is what the loader receives.
     */
    public static final String EXTRA_IMAGE_URL = "extra_image_url";

    public TouchImageViewWithDrag imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_user_profile_image_view);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        imageView = findViewById(ViewIds.ivImage);
        View root = findViewById(ViewIds.rootView);
        imageView.attachDrag(imageView, root);
        imageView.setDismissListener(new ImageDragDismissListener(this));
        findViewById(ViewIds.ivClose).setOnClickListener(new ImageCloseListener(this));
        ImageLoader.getInstance().loadInto(this, getIntent().getStringExtra(EXTRA_IMAGE_URL), imageView);
    }
}
