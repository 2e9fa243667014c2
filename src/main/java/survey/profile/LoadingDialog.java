/*
 * A non-cancelable, indeterminate progress dialog with a transparent window and a custom layout.
 * Its spinner is tinted with a chosen color, or with a default color resource when none is set.
 * The bar is found in onCreate, made visible on show and hidden on dismiss.
 */
package survey.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

public class LoadingDialog extends ProgressDialog {
  public ProgressBar progressBar;
  /**
   * Zero means no color has been set, so a fully transparent tint can never be chosen.
   */
  public int color;
  
  public LoadingDialog(Context context) {
    super(context);
  }

  /**
   * Not cancelable, so back presses and outside touches do not close it; the caller must call
   * dismiss.
   */
  public static LoadingDialog create(Context context) {
    LoadingDialog dialog = new LoadingDialog(context);
    dialog.setIndeterminate(true);
    dialog.setCancelable(false);
    return dialog;
  }

  public int getColor() {
    return this.color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void dismiss() {
    super.dismiss();
    // progressBar is null before the first show.
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.GONE);
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A color value of 0 is fully transparent, so only the custom layout's own content is visible.
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    setContentView(LayoutIds.custom_progress_dialog);

    this.progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
  }

  public void show() {
    // super.show runs onCreate on first display, which finds progressBar; the bar is null before
    // that.
    super.show();
    if (getColor() != 0) {
      // SRC_IN keeps the spinner's shape and replaces its pixels with the tint color.
      this.progressBar.getIndeterminateDrawable().setColorFilter(getColor(),
          PorterDuff.Mode.SRC_IN);
    } else {
      this.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(),
              ColorRes.blue_default), PorterDuff.Mode.SRC_IN);
    }
    this.progressBar.setVisibility(View.VISIBLE);
  }
}
