/*
 * Glide bitmap target for one ListAspectRatioImageViewWithFixedWidth supplied by the caller; these
 * callbacks never use the stored ContentView. A loaded bitmap is set as delivered, without
 * scaling. A failed load shows the drawable Glide passes in, or hides the view when that drawable
 * is null.
 */
package app.content.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cybenex.content.views.ContentView;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

public class ListImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final ListAspectRatioImageViewWithFixedWidth imageView;
    public final ContentView contentView;

    public ListImageTarget(ContentView contentView, ListAspectRatioImageViewWithFixedWidth imageView) {
        this.contentView = contentView;
        this.imageView = imageView;
    }

    @Override
    public void onLoadCleared(@androidx.annotation.Nullable Drawable errorDrawable) {
        // The constructor accepts a null image view, so this check guards against it.
        if(imageView!=null) {
            imageView.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable placeholder) {
        // A null imageView throws in this block; the exception is logged and super.onLoadFailed
        // still runs afterwards.
        try {
            if (placeholder != null) {
                imageView.setImageDrawable(placeholder);
            } else {
                // GONE rather than INVISIBLE, so the view also stops taking layout space in the
                // list.
                imageView.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Utilities.Log(ex);
        }
        super.onLoadFailed(placeholder);
    }

    @Override
    public void onLoadStarted(@androidx.annotation.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if(bitmap!=null) {
            if(imageView!=null) {
                // Visibility is not changed here, so a view hidden by an earlier failure stays
                // hidden.
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
