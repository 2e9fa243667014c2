/*
 * Dialog button listener that closes its dialog for any button index, leaving the
 * HEPostRecognition screen open and in its current state.
 */
package app.content.listeners;

import android.content.DialogInterface;

import com.cybenex.content.activities.HEPostRecognition;

public class DismissClickListener implements DialogInterface.OnClickListener {

  private final HEPostRecognition recognition;

  public DismissClickListener(HEPostRecognition recognition) {
    this.recognition = recognition;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
