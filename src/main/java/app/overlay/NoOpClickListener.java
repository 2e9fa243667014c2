/*
 * Click listener whose onClick ignores the click entirely.
 */
package app.overlay;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  @Override public void onClick(View v) {
    // do nothing!
  }
}
