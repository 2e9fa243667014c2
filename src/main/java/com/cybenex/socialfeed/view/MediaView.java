/*
 * One tappable media tile that inflates an image and a play icon into itself, loads a picture with
 * Glide from the URL in a MediaData, and records the item's position in its list. setMediaData
 * chooses the URL and calls loadImage. loadImage proceeds only when the URL is non-empty and
 * ContextUtils.isContextAlive accepts the stored Activity. Clicks go through a debounced
 * MediaViewClickListener. The static getters let that helper and the Glide listener read the
 * position, the image view and the Activity. clearImages cancels pending loads and empties the
 * image.
 */
package com.cybenex.socialfeed.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callback.ItemClickListener;
import app.socialfeed.view.MediaViewClickListener;
import app.socialfeed.view.MediaViewGlideListener;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.sdk.util.ContextUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.socialfeed.models.MediaData;
import com.cybenex.util.roundedimageview.RoundedImageView;

public class MediaView extends RelativeLayout {

  public ItemClickListener listener;
  public RoundedImageView imageView;
  public ImageView playIcon;
  public Activity context;
  /**
   * Stays -1 until setMediaData receives non-null data.
   */
  public int position = -1;

  public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setContext(context);
    init();
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setContext(context);
    init();
  }

  public MediaView(Context context) {
    super(context);
    setContext(context);
    init();
  }

  /**
   * context stays null unless the given Context is or wraps an Activity. loadImage uses this field.
   */
  private void setContext(Context context) {
    try {
      Context current = context;
      // Unwraps ContextWrapper layers until it reaches an Activity or a Context that is not a
      // wrapper; for example, a themed wrapper around an Activity resolves to that Activity.
      while (current instanceof ContextWrapper && !(current instanceof Activity)) {
        current = ((ContextWrapper) current).getBaseContext();
      }
      if (current instanceof Activity) {
        this.context = (Activity) current;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void clearImages() {

    if (imageView != null) {
      Glide.with(imageView.getContext()).clear(imageView);
      imageView.setImageDrawable(null);
      imageView.setImageBitmap(null);

    }
    if (playIcon != null) {
      Glide.with(playIcon.getContext()).clear(playIcon);
      playIcon.setVisibility(GONE);
    }
  }

  public final void init() {

    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(LayoutIds.view_media, this);
    imageView = findViewById(ViewIds.mImageView);
    playIcon = findViewById(ViewIds.ivPlay);

    // Taps are debounced before they reach MediaViewClickListener.
    setOnClickListener(new DebouncedClickListener(new MediaViewClickListener(this)));
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  public final void loadImage(String imageUrl){
    try{
      if(!TextUtils.isEmpty(imageUrl) && ContextUtils.isContextAlive(context)){

        // The request is built on the application context and drawn center-cropped.
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk. A
        // preview at one tenth of the size is loaded first.
        RequestBuilder glideRequestBuilder = Glide.with(context.getApplicationContext()).load(imageUrl);
        glideRequestBuilder.listener(new MediaViewGlideListener(this));
        RequestBuilder cachedRequestBuilder = (RequestBuilder) ((RequestBuilder) glideRequestBuilder.centerCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);
        cachedRequestBuilder.thumbnail(0.1f);
        cachedRequestBuilder.into(imageView);
      }
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public void setMediaData(MediaData mediaData, int position) {

    if (mediaData != null) {
      this.position = position;


      if (mediaData.getImageUrl() != null) {
        String imageUrl;

        String filePrefix = "file:///";
        if (!mediaData.getImageUrl().contains("http") && !mediaData.getImageUrl().contains("https")) {
          imageUrl = filePrefix + mediaData.getImageUrl();
        } else {
          imageUrl = mediaData.getImageUrl();
        }
        loadImage(imageUrl);
      } else {
        if (mediaData.getMediaType() == 0) {
          if (mediaData.getImageUrl() != null) {

            String imageUrl;
            String filePrefix = "file:///";
            if (!mediaData.getImageUrl().contains("http") && !mediaData.getImageUrl().contains("https")) {
              imageUrl = filePrefix + mediaData.getImageUrl();
            } else {
              imageUrl = mediaData.getImageUrl();
            }
            loadImage( imageUrl);
          }

        } else {
          // For a video, whether the video URL contains "http" decides whether the thumbnail URL
          // gets the file prefix; the thumbnail URL is the one that loads.
          if (mediaData.isVideo() &&  mediaData.getVideoUrl() != null) {

            String imageUrl;
            String filePrefix = "file:///";
            if (!mediaData.getVideoUrl().contains("http") && !mediaData.getVideoUrl().contains("https")) {
              imageUrl = filePrefix + mediaData.getThumbnailUrl();
            } else {
              imageUrl = mediaData.getThumbnailUrl();
            }
            loadImage(imageUrl);
          }
        }
      }

      // For any non-null data, the play icon follows isVideo, whichever URL branch ran.
      if (mediaData.isVideo()) {
        playIcon.setVisibility(VISIBLE);
      } else {
        playIcon.setVisibility(GONE);
      }
    }
  }

  public static int getPosition(MediaView mediaView) {
    return mediaView.position;
  }

  public static RoundedImageView getImageView(MediaView mediaView) {
    return mediaView.imageView;
  }

  public static Activity getActivity(MediaView mediaView) {
    return mediaView.context;
  }
}
