/*
 * A RelativeLayout inflates layout_editor_url_preview and shows a link preview card. setData wraps
 * the model in a UrlPreviewPresenter and starts it through onRetry; results arrive through the
 * UrlPreviewListener methods this view implements. onPreviewLoaded reveals the card and its image,
 * and onPreviewFailed reveals the text block with title, description and host. onPreviewClosed and
 * clearPreview hide the card. Images go through the shared ImageLoader into a
 * UrlPreviewImageTarget that holds this view.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.R;
import app.helpers.ImageLoader;
import feed.listener.RetryListener;
import feed.listener.UrlPreviewListener;
import app.feed.presenter.UrlPreviewPresenter;
import app.socialfeed.view.UrlPreviewImageTarget;

import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.util.Utilities;

import java.net.URI;

public class UrlPreview extends RelativeLayout implements UrlPreviewListener {

    public AspectRatioImageView previewImage;
    public TextView titleView, tvUrlDescription, tvCannonicalUrl;
    public RelativeLayout rlParent, rlUrlPreviewInfo;
    public ImageView ivUrlPreviewClose;
    /**
     * Replaced on each setData call; held as a RetryListener so the same presenter can be run
     * again.
     */
    public RetryListener previewTask;

    public UrlPreview(Context context) {
        this(context, null);
    }


    public UrlPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UrlPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Init failures are logged and swallowed, so child fields found after the failing step stay
     * null.
     */
    public UrlPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            init(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void init(Context context) throws Exception {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_editor_url_preview, this);

        rlUrlPreviewInfo = view.findViewById(R.id.rlUrlPreviewInfo);
        rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
        titleView = (TextView) view.findViewById(R.id.tvUrlTitle);
        tvUrlDescription = (TextView) view.findViewById(R.id.tvUrlDescription);
        tvCannonicalUrl = (TextView) view.findViewById(R.id.tvCannonicalUrl);
        ivUrlPreviewClose = (ImageView) view.findViewById(R.id.ivUrlPreviewClose);
        previewImage = (AspectRatioImageView) view.findViewById(R.id.ivUrlPreviewImage);
    }

    /**
     * Hides the card first, then hides the image and text block and empties the texts, so a reused
     * view starts blank. Errors are logged inside rather than thrown.
     */
    public void clearPreview() throws Exception {
        try {
            onPreviewClosed();
            previewImage.setVisibility(GONE);
            rlUrlPreviewInfo.setVisibility(GONE);
            titleView.setText("");
            tvUrlDescription.setText("");
            tvCannonicalUrl.setText("");
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    public void setData(com.cybenex.socialfeed.newmodels.UrlPreview urlPreview) {
        previewTask = new UrlPreviewPresenter(this, urlPreview);
        previewTask.onRetry();
    }

    @Override
    public void onPreviewLoaded(com.cybenex.socialfeed.newmodels.UrlPreview urlPreview) throws Exception {
        rlParent.setVisibility(VISIBLE);

        // A non-empty image URL shows the image and starts loading it; otherwise the image is
        // hidden.
        if (!TextUtils.isEmpty(urlPreview.getImageUrl())) {

            Utilities.e("Image Url", urlPreview.getImageUrl());

            previewImage.setVisibility(VISIBLE);
            loadImage(urlPreview.getImageUrl(), previewImage);


        } else
            previewImage.setVisibility(GONE);


    }

    @Override
    public void onPreviewFailed(com.cybenex.socialfeed.newmodels.UrlPreview urlPreview) throws Exception {
        // Makes both the card and the text block visible; each field below is hidden when its
        // value is empty.
        rlUrlPreviewInfo.setVisibility(VISIBLE);
        rlParent.setVisibility(VISIBLE);

        /*
        Title Visibility Handling
         */
        if (!TextUtils.isEmpty(urlPreview.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(urlPreview.getTitle());
        } else titleView.setVisibility(GONE);

        /*
        Description Visibility Handling
         */
        if (!TextUtils.isEmpty(urlPreview.getDescription())) {
            tvUrlDescription.setVisibility(VISIBLE);
            tvUrlDescription.setText(urlPreview.getDescription());
        } else tvUrlDescription.setVisibility(GONE);

        /*
        Canonical Url Visibility Handling
         */
        if (!TextUtils.isEmpty(urlPreview.getDomain())) {
            tvCannonicalUrl.setVisibility(VISIBLE);
            String host = urlPreview.getDomain();
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
            tvCannonicalUrl.setText(host);
        } else if (!TextUtils.isEmpty(urlPreview.getUrl())) {
            String host = new URI(urlPreview.getUrl()).getHost();
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
            tvCannonicalUrl.setVisibility(VISIBLE);
            tvCannonicalUrl.setText(host);

        } else tvCannonicalUrl.setVisibility(GONE);

    }

    public final void loadImage(String imageUrl, ImageView view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The target receives this view, the image view and the URL, so it can act on the
            // result once the bitmap arrives.
            UrlPreviewImageTarget target = new UrlPreviewImageTarget(this, view, imageUrl);
            ImageLoader.getInstance().loadAsBitmap(view.getContext(), imageUrl, target);
        }
    }


    @Override
    public void onPreviewClosed() {
        // Hides the whole card but leaves child visibility and texts as they were.
        rlParent.setVisibility(GONE);
    }
}
