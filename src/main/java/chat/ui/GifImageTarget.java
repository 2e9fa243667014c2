/*
 * Glide target for chat images that may be animated GIFs. Any drawable is shown in the image view;
 * a GifDrawable also gets a single playback pass, a hidden play button wired to
 * GifPlayClickListener for replays, and a GifAnimationTask thread that shows the button once
 * playback ends. Failure logs the URL and shows the content placeholder, and clearing shows the
 * same placeholder.
 */
package chat.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.resources2.DrawableIds;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.cybenex.util.Utilities;

public final class GifImageTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    
    /**
     * May be null; the watcher checks it, and the replay path exists only when a button was wired
     * here.
     */
    public final ImageView playButton;
    public final ImageView imageView;
    public final String imageUrl;

    public GifImageTarget(String imageUrl, ImageView imageView, ImageView playButton) {
        super();
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.playButton = playButton;
    }
    
    @Override 
    public void onLoadStarted(Drawable placeholder) { }
    
    @Override 
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Utilities.e("ChatImage", "Failed");
        Utilities.e("LeftChatImageUrl", imageUrl);
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
        imageView.setImageDrawable(resource);
        if (resource instanceof GifDrawable) {
            final GifDrawable gifDrawable = (GifDrawable) resource;
            if (playButton != null) {
                playButton.setImageDrawable(playButton.getContext().getDrawable(DrawableIds.ic_gif_play_pause));
                // Hidden at first because the GIF starts playing right away; ShowButtonTask
                // reveals it when playback stops.
                playButton.setVisibility(View.GONE);
                playButton.setOnClickListener(new GifPlayClickListener(this, gifDrawable));
            }
            gifDrawable.start();
            // One loop makes isRunning turn false after a single pass, which lets the watcher
            // thread finish and show the button.
            gifDrawable.setLoopCount(1);
            // Started after start() so the watcher's first isRunning check sees a running
            // drawable, instead of exiting at once and showing the button over a playing GIF.
            new Thread(new GifAnimationTask(this, gifDrawable)).start();
        }
    }
}
