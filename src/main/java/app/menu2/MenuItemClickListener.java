/*
 * Callback for a menu item click that receives the clicked view, its AppMenu, the AppStyle and the
 * adapter position.
 */
package app.menu2;

import android.view.View;

import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

public interface MenuItemClickListener {

    void onMenuItemClick(View view, AppMenu appMenu, AppStyle style, int adapterPosition);

}
