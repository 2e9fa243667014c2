/*
 * Callback pair for a confirmation and a dismissal request; neither takes arguments.
 */
package app.ui.content;

public interface ProgressCallback {

    void onConfirm();

    void onDismissRequested();

}
