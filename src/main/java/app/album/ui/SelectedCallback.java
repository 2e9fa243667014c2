/*
 * When compression finishes, stores the list as the album screen's static result, passes it to the
 * static album callback if one is set, and closes the selected-list screen.
 */
package app.album.ui;

import app.media.compress.CompressTask;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.hemediapicker.album.app.album.SelcetedListActivity;

import java.util.ArrayList;

/**
 * 选中回调
 */
public class SelectedCallback implements CompressTask.CompressListener {

  public final SelcetedListActivity activity;

  public SelectedCallback(SelcetedListActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompressed(ArrayList<AlbumFile> selectedList) {
    // An exception from the callback is printed and also skips finish().
    try {
      AlbumActivity.resultList = selectedList;
      if (SelcetedListActivity.albumCallback != null) {
        SelcetedListActivity.albumCallback.onResult(selectedList);
      }
      activity.finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
