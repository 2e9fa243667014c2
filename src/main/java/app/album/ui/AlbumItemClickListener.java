/*
 * Forwards a list item click to the album screen: the clicked adapter position is stored as the
 * current position, and the preview is then opened at that stored position.
 */
package app.album.ui;

import android.view.View;

import app.album.listener.ItemClickListener;

import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

public class AlbumItemClickListener implements ItemClickListener {

  public final AlbumActivity activity;

  public AlbumItemClickListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(View v, int adapterPosition) {
    AlbumActivity.setCurrentPosition(activity, adapterPosition);
    AlbumActivity.showPreview(activity, AlbumActivity.getCurrentPosition(activity));
  }
}
