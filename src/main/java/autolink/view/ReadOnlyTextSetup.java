/*
 * UI-thread step after CommentRenderTask. It shows the prepared spanned text with end ellipsizing
 * and span touch handling, then makes the view non-focusable, non-selectable and cursorless.
 */
package autolink.view;

import android.text.InputType;
import android.text.TextUtils;

import com.cybenex.util.Utilities;

public class ReadOnlyTextSetup implements Runnable {

	public final CommentRenderTask renderTask;

	public ReadOnlyTextSetup(CommentRenderTask renderTask) {
		this.renderTask = renderTask;
	}

	@Override
	public void run() {
		try {
			renderTask.view.setEllipsize(TextUtils.TruncateAt.END);
			renderTask.view.setText(renderTask.view.spannedText);
			renderTask.view.setMovementMethod(new SpanTouchHandler());

			// Failures in the read-only settings are logged separately, so the text set above
			// still shows.
			try {
				renderTask.view.clearFocus();
				renderTask.view.setFocusable(false);
				renderTask.view.setLongClickable(false);
				renderTask.view.setTextIsSelectable(false);
				renderTask.view.setCursorVisible(false);
				renderTask.view.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} catch (Exception e) {
				Utilities.Log(e);
			}
		} catch (Exception e) {
			Utilities.Log(e);
		}
	}

}
