/*
 * setLetter stores the trimmed initials, picks a background colour for them from Utilities'
 * initials map and redraws. onDraw first clips to a circle when oval is set, then paints the
 * coloured square with white initials if there is no drawable, or draws the image as usual
 * otherwise. The paints, path and bounds are kept in fields so each draw reuses them instead of
 * allocating.
 */
package com.cybenex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybenex.util.Utilities;

import java.util.Map;

/**
 * Profile picture that shows the user's initials on a colour picked from them until a photo is
 * set; setOval clips it to a circle.
 */
public class AlphabetImageView extends AppCompatImageView {

    /**
     * Never null, since setLetter turns null into "".
     */
    public String letter = "";
    public boolean oval;
    /**
     * Maps an initials key to a colour string for Color.parseColor, with a "DEFAULT" entry used as
     * the fallback.
     */
    public final Map<String, String> colors = Utilities.GetInitialsColorHashMap();
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final Rect textBounds = new Rect();

    public AlphabetImageView(Context context) {
        this(context, null);
    }

    public AlphabetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        // Left alignment lets onDraw centre the text itself from its measured width.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** The initials to show while there is no photo, e.g. "AL". */
    public void setLetter(String letter) {
        this.letter = letter == null ? "" : letter.trim();
        // Two letters use only the second as the key: "AL" looks up "L". Any other length uses the
        // whole string, so "A" looks up "A".
        String key = this.letter.length() == 2 ? this.letter.substring(1) : this.letter;
        // Keys missing from the map fall back to the "DEFAULT" colour.
        String color = colors.containsKey(key) ? colors.get(key) : colors.get("DEFAULT");
        backgroundPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (oval) {
            clipPath.reset();
            // The circle's radius is half the shorter side, so a 100x80 view gets a circle of
            // radius 40 centred at (50, 40).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // An empty string draws nothing special, so the plain image view (which may be blank) is
        // shown.
        if (getDrawable() == null && !TextUtils.isEmpty(letter)) {
            canvas.drawRect(0, 0, w, h, backgroundPaint);
            // Text height is 40% of the shorter side: a 100x80 view uses size 32.
            textPaint.setTextSize(Math.min(w, h) * 0.4f);
            textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
            // x centres the measured width. y puts the baseline half the glyph bounds' height
            // below the middle, which centres the letters vertically.
            canvas.drawText(letter, w / 2f - textPaint.measureText(letter) / 2f, h / 2f + textBounds.height() / 2f, textPaint);
            // Returning here skips super.onDraw, so no image is drawn under the initials.
            return;
        }
        super.onDraw(canvas);
    }
}
