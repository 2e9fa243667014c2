/*
 * Shows an image or animated-image chat attachment inside the media bubble inherited from
 * MediaView, and starts its upload when a new local attachment arrives. setChatImageView wraps
 * this view and the message in a HistoryCleanPresenter and asks it to refresh. From then on the
 * presenter supplies getMessageHistory, which MediaView's retry click reads. onHistoryLoaded
 * chooses between a GIF load that also drives the play icon and a plain thumbnail load, while
 * onHistoryAdded decides whether to upload or only hide the progress UI.
 */
package com.cybenex.chat.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import chat.views.callbacks.ChatImageTarget;
import chat.views.callbacks.GifImageTarget;
import app.chat.history2.HistoryCleanPresenter;
import app.chat.listeners.MessageHistoryObserver;
import app.ui.DebouncedClickListener;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

public class ImageViewForChat extends MediaView implements MessageHistoryObserver, View.OnClickListener {

    public ImageView msg_image_attach, msg_video_play_icon;
    public Context context;
    /**
     * Null until setChatImageView runs, and getMessageHistory dereferences it. A retry click
     * before then throws, and MediaView.onClick only logs it.
     */
    public HistoryCleanPresenter presenter;

    public ImageViewForChat(Context context) {
        this(context, null);
    }

    public ImageViewForChat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewForChat(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageViewForChat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The super constructor has already inflated the layout from getResourceId, so initViews
        // finds children that exist. Any failure is logged and leaves the view partly bound.
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            initViews(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void loadImage(String imageSrc, ImageView imageView) {
        if (!TextUtils.isEmpty(imageSrc)) {
            ChatImageTarget imageTarget = new ChatImageTarget(imageView, imageSrc);
            app.helpers.ImageLoader.getInstance().loadAsBitmap(imageView.getContext(), imageSrc, imageTarget);
        }
    }

    private void initViews(Context context) throws Exception {
        this.context = context;
        msg_image_attach = view.findViewById(ViewIds.msg_image_attach);
        msg_video_play_icon = view.findViewById(ViewIds.msg_video_play_icon);
        rlRetry.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void onHistoryLoaded(MessageHistory messageHistory) throws Exception {
        // The icon is set from the message on every bind, before the attachment check. A message
        // without an attachment still updates the icon but leaves the image untouched.
        msg_video_play_icon.setVisibility(messageHistory.getMediaIconVisibility());
        msg_video_play_icon.setImageResource(messageHistory.getMediaIcon());
        hideRetry();
        if (messageHistory.getAttachment() != null) {
            // The GIF path needs both the animated flag and a non-empty full URL. Everything else,
            // including an animated image with an empty URL, falls back to the thumbnail. An empty
            // thumbnail leaves the previous image in place.
            if (messageHistory.getAttachment().isAnimatedImage()
                    && !TextUtils.isEmpty(messageHistory.getAttachment().getUrl())) {
                loadImageAndIcon(messageHistory.getAttachment().getUrl(), msg_image_attach, msg_video_play_icon);
            } else {
                if (!TextUtils.isEmpty(messageHistory.getAttachment().getThumbnail())) {
                    loadImage(messageHistory.getAttachment().getThumbnail(), msg_image_attach);
                }
            }
        }
    }

    /**
     * Unlike loadImage, this does not check imageSrc for emptiness; its caller here only passes a
     * non-empty URL.
     */
    public static void loadImageAndIcon(String imageSrc, ImageView imageView, ImageView playIcon) {
        GifImageTarget imageTarget = new GifImageTarget(imageView, playIcon);
        app.helpers.ImageLoader.getInstance().loadAsBitmapFlag(imageView.getContext(), imageSrc, imageTarget, true);
    }

    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onLoadFinish() throws Exception {
    }

    public void clear() {
        app.helpers.ImageLoader.getInstance().clear(msg_image_attach);
        msg_video_play_icon.setVisibility(View.GONE);
    }


    @Override
    public void onLoadError() throws Exception {
    }

    @Override
    public void onProgressUpdated(int progress) throws Exception {

    }

    @Override
    public void onHistoryAdded(MessageHistory messageHistory) throws Exception {
        // Uploads only a local attachment. The URL must be non-empty and not already an https:
        // address, the attachment must not be marked failed, and no upload may be running in this
        // view. A device file path therefore uploads, while a server URL only hides the progress.
        if (messageHistory.getAttachment() != null
                && !TextUtils.isEmpty(messageHistory.getAttachment().getUrl())
                && !messageHistory.getAttachment().getUrl().startsWith("https:")
                && !messageHistory.getAttachment().isFailed()
                && !uploading) {
            hideRetry();
            uploadAttachment(messageHistory);
        } else {
            hideProgress();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    public Context getCurrentContext() {
        return context;
    }

    @Override
    public MessageHistory getMessageHistory() throws Exception {
        return presenter.getMessageHistory();
    }

    @Override
    public int getResourceId() {
        return LayoutIds.layout_chat_imageview;
    }

    @Override
    public void onHistoryRemoved(MessageHistory objects) throws Exception {
        super.onHistoryRemoved(objects);
    }

    /**
     * Each call replaces the presenter, so getMessageHistory and retries follow the latest
     * message.
     */
    public void setChatImageView(MessageHistory messageHistory) throws Exception {
        presenter = new HistoryCleanPresenter(this, messageHistory);
        presenter.refreshView();
    }
}
