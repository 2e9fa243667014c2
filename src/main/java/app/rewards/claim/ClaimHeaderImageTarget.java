/*
 * Receives the header bitmap that Glide loads for a claimed reward and draws it into the
 * fragment's reward image view. Glide calls onLoadStarted, which shows the fragment's loader, and
 * then either onResourceReady or onLoadFailed. On success the loader hides and the scaled bitmap
 * is set at once. A second async ImageLoader request with radius 10 and sampling 8 then draws into
 * the same view. On failure the app bar collapses, the image view hides and the toolbar takes the
 * theme color. Exceptions in either outcome are logged through the fragment.
 */
package app.rewards.claim;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.imageloader.ImageUtils;
import app.image.ImageLoader;
import app.resources2.StringResources;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ClaimHeaderImageTarget extends CustomTarget<Bitmap> {
    public final ClaimedRewardDetailsFragment fragment;

    public ClaimHeaderImageTarget(ClaimedRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // A null bitmap is ignored, so the loader stays visible in that case.
        if (bitmap != null) {
            try {
                ClaimedRewardDetailsFragment.getLoader(this.fragment).setVisibility(View.GONE);
                // The view gets the scaled bitmap right away, before the async request below
                // finishes.
                ClaimedRewardDetailsFragment.getRewardImage(this.fragment).setImageBitmap(ImageUtils.scaleToLimit(bitmap));
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(this.fragment.getActivity());
                builder.async();
                builder.radius(10);
                builder.sampling(8);
                builder.from(ImageUtils.scaleToLimit(bitmap)).into(ClaimedRewardDetailsFragment.getRewardImage(this.fragment));
            } catch (Exception e) {
                ClaimedRewardDetailsFragment.logClaimError(this.fragment, e);
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        ClaimedRewardDetailsFragment.getLoader(this.fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        try {
            ClaimedRewardDetailsFragment.getAppBar(this.fragment).setExpanded(false);
            ClaimedRewardDetailsFragment.getLoader(this.fragment).setVisibility(View.GONE);
            // The theme color is used here, not the status bar color that AppBarOffsetListener
            // uses.
            ClaimedRewardDetailsFragment.getToolbar(this.fragment).setBackgroundColor(ClaimedRewardDetailsFragment.getThemeColorValue(this.fragment));
            ClaimedRewardDetailsFragment.getRewardImage(this.fragment).setVisibility(View.GONE);
            ClaimedRewardDetailsFragment.getCollapsingToolbar(this.fragment).setTitle(ClaimedRewardDetailsFragment.getTitle(this.fragment));
            // The collapsing toolbar shows the claim title, while the plain toolbar gets the fixed
            // reward string.
            ClaimedRewardDetailsFragment.getToolbar(this.fragment).setTitle(this.fragment.getString(StringResources.reward));
        } catch (Exception e) {
            ClaimedRewardDetailsFragment.logLoadError(this.fragment, e);
        }
    }
}
