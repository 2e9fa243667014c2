/*
 * Shows or hides the editor by calling RE.setEditorVisibility in the editor web view, with the
 * stored flag written as true or false. The script's result goes to a callback that ignores it.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostStory;

public class EditorVisibilityRunnable implements Runnable {
    public final HEPostStory activity;
    public final boolean visible;

    public EditorVisibilityRunnable(HEPostStory activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        HEPostStory.getEditorWebView(activity).evaluateJavascript("javascript:RE.setEditorVisibility(" + visible + ")", new JavascriptResultCallback(this));
    }
}
