/*
 * Fills in video thumbnails for a list of AlbumFiles on a background thread. Each file whose
 * stored type is 2 gets ThumbnailCreator's result, a path or null, as its crop path; with
 * replaceExisting set, only trimmed videos are processed. onLoadStart runs first on the main
 * thread, then the same list, changed in place, goes to onLoadFinish there.
 */
package app.album.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

public class ThumbnailTask extends AsyncTask<Void, Void, ArrayList<AlbumFile>> {

  public ArrayList<AlbumFile> files;
  public boolean replaceExisting;

  public ThumbnailCreator creator;
  public ThumbnailListener listener;

  public ThumbnailTask(
      Context context, ArrayList<AlbumFile> files, boolean replaceExisting, ThumbnailListener listener) {
    this.files = files;
    this.listener = listener;
    this.replaceExisting = replaceExisting;
    creator = new ThumbnailCreator(context);
  }

  @Override public void onPostExecute(ArrayList<AlbumFile> values) {
    listener.onLoadFinish(values);
  }

  @Override public void onPreExecute() {
    listener.onLoadStart();
  }

  @Override public ArrayList<AlbumFile> doInBackground(Void... voids) {
    for (AlbumFile albumFile : this.files) {
      int mediaType = albumFile.getOrientation();
      if (replaceExisting) {
        if (albumFile.isTrimmed()) {
          // Only type 2 reaches createThumbnail; files of type 0, 1 or 3 keep their crop path
          // unchanged.
          if (mediaType != 1) {
            if (mediaType == 2) {
              albumFile.setCropPath(creator.createThumbnail(albumFile.getPath(), albumFile.getId()));
            }
          }
        }
      } else {
        if (mediaType != 1) {
          if (mediaType == 2) {
            albumFile.setCropPath(creator.createThumbnail(albumFile.getPath(), albumFile.getId()));
          }
        }
      }
    }
    return files;
  }

  public interface ThumbnailListener {

    void onLoadStart();

    void onLoadFinish(ArrayList<AlbumFile> imageList);
  }
}
