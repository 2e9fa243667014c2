/*
 * Inflates the media layout into this RelativeLayout and keeps its image and play-icon views.
 * setMediaData picks the picture URL and records the position, and loadImage fetches it with Glide
 * as a bitmap into SingleMediaViewTarget. clearImages empties the tile so a reused view shows no
 * stale picture. Static accessors expose the image view and position to code outside the class.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.callback.ItemClickListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.sdk.util.ContextUtils;
import app.socialfeed.view.SingleMediaViewClickListener;
import app.socialfeed.view.SingleMediaViewTarget;
import app.ui.DebouncedClickListener;

import com.cybenex.socialfeed.models.MediaData;

/**
 * The one media tile of a post with a single image or video, sized by the caller from the media's
 * aspect ratio; a video shows its thumbnail and a play icon. Clicks are debounced.
 */
public class SingleMediaView extends RelativeLayout {

    /**
     * null until setListener is called.
     */
    public ItemClickListener itemClickListener;
    public ImageView imageView;
    public ImageView playIcon;
    /**
     * Position of the shown media. It stays -1 until setMediaData runs with non-null data.
     */
    public int position = -1;

    public SingleMediaView(Context context) {
        super(context);
        init();
    }

    public SingleMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_media, this);
        imageView = findViewById(ViewIds.mImageView);
        playIcon = findViewById(ViewIds.ivPlay);
        // The debouncing wrapper filters rapid repeated taps before they reach
        // SingleMediaViewClickListener.
        setOnClickListener(new DebouncedClickListener(new SingleMediaViewClickListener(this)));
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Fixes the tile to the given pixel size.
     */
    public void setViewSize(int width, int height) {
        // Before the view has a parent, getLayoutParams returns null and new params are created
        // with the requested size.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        if (imageView != null) {
            // The image view gets the same width and height so the picture fills the tile exactly.
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.width = width;
            imageParams.height = height;
            imageView.setLayoutParams(imageParams);
        }
    }

    /**
     * A local path (no http in it) is loaded as a file URL; a video loads its thumbnail.
     */
    public void setMediaData(MediaData mediaData, int position) {
        // Null data leaves the tile, its position and its play icon as they were.
        if (mediaData == null) {
            return;
        }
        this.position = position;
        String url;
        if (mediaData.isVideo()) {
            url = mediaData.getThumbnailUrl();
            if (mediaData.getVideoUrl() != null && !mediaData.getVideoUrl().contains("http") && url != null) {
                url = "file:///" + url;
            }
        } else {
            url = mediaData.getImageUrl();
            // Any URL without the substring http, such as a bare path, gets the file prefix. https
            // URLs contain http and are left as they are.
            if (url != null && !url.contains("http")) {
                url = "file:///" + url;
            }
        }
        loadImage(url);
        // The play icon follows the media kind even when no URL was found and nothing loads.
        playIcon.setVisibility(mediaData.isVideo() ? VISIBLE : GONE);
    }

    public final void loadImage(String imageUrl) {
        // An empty or null URL, or a context that is no longer alive, skips the load and leaves
        // the previous image and its visibility unchanged. The request uses the application
        // context, so it is not tied to an activity's lifecycle. DiskCacheStrategy.ALL caches both
        // the source and the transformed result.
        if (!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(getContext())) {
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SingleMediaViewTarget(this));
        }
    }

    public void clearImages() {
        if (imageView != null) {
            // Releases what Glide tracks for the image view, then drops the drawable so no old
            // picture remains. The play icon is hidden as well.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
        if (playIcon != null) {
            playIcon.setVisibility(GONE);
        }
    }

    public static ImageView getImageView(SingleMediaView view) {
        return view.imageView;
    }

    public static int getPosition(SingleMediaView view) {
        return view.position;
    }
}
