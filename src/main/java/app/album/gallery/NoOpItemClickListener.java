/*
 * Handles item clicks by doing nothing: the clicked view and adapter position are ignored, and
 * this class never reads the stored caption view.
 */
package app.album.gallery;

import android.view.View;

import app.album.listener.ItemClickListener;

public class NoOpItemClickListener implements ItemClickListener {
  public final CaptionView captionView;

  public NoOpItemClickListener(CaptionView captionView) {
    this.captionView = captionView;
  }

  @Override
  public void onItemClick(View itemView, int adapterPosition) {
    // ignore.
  }
}
