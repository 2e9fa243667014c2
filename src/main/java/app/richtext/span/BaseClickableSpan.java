package app.richtext.span;

import android.text.style.ClickableSpan;

/**
 * Base Clickable span
 */
public abstract class BaseClickableSpan extends ClickableSpan {
}
