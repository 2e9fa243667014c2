/*
 * Click handler that closes the menu overlay tour. It disables further overlays through the shared
 * OverlayHelper flags, marks the menu overlays as seen, and dismisses each prompt in the list. It
 * then notifies the dismiss callback and hides the layout.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.resources2.HubAppHelper;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class OverlayMenuClickListener implements View.OnClickListener {
  public final Activity activity;
  public final ArrayList<MaterialTapTargetPrompt> overlays;
  public final OverlayHelper.DismissCallback listener;
  public final RelativeLayout layout;

  public OverlayMenuClickListener(final Activity activity, final ArrayList<MaterialTapTargetPrompt> overlays,
      final OverlayHelper.DismissCallback listener, final RelativeLayout layout) {
    this.activity = activity;
    this.overlays = overlays;
    this.listener = listener;
    this.layout = layout;
  }

  @Override public void onClick(View v) {
    OverlayHelper.overlaysDisabled = true;
    OverlayHelper.overlayShowing = false;
    OverlayHelper.markOverlaySeen(activity, "overlay_menu_notification");
    // The chat and recognition keys are marked only when HubAppHelper reports those features as
    // usable, so otherwise their seen state is left unchanged.
    if (HubAppHelper.isChatEnabled(activity)) OverlayHelper.markOverlaySeen(activity, "overlay_menu_chat");
    if (HubAppHelper.canUseEitherFeature(activity)) {
      OverlayHelper.markOverlaySeen(activity, "overlay_menu_recognition");
    }
    // An empty list skips dismissal but still reaches the callback and hides the layout.
    if (!overlays.isEmpty()) {
      for (MaterialTapTargetPrompt dialog : overlays) {
        dialog.dismiss();
      }
    }
    listener.onDismiss();
    layout.setVisibility(View.GONE);
  }
}
