/*
 * Runnable that logs the last visible item position of the observer's fragment list and marks
 * items read up to it; any exception goes to the fragment's Log.
 */
package app.feed;

import com.cybenex.util.Utilities;

public class LastVisibleItemLogger implements Runnable {
    public final NotificationListObserver observer;

    public LastVisibleItemLogger(NotificationListObserver notificationListObserver) {
        this.observer = notificationListObserver;
    }

    @Override
    public void run() {
        try {
            Utilities.e("LastVisibleItemPosition", String.valueOf(observer.fragment.layoutManager.findLastVisibleItemPosition()));
            observer.fragment.markReadUpTo(observer.fragment.layoutManager.findLastVisibleItemPosition());
        } catch (Exception e) {
            observer.fragment.Log(e);
        }
    }
}
