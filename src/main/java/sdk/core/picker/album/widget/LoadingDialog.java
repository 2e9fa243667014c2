/*
 * Builds a wait dialog entirely in code, with no layout resource: a white horizontal row holding
 * an indeterminate spinner and a text view, on a transparent window. The constructor creates both
 * views and blocks cancelling. After that, setWidget tints the spinner and setMessage sets the
 * text, in either order.
 */
package sdk.core.picker.album.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * Non-cancellable wait dialog of the picker: a spinner and a message, while files are prepared.
 */
public class LoadingDialog extends Dialog {

    /**
     * Public and final: created once in the constructor and reachable by callers.
     */
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Neither Back nor a tap outside closes it, so whoever shows it must also dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp converted to pixels: at density 2.0 this is 48 px, used on all four sides of the
        // row.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        // Left padding only, to space the text from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
        // The window's own background becomes transparent so only the white row shows; getWindow
        // can return null, hence the check.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The spinner takes the widget's toolbar colour. */
    public void setWidget(Widget widget) {
        // mutate gives this spinner its own drawable state, so the tint does not spread to other
        // spinners sharing that drawable.
        progressBar.getIndeterminateDrawable().mutate().setTint(widget.getToolBarColor());
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }
}
