/*
 * Receives a request's finished drawable instead of it becoming a view background.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

public interface ImageLoadListener {

    void onImageLoaded(BitmapDrawable drawable);
}
