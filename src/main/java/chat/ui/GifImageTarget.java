package chat.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.resources2.DrawableIds;

import c.b.a.c.d.e.c_2;

import com.cybenex.util.Utilities;

/**
 * Glide-style target for images that may be animated GIFs, with an optional play button.
 */
public final class GifImageTarget extends c.b.a.g.a.d_2<Drawable> {
    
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
    public void e(Drawable placeholder) { }
    
    @Override 
    public void c(Drawable errorDrawable) {
        super.c(errorDrawable);
        Utilities.e("ChatImage", "Failed");
        // The URL is logged with the failure so the broken image can be traced.
        Utilities.e("LeftChatImageUrl", imageUrl);
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void d(Drawable placeholder) {
        super.d(placeholder);
        imageView.setImageDrawable(imageView.getContext().getResources()
                .getDrawable(DrawableIds.ic_content_placeholder));
    }
    
    @Override 
    public void a(Drawable resource, c.b.a.g.b.d_2<? super Drawable> glideAnimation) {
        imageView.setImageDrawable(resource);
        // Static images stop here; only GIF drawables get playback and a button.
        if (resource instanceof c_2) {
            final c_2 gifDrawable = (c_2) resource;
            if (playButton != null) {
                playButton.setImageDrawable(playButton.getContext().getDrawable(DrawableIds.ic_gif_play_pause));
                // The button starts hidden because playback begins at once below.
                playButton.setVisibility(View.GONE);
                playButton.setOnClickListener(new GifPlayClickListener(this, gifDrawable));
            }
            gifDrawable.start();
            // The argument is passed to gb unchanged.
            gifDrawable.gb(1);
            // The watcher thread shows the button again once playback stops.
            new Thread(new GifAnimationTask(this, gifDrawable)).start();
        }
    }
}
