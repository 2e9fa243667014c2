/*
 * Base clickable span whose text color follows a pressed flag; SpanTouchHandler toggles that flag
 * during touches, and subclasses supply onClick.
 */
package autolink.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan {

	/**
	 * Stored only; updateDrawState never reads it, and the three-argument constructor leaves it
	 * false.
	 */
	public boolean bold;

    /**
     * Selects pressedColor over normalColor on the next draw.
     */
    public boolean pressed;

    public int normalColor;

    public int pressedColor;

    public boolean underlined;

    public PressableSpan(int normalColor, int pressedColor, boolean underlined, boolean bold) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underlined = underlined;
        this.bold = bold;
    }

    public PressableSpan(int normalColor, int pressedColor, boolean underlined) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underlined = underlined;
    }

    public void setPressed(boolean value) {
        pressed = value;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {

        super.updateDrawState(drawState);
        drawState.setColor(pressed ? pressedColor : normalColor);
        // Clears the background highlight and the underline that ClickableSpan applies.
        drawState.bgColor = 0;
        drawState.setUnderlineText(false);

    }

}
