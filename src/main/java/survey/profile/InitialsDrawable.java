/*
 * Draws up to two uppercase letters in white over a solid background color chosen from a lookup
 * map. The constructor works out the initials and color. The first draw call sizes the text and
 * centers it, and later draws reuse that layout.
 */
package survey.profile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cybenex.util.Utilities;

import java.util.Map;

public class InitialsDrawable extends Drawable {

	public String initials;
	public Paint backgroundPaint, textPaint;
	public Map<String, String> colorMap;
	public String defaultText;
	public int textSizePercent;
	public float textX, textY;
	public RectF bounds;

	public InitialsDrawable(String name) {
		// Defaults: text is 33 percent of the height, and the fallback text is empty.
		this(name, 33, "");
	}

	public InitialsDrawable(String name, int textSizePercent,
    				   String defaultText) {
		// This must run before getInitials, which falls back to defaultText.
		this.defaultText = nonNullText(defaultText);
		this.initials = getInitials(name);
		this.textSizePercent = textSizePercent;

		// The map has to be loaded before getBgColorAsPerName below, which reads it.
		this.colorMap = Utilities.GetInitialsColorHashMap();

		// text paint settings
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("white"));
		textPaint
                .setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		// The color is looked up from the raw name rather than the computed initials.
		backgroundPaint.setColor(Color.parseColor(getBgColorAsPerName(name)));
	}

	public final float computeTextSize() {
		// A percentage outside 0 to 100 is reset to 33 and stored. For a bounds height of 90 this
		// gives 90 * 33 / 100 = 29.7.
		if (textSizePercent < 0 || textSizePercent > 100) {
		    textSizePercent = 33;
		}
		return ((float) getBounds().height() * textSizePercent / 100.0f);
	}

	public final float computeTextX() {
        float initialsWidth = textPaint.measureText(initials);

		// Centers the text horizontally: with width 90 and text 30 wide, drawing starts at 45 - 15
		// = 30.
		return (getBounds().width() / 2.0f) - (initialsWidth / 2.0f);
	}

	public final float computeTextY() {
		// Ascent is negative, so subtracting the average of ascent and descent moves the baseline
		// below the middle. This centers the glyphs vertically.
		float textBaseline = getBounds().height() / 2.0f
                - (textPaint.ascent() + textPaint.descent()) / 2.0f;
		return textBaseline;
	}

	public final void updateTextLayout() {
		textPaint.setTextSize(computeTextSize());
		textX = computeTextX();
		textY = computeTextY();
	}

	@Override
	public void draw(Canvas canvas) {
		// The rectangle and text layout are computed once, from the canvas size of the first draw;
		// later draws keep them even if the size changes.
		if (bounds == null) {
			bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
			updateTextLayout();
		}

		canvas.drawRect(bounds, backgroundPaint);

		canvas.drawText(initials, textX, textY, textPaint);
	}

	public final String getBgColorAsPerName(String initials) {
		String resultColor = null;
		// Null or empty input uses the fixed fallback color, as does any key missing from the map.
		if (initials == null || initials.length() <= 0) {
			resultColor = "#AFB2B1";
		}
		else if (initials.length() == 2) {
			char[] charArray = initials.toCharArray();
			if (colorMap.containsKey(String.valueOf(charArray[1]))) {
				resultColor = colorMap.get(String.valueOf(charArray[1]));
			}
			else {
				resultColor = "#AFB2B1";
			}
		}
		else {
			if (colorMap.containsKey(initials)) {
				resultColor = colorMap.get(initials);
			}
			else {
				resultColor = "#AFB2B1";
			}
		}

		return resultColor;
	}

	public final String getInitials(String name) {
		String returnableName = "";
		// Only names of one or two characters become initials. Empty, null or longer names all
		// show defaultText.
		if (TextUtils.isEmpty(name)) {
			returnableName = defaultText;
		}
		else {
			if (name.length() == 2) {
				returnableName = name.substring(0, 2).toUpperCase();
			}
			else if (name.length() == 1) {
				returnableName = name.substring(0, 1).toUpperCase();
			}
			else {
				returnableName = defaultText;
			}
		}
		return returnableName;
	}

	public final String nonNullText(String defaultText) {
		// Null and empty both collapse to the empty string.
		if (!TextUtils.isEmpty(defaultText)) {
			return defaultText;
		}

		return "";
	}

	@Override
	public void setAlpha(int i) {
		// Alpha applies to both text and background so they fade together.
		textPaint.setAlpha(i);
		backgroundPaint.setAlpha(i);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
