/*
 * Turns a file path into an AlbumFile with its name, path, mime type, size, extension and media
 * type, plus the duration for videos. With no AlbumFile given to the constructor, each call builds
 * a new one; otherwise the held one is updated in place and returned. The optional filters mark
 * the result as edited when their accept returns true; a null filter is skipped. A null path gives
 * null.
 */
package app.album.task;

import android.media.MediaPlayer;
import android.text.TextUtils;

import sdk.core.media.album.Callback;

import com.cybenex.hemediapicker.album.AlbumFile;

import app.utils.StoragePaths;

import java.io.File;

public class MediaConverter {
  public Callback<Long> sizeFilter;
  public Callback<Long> durationFilter;
  public Callback<String> mimeTypeFilter;

  public AlbumFile albumFile;

  public MediaConverter(AlbumFile albumFile) {
    this.albumFile = albumFile;
  }

  public AlbumFile convert(String path) {
    if (path != null) {
      if (this.albumFile == null) {
        File file = new File(path);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setDisplayName(path);
        albumFile.setPath(path);
        // The thumbnail field gets the parent folder's name, so "/sdcard/DCIM/Camera/a.jpg" gives
        // "Camera"; a path with no parent makes getParentFile return null and this line throw.
        albumFile.setThumbnail(file.getParentFile().getName());
        String mimetype = StoragePaths.getMimeType(path);
        albumFile.setMimeType(mimetype);
        albumFile.setDateAdded(System.currentTimeMillis());
        albumFile.setSize(file.length());
        albumFile.setExtension(StoragePaths.getFileExtension(path));
        // 1 = image, 2 = video, 3 = gif
        int mediaType = 0;
        // The checks run in order and a later match overwrites an earlier one, so "image/gif" ends
        // as 3 and "video/mp4" as 2; an empty or null mime type leaves 0.
        if (!TextUtils.isEmpty(mimetype)) {
          if (mimetype.contains("video")) {
            mediaType = 2;
          }

          if (mimetype.contains("image")) {
            mediaType = 1;
          }

          if (mimetype.contains("gif")) {
            mediaType = 3;
          }
        }
        // The media type is stored through setOrientation, and ThumbnailTask reads it back with
        // getOrientation.
        albumFile.setOrientation(mediaType);
        if (sizeFilter != null && sizeFilter.accept(file.length())) {
          albumFile.setEdited(true);
        }

        if (mimeTypeFilter != null && mimeTypeFilter.accept(mimetype)) {
          albumFile.setEdited(true);
        }

        if (mediaType == 2) {
          MediaPlayer mp = new MediaPlayer();
          // A failure to open or prepare the file is swallowed and leaves the duration unset,
          // while finally still releases the player.
          try {
            mp.setDataSource(path);
            mp.prepare();
            albumFile.setModifiedTime(mp.getDuration());
            // getDuration is in milliseconds and is stored both as the duration and as the
            // modified time.
            albumFile.setDuration(mp.getDuration());
          } catch (Exception e) {

          } finally {
            mp.release();
          }

          if (durationFilter != null && durationFilter.accept(albumFile.getDuration())) {
            albumFile.setEdited(true);
          }
        }
        return albumFile;
      } else {
        File file = new File(path);
        this.albumFile.setUri(path);
        this.albumFile.setPath(path);
        this.albumFile.setThumbnail(file.getParentFile().getName());
        String mimetype = StoragePaths.getMimeType(path);
        this.albumFile.setMimeType(mimetype);
        long time = System.currentTimeMillis();
        this.albumFile.setDateAdded(time);
        this.albumFile.setSize(file.length());

        int mediaType = 0;
        if (!TextUtils.isEmpty(mimetype)) {
          if (mimetype.contains("video")) {
            mediaType = 2;
          }

          if (mimetype.contains("image")) {
            mediaType = 1;
          }

          if (mimetype.contains("gif")) {
            mediaType = 3;
          }
        }
        this.albumFile.setOrientation(mediaType);
        if (sizeFilter != null && sizeFilter.accept(file.length())) {
          this.albumFile.setEdited(true);
        }

        if (mimeTypeFilter != null && mimeTypeFilter.accept(mimetype)) {
          this.albumFile.setEdited(true);
        }
        String ext = StoragePaths.getFileExtension(path);
        this.albumFile.setExtension(ext);
        // The type stored just above is read back here, so only files classed as video are probed;
        // on this path the duration is also stored as the added time.
        if (this.albumFile.getOrientation() == 2) {
          MediaPlayer mp = new MediaPlayer();
          try {
            mp.setDataSource(path);
            mp.prepare();
            this.albumFile.setAddedTime(mp.getDuration());
            this.albumFile.setDuration(mp.getDuration());
          } catch (Exception e) {

          } finally {
            mp.release();
          }
        }
        return albumFile;
      }
    } else {
      return null;
    }
  }
}
