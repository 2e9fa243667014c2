/*
 * Binds each AlbumFile page of the gallery pager to its image by choosing one of three ImageLoader
 * methods from the file's orientation value. In every branch it passes the content URI when that
 * is non-empty and otherwise the file path.
 */
package app.album.gallery;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import app.engage.album.api.ImageLoaderProvider;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

public class AlbumGalleryAdapter extends GalleryAdapter<AlbumFile> {

    public AlbumGalleryAdapter(Activity context, ArrayList<AlbumFile> data) {
        super(context, data);
    }

    @Override
    public void bindImage(ImageView imageView, AlbumFile data, int position) {
        // Orientation 3 goes to loadImage and 2 goes to loadDirect. Every other value, including 0
        // or a negative one, goes to loadWithPlaceholder.
        if (data.getOrientation() == 3) {
            if (!TextUtils.isEmpty(data.getUri()))
                ImageLoaderProvider.getInstance().getImageLoader().loadImage(imageView, data.getUri());
            else
                ImageLoaderProvider.getInstance().getImageLoader().loadImage(imageView, data.getPath());
        } else if (data.getOrientation() == 2) {
            if (!TextUtils.isEmpty(data.getUri()))
                ImageLoaderProvider.getInstance().getImageLoader().loadDirect(imageView, data.getUri());
            else
                ImageLoaderProvider.getInstance().getImageLoader().loadDirect(imageView, data.getPath());
        } else {
            if (!TextUtils.isEmpty(data.getUri()))
                ImageLoaderProvider.getInstance().getImageLoader().loadWithPlaceholder(imageView, data.getUri());
            else
                ImageLoaderProvider.getInstance().getImageLoader().loadWithPlaceholder(imageView, data.getPath());
        }
    }


}
