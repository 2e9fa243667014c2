/*
 * Makes and caches one still frame per video path as a JPEG in the app's thumbnail folder. The
 * constructor makes sure that folder exists as a directory. createThumbnail returns the cached
 * file's path when the file exists; otherwise it decodes a frame, writes it and returns the path,
 * or returns null on any failure.
 */
package app.album.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ThumbnailCreator {
  public File thumbnailDir;

  public Context mContext;

  public ThumbnailCreator(Context context) {
    mContext = context;
    thumbnailDir = StoragePaths.getThumbnailDir(context);
    // A plain file at the folder's path is deleted first, because mkdirs cannot create a directory
    // where a file already sits.
    if (thumbnailDir.exists() && thumbnailDir.isFile()) {
      thumbnailDir.delete();
    }
    if (!thumbnailDir.exists()) {
      thumbnailDir.mkdirs();
    }
  }

  public String createThumbnail(String path, long id) {
    if (TextUtils.isEmpty(path)) return null;

    File cacheFile = thumbnailFile(path);

    if (cacheFile.exists()) {
      return cacheFile.getAbsolutePath();
    } else {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        // Network URLs use the overload that takes request headers; the empty map sends none.
        if (URLUtil.isNetworkUrl(path)) {
          retriever.setDataSource(path, new HashMap());
        } else {
          retriever.setDataSource(path);
        }
        final Bitmap bitmap = retriever.getFrameAtTime();
        cacheFile.createNewFile();
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return cacheFile.getAbsolutePath();
      } catch (Exception e) {
        return null;
      } finally {
        try {
          retriever.release();
        } catch (Exception ignored) {
        }
      }
    }
  }

  public final File thumbnailFile(String path) {
    // The name depends only on the path, so repeated calls for the same path hit the same cache
    // file.
    String fileName = StoragePaths.md5(path) + ".png";
    return new File(thumbnailDir, fileName);
  }
}
