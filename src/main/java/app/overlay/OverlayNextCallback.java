/*
 * Prompt state listener for one step of an overlay tour. It holds the tour's item list, the
 * current item's position and what is needed to show the following item. On state 9, 3 or 8 it
 * dismisses the prompt and, 100 ms later, runs ShowNextOverlayFromListenerRunnable, which reads
 * these fields to move to position + 1.
 */
package app.overlay;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class OverlayNextCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
  public final int position;
  public final ArrayList<OverlayItem> overlays;
  public final RelativeLayout layout;
  public final OverlayHelper.DismissCallback listener;
  public final Activity context;
  public final int stepIndex;
  public final String screenTag;
  public final String overlayTag;

  public OverlayNextCallback(final int position, final ArrayList<OverlayItem> overlays,
      final RelativeLayout layout, final OverlayHelper.DismissCallback listener,
      final Activity context, final int stepIndex, final String screenTag, final String overlayTag) {
    this.position = position;
    this.overlays = overlays;
    this.layout = layout;
    this.listener = listener;
    this.context = context;
    this.stepIndex = stepIndex;
    this.screenTag = screenTag;
    this.overlayTag = overlayTag;
  }

  @Override public void onPromptStateChanged(final MaterialTapTargetPrompt dialog, final int result) {
    // wait a bit then show the next one
    if (result == 9
        || result == 3
        || result == 8) {
      // dismiss dialog
      if (dialog != null) {
        dialog.dismiss();
      }
      // The no-argument Handler posts to the current thread's Looper, so this must run on a thread
      // that has one.
      new Handler().postDelayed(new ShowNextOverlayFromListenerRunnable(this), 100L);
    }
  }
}
