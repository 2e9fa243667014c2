package app.richtext.editor;

import com.cybenex.richeditor.RichEditor;

/**
 * A {@link Runnable} that passes a trigger to {@link RichEditor#exec}
 */
public class RichEditorExecRunnable implements Runnable {
  /**
   * The instance of {@link RichEditor}
   */
  public final RichEditor richEditor;

  /**
   * The trigger to execute
   */
  public final String trigger;

  public RichEditorExecRunnable(RichEditor richEditor, String trigger) {
    this.richEditor = richEditor;
    this.trigger = trigger;
  }

  @Override
  public void run() {
    richEditor.exec(trigger);
  }
}
