/*
 * Draws a scrolling bar graph. addAmplitude appends a value and drops the oldest so the list never
 * holds more bars than the current width fits. onDraw walks the list from the newest entry to the
 * oldest, stepping left from the right edge.
 */
package app.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of the microphone amplitude while recording, newest on the right, in the widget's title
 * colour. The recorder adds one amplitude (0 to 32767) per tick and invalidates the view.
 */
public class RecordVisualizerView extends View {

    public static final int MAX_AMPLITUDE = 32767;
    public static final int BAR_WIDTH = 4;
    public static final int BAR_GAP = 2;

    public final List<Integer> amplitudes = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordVisualizerView(Context context, Widget widget, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(widget.getTitleColor());
        paint.setStrokeWidth(BAR_WIDTH);
    }

    public void addAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        // Each bar takes 6 px of width (4 plus a 2 px gap), so a 300 px wide view keeps 50 values.
        // Before layout getWidth() is 0, so maxBars is 0 and the loop below trims nothing.
        int maxBars = getWidth() / (BAR_WIDTH + BAR_GAP);
        while (maxBars > 0 && amplitudes.size() > maxBars) amplitudes.remove(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int middle = getHeight() / 2;
        float x = getWidth();
        // The x > 0 test stops drawing once the next bar would fall past the left edge.
        for (int i = amplitudes.size() - 1; i >= 0 && x > 0; i--) {
            // half is a share of half the height: in a 200 px tall view, 16384 gives about 50 px
            // above and below the middle.
            float half = (float) amplitudes.get(i) / MAX_AMPLITUDE * middle;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            x -= BAR_WIDTH + BAR_GAP;
        }
    }
}
