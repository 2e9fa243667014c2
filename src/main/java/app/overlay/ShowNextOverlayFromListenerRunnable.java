/*
 * Runnable that advances the overlay tour held by its OverlayNextCallback. It ends the tour when
 * no item follows the current position. Otherwise, unless the shared overlaysDisabled flag is set,
 * it makes the layout visible and opens the next item through OverlayHelper.
 */
package app.overlay;

import android.view.View;

public class ShowNextOverlayFromListenerRunnable implements Runnable {
  public final OverlayNextCallback outer;

  public ShowNextOverlayFromListenerRunnable(final OverlayNextCallback outer) {
    this.outer = outer;
  }

  @Override public void run() {
    // Example: with 3 items, position 1 moves on to item 2. Position 2 gives 3 >= 3 and ends the
    // tour, and the hidden layout then keeps the block below from showing anything.
    if (outer.position + 1 >= outer.overlays.size()) {
      // we're done!
      outer.layout.setVisibility(View.GONE);
      OverlayHelper.overlayShowing = false;
      outer.listener.onDismiss();
    } else if (outer.layout.getVisibility() != View.VISIBLE && !OverlayHelper.overlaysDisabled) {
      outer.layout.setVisibility(View.VISIBLE);
      outer.layout.bringToFront();
    }
    // show the next overlay
    if (outer.layout.getVisibility() == View.VISIBLE
        && !OverlayHelper.overlaysDisabled) {
      // The menus and featured items open through showItem. Any other non-null item opens through
      // showRecognitionSkipOverlay.
      if (outer.position + 1 < outer.overlays.size() && (outer.overlays.get(outer.position + 1)
          .getSummary()
          .equals("overlay_menu_menus") || outer.overlays.get(outer.position + 1)
          .getSummary()
          .equals("overlay_menu_featured"))) {
        OverlayHelper.showItem(outer.context, outer.layout, outer.stepIndex,
            outer.overlays.get(outer.position + 1).getSummary(), outer.position + 1, outer.overlays,
            outer.screenTag, outer.overlayTag, outer.listener);
      } else if (outer.position + 1 < outer.overlays.size()
          && outer.overlays.get(outer.position + 1) != null) {
        OverlayHelper.showRecognitionSkipOverlay(outer.context, outer.layout, outer.stepIndex,
            outer.overlays.get(outer.position + 1)
                .getSummary(), outer.position + 1, outer.overlays, outer.screenTag, outer.overlayTag,
            outer.listener);
      }
    }
  }
}
