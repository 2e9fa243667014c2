/*
 * When run, attaches a layout-change listener to the recognized-users fragment's root view, giving
 * the listener this runnable so it can reach the fragment. Any failure is logged through the
 * fragment's delete-error path.
 */
package app.content.detail;

public class LayoutListenerRunnable implements Runnable {
    public final RecognizedUsersFragment fragment;

    public LayoutListenerRunnable(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            RecognizedUsersFragment.getRootView(fragment).addOnLayoutChangeListener(new ListLayoutChangeListener(this));
        } catch (Exception e) {
            RecognizedUsersFragment.logDeleteError(fragment, e);
        }
    }
}
