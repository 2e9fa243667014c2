/*
 * Routes toolbar menu clicks to the album screen, starting image or video capture depending on the
 * item id.
 */
package app.album.ui;

import android.view.MenuItem;

import app.resources2.ViewIds;

import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

/**
 * 菜单项单击监听器
 */
public class MenuItemClickListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

  public final AlbumActivity activity;

  public MenuItemClickListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Any other id does nothing but is still reported as handled, because the method returns true.
    if (item.getItemId() == ViewIds.album_menu_camera_image) {
      AlbumActivity.takePicture(activity);
    } else if (item.getItemId() == ViewIds.album_menu_camera_video) {
      AlbumActivity.takeVideo(activity);
    }
    return true;
  }
}
