/*
 * Touch handler that tracks the PressableSpan under the finger, keeping it in pressedSpan between
 * events. A press marks and selects the span, moving off it cancels the press, and any other
 * action releases it and lets LinkMovementMethod deliver the click.
 */
package autolink.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanTouchHandler extends LinkMovementMethod {

	public PressableSpan pressedSpan;

	public final PressableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Maps the touch to layout coordinates: x=50 with 10px left padding and 5px scroll gives
		// 45.
		x -= widget.getTotalPaddingLeft();
		y -= widget.getTotalPaddingTop();
		x += widget.getScrollX();
		y += widget.getScrollY();
		Layout layout = widget.getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);
		PressableSpan[] spans = buffer.getSpans(off, off, PressableSpan.class);

		// If we pressed an area outside the text itself, then spans will be of
		// size 0.
		if (spans.length > 0) {
			return spans[0];
		}

		return null;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int eventAction = event.getAction();
		if (eventAction == MotionEvent.ACTION_DOWN) {
			pressedSpan = findSpanAt(widget, buffer, event);
			if (pressedSpan != null) {
				pressedSpan.setPressed(true);
				Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
			}
		} else if (eventAction == MotionEvent.ACTION_MOVE) {
			PressableSpan movedSpan = findSpanAt(widget, buffer, event);
			if (pressedSpan != null) {
				// Leaving the span cancels the press, so a later release clicks nothing.
				if (movedSpan != pressedSpan) {
					pressedSpan.setPressed(false);
					pressedSpan = null;
					Selection.removeSelection(buffer);
				}
			}
		} else {
			if (pressedSpan != null) {
				pressedSpan.setPressed(false);
				// Forwarded only when a press survived, so a release after a cancelled press
				// triggers no click.
				super.onTouchEvent(widget, buffer, event);
			}
			pressedSpan = null;
			Selection.removeSelection(buffer);
		}
		// Every event is consumed.
		return true;
	}

}
