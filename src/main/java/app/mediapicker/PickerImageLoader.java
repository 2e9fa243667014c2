/*
 * Adapts the picker's AlbumImageLoader calls to the app's ImageLoader singleton, one method for
 * each loading style. Each method wraps its single ImageLoader call in a try block and logs any
 * exception through Utilities.Log, so such exceptions stop here instead of reaching the caller.
 */
package app.mediapicker;

import android.widget.ImageView;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.util.Utilities;

import app.resources.DrawableResources;
import app.sdk.album.api.AlbumImageLoader;
import app.helpers.ImageLoader;

//
//  Here is where media picker sends request for displaying image from path
//
public class PickerImageLoader implements AlbumImageLoader {

    @Override public void loadAlbumFile(ImageView imageView, AlbumFile albumFile) {
        // albumFile is read before any try block, so a null one throws to the caller; the path
        // then goes through loadImage and its logging.
        loadImage(imageView, albumFile.getPath());
    }

    @Override
    public void loadWithPlaceholder(ImageView imageView, String path) {
        try {
            // The context is read inside the try, so a null imageView is logged rather than
            // thrown. The placeholder is ic_content_placeholder, given as an id together with the
            // context.
            ImageLoader.getInstance().loadWithPlaceholderId(imageView.getContext(), path, imageView, DrawableResources.ic_content_placeholder);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void loadDirect(ImageView imageView, String path) {
        try {
            // No context and no placeholder id are passed on this path.
            ImageLoader.getInstance().loadBitmapWithPlaceholder(imageView, path);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override public void loadImage(ImageView imageView, String path) {
        try {
            ImageLoader.getInstance().loadInto(imageView.getContext(), path, imageView);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override public void loadWithPlaceholderView(ImageView imageView, String path) {
        try {
            // Same placeholder as loadWithPlaceholder, but passed without a context through
            // loadWithPlaceholderResource.
            ImageLoader.getInstance().loadWithPlaceholderResource(imageView, path, DrawableResources.ic_content_placeholder);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
