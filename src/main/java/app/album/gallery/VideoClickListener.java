/*
 * Opens VideoPlayerActivity for one AlbumFile from the gallery's host activity. It passes the
 * thumbnail path when that is non-empty and the file path otherwise.
 */
package app.album.gallery;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.hemediapicker.Utils.VideoPlayerActivity;
import com.cybenex.hemediapicker.album.AlbumFile;

public class VideoClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final AlbumFile file;

    public VideoClickListener(GalleryAdapter adapter, AlbumFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(file.getThumbnailPath())) {
            // Start failures are printed and swallowed, so a tap that cannot play shows nothing.
            try {
                VideoPlayerActivity.start(GalleryAdapter.getHostActivity(adapter), file.getThumbnailPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                VideoPlayerActivity.start(GalleryAdapter.getHostActivity(adapter), file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
