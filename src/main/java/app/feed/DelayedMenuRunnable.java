/*
 * Runs a DelayedMenuTask's work on the UI thread: it shows the menu's sub menus anchored at the
 * list row now at the task's index, or at the task's stored view when that row is not laid out;
 * errors are logged.
 */
package app.feed;

import android.view.View;

public class DelayedMenuRunnable implements Runnable {
    public final DelayedMenuTask task;

    public DelayedMenuRunnable(DelayedMenuTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            View view = HomeFragment.getLayoutManager(task.fragment).findViewByPosition(task.index);
            if (view == null) {
                view = task.view;
            }
            HomeFragment.showSubMenus(task.fragment, task.menu.getSubMenus(), task.style, view);
        } catch (Exception ex) {
            HomeFragment.logError(task.fragment, ex);
        }
    }
}
