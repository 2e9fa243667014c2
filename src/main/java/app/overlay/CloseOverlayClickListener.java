/*
 * Click handler that ends an overlay tour: it clears the shared OverlayHelper flags and stores
 * true under the given preference key through AppSettings. It then hides the layout, clears the
 * listed overlays, dismisses the current prompt if one was given, and notifies the dismiss
 * callback last.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.util.AppSettings;

public final class CloseOverlayClickListener implements View.OnClickListener {
  public final Activity context;
  public final String preferenceKey;
  public final RelativeLayout layout;
  public final ArrayList overlays;
  public final MaterialTapTargetPrompt callback;
  public final OverlayHelper.DismissCallback listener;

  public CloseOverlayClickListener(final Activity context, final String preferenceKey,
      final RelativeLayout layout, final ArrayList overlays,
      final MaterialTapTargetPrompt callback, final OverlayHelper.DismissCallback listener) {
    this.context = context;
    this.preferenceKey = preferenceKey;
    this.layout = layout;
    this.overlays = overlays;
    this.callback = callback;
    this.listener = listener;
  }

  @Override public void onClick(View view) {
    OverlayHelper.overlayShowing = false;
    // Setting overlaysDisabled means any show-next runnable that runs afterwards will not reveal
    // the layout or open another prompt.
    OverlayHelper.overlaysDisabled = true;
    AppSettings.saveBoolean(context, preferenceKey, true);
    layout.setVisibility(View.GONE);
    OverlayHelper.clearAllOverlays(context, overlays);
    if (callback != null) {
      callback.dismiss();
    }
    // Called without a null check, so listener must be non-null, unlike callback.
    listener.onDismiss();
  }
}
