/*
 * Subclass of ContentListFragment's inner RefreshRunnable whose run only calls the inherited one.
 */
package app.content.detail;

public class ListRunnable extends ContentListFragment.RefreshRunnable {

    private final ContentListFragment fragment;

    public ListRunnable(ContentListFragment fragment) {
        // The qualified super call binds the given fragment as the enclosing instance that the
        // inner superclass needs.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
    }
}
