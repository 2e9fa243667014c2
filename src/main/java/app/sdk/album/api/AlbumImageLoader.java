package app.sdk.album.api;

import android.widget.ImageView;

import com.cybenex.hemediapicker.album.AlbumFile;

/**
 * How the media picker shows pictures: the app gives the implementation (PickerImageLoader).
 */
public interface AlbumImageLoader {

    /** The picture of a picked file. */
    void loadAlbumFile(ImageView imageView, AlbumFile albumFile);

    /** A picture or thumbnail, with the content placeholder while it loads. */
    void loadWithPlaceholder(ImageView imageView, String path);

    /** A still bitmap of the file (the first frame of a video). */
    void loadDirect(ImageView imageView, String path);

    /** A picture as it is (animated for a GIF). */
    void loadImage(ImageView imageView, String path);

    /** Like loadWithPlaceholder, through the view's own context. */
    void loadWithPlaceholderView(ImageView imageView, String path);
}
