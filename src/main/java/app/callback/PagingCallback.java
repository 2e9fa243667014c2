/*
 * Callback pair for paging, with one call at start and one at end.
 */
package app.callback;

public interface PagingCallback {
    void onPageStart();

    void onPageEnd();
}
