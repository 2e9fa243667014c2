/*
 * Glide target that puts a loaded bitmap into the given image view, scaling it to the view's
 * current size once the view has a size. On failure it shows the placeholder, or hides the view
 * when there is none.
 */
package app.rewards.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import app.imageloader.ImageUtils;

import com.bumptech.glide.request.transition.Transition;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.rewards.views.RewardView;
import com.cybenex.util.Utilities;

public class RewardImageTarget extends CustomTarget<Bitmap> {

  public final ListAspectRatioImageViewWithFixedWidth imageView;
  @SuppressWarnings("unused")
  public final RewardView rewardView;

  public RewardImageTarget(RewardView rewardView, ListAspectRatioImageViewWithFixedWidth imageView) {
    this.rewardView = rewardView;
    this.imageView = imageView;
  }

  @Override
  public void onLoadFailed(Drawable placeholder) {
    // Exceptions from the view calls are caught and logged, so a failed load still reaches the
    // super call below.
    try {
      if (placeholder != null) {
        imageView.setImageDrawable(placeholder);
      } else {
        imageView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      Utilities.Log(e);
    }
    super.onLoadFailed(placeholder);
  }

  @Override
  public void onLoadCleared(Drawable errorDrawable) {
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {

  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    if (resource != null && imageView != null) {
      // A zero height or width means the view has not been measured yet, so the unscaled bitmap is
      // set instead of one scaled to a zero size.
      if (imageView.getHeight() == 0 || imageView.getWidth() == 0) {
        imageView.setImageBitmap(resource);
      } else {
        // Scaled to the view's measured height and width, in that argument order.
        imageView.setImageBitmap(ImageUtils.scaleBitmap(resource, imageView.getHeight(), imageView.getWidth()));
      }
    }
  }
}
