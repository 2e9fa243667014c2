/*
 * Runs MediaConverter on a background thread through AsyncTask. onConvertStart is called before
 * the work and onFileConverted after it, both on the main thread. Only the first path passed to
 * execute is converted, so at least one path is required.
 */
package app.album.task;

import android.os.AsyncTask;

import com.cybenex.hemediapicker.album.AlbumFile;

public class ConvertTask extends AsyncTask<String, Void, AlbumFile> {

  public MediaConverter converter;
  public ConvertListener listener;

  public ConvertTask(MediaConverter converter, ConvertListener listener) {
    this.converter = converter;
    this.listener = listener;
  }

  @Override public AlbumFile doInBackground(String... files) {
    return converter.convert(files[0]);
  }

  @Override public void onPostExecute(AlbumFile values) {
    listener.onFileConverted(values);
  }

  @Override public void onPreExecute() {
    listener.onConvertStart();
  }

  public interface ConvertListener {
    void onFileConverted(AlbumFile albumFile);

    void onConvertStart();
  }
}
