/*
 * Runnable that calls RE.setEditorVisibility in the recognition activity's WebView with a fixed
 * flag, passing the script result to EditorVisibilityCallback.
 */
package app.content.listeners;

import com.cybenex.content.activities.HEPostRecognition;

public class RecognitionEditorVisibilityRunnable implements Runnable {

  /**
   * Fixed at construction, so each change of visibility needs a new runnable.
   */
  private final boolean visible;

  private final HEPostRecognition recognition;

  public RecognitionEditorVisibilityRunnable(HEPostRecognition recognition, boolean visible) {
    this.recognition = recognition;
    this.visible = visible;
  }

  @Override
  public void run() {
    // Builds a call such as RE.setEditorVisibility(true) from the flag. evaluateJavascript must
    // run on the UI thread.
    HEPostRecognition.getWebView(recognition).evaluateJavascript("javascript:RE.setEditorVisibility(" + visible + ")", new EditorVisibilityCallback(this));
  }
}
