/*
 * Dialog button listener that finishes the HEPostRecognition activity and then dismisses the
 * dialog, whichever button was pressed.
 */
package app.content.listeners;

import android.content.DialogInterface;

import com.cybenex.content.activities.HEPostRecognition;

public class FinishOnDismissListener implements DialogInterface.OnClickListener {

  private final HEPostRecognition recognition;

  public FinishOnDismissListener(HEPostRecognition recognition) {
    this.recognition = recognition;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    recognition.finish();
    dialog.dismiss();
  }
}
