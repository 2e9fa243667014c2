/*
 * A TextView that limits its text to trimLines lines and leaves the trimming to a
 * ReadMoreTextUpdater, which setTextWithReadMore posts after setting the text. The static
 * accessors and setters let that helper read the line limit, the more label, its color and the
 * listener, and write hasMeasured and trimOffset. onMeasure uses hasMeasured to let the first
 * measure after new text size freely. Later passes keep the height from dropping below the last
 * recorded height.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import app.callback.ScrollCallback;
import app.socialfeed.view.ReadMoreTextUpdater;
import app.resources2.ColorResources;
import app.resources2.StringResources;
import app.resources2.ResStyleable;

import com.cybenex.util.Utilities;

public class ReadMoreTextView extends TextView {

    public Context context;
    public int trimLines = 5;
    public int defaultTrimLines = 5;

    public int trimOffset = 0;
    public boolean hasMeasured = false; //This flag state whether onMeasure method is called for first time after setText or not

    public String moreLabel = "Read More"; //Label to be shown for more action
    public String lessLabel = "Read less";

    /**
     * These initializers run after the TextView constructor has returned, so getResources() is
     * available here.
     */
    public int moreLabelColor = getResources().getColor(ColorResources.social_feed_username_color);
    public int lessLabelColor = getResources().getColor(ColorResources.social_feed_username_color);

    public int lastHeight = 0;

    public ScrollCallback readMoreListener;

    public ReadMoreTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        readAttributes(attrs);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
        this.context = context;
        readAttributes(attrs);

    }

    /**
     * The context field is assigned before readAttributes because readAttributes reads it. The
     * shorter constructors delegate here and then repeat both steps with the same attributes.
     */
    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);
    }

    // Accessors used by the trimming helper
    public static int trimLinesOf(ReadMoreTextView view) {
        return view.trimLines;
    }

    public static String moreLabelOf(ReadMoreTextView view) {
        return view.moreLabel;
    }

    public static ScrollCallback readMoreListenerOf(ReadMoreTextView view) {
        return view.readMoreListener;
    }

    public static int moreLabelColorOf(ReadMoreTextView view) {
        return view.moreLabelColor;
    }

    /**
     * Reports the configured trim limit rather than the number of laid-out lines.
     */
    @Override
    public int getLineCount() {
        return trimLines;
    }

    public final void readAttributes(AttributeSet attrs) {
        // The more label comes from string resources and replaces the "Read More" default; the
        // less label keeps its default.
        moreLabel = context.getString(StringResources.read) + context.getString(StringResources.more);


        TypedArray theme = getContext().obtainStyledAttributes(attrs, ResStyleable.ReadMoreTextView);

        // Falls back to five lines when the trimLines attribute is absent.
        trimLines = theme.getInt(ResStyleable.ReadMoreTextView_trimLines, defaultTrimLines);

        theme.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMaxLines(trimLines);
        // After new text, the minimum height is reset to 0 so the view can shrink to fit. Later
        // passes first set the minimum to lastHeight, so a height of 120 recorded earlier keeps
        // the view at least 120 high.
        if (!hasMeasured){
            setMinimumHeight(0);
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            return;
        }
        if (lastHeight > 0) {
            setMinimumHeight(lastHeight);
        }


        if (hasMeasured){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // getHeight gives the size from the most recent layout, and the next pass uses it as
            // its floor.
            lastHeight = getHeight();
        }

    }

    public String getLessLabel() {
        return lessLabel;
    }

    public void setLessLabel(String lessLabel) {
        this.lessLabel = lessLabel;
    }

    public int getLessLabelColor() {
        return lessLabelColor;
    }

    public void setLessLabelColor(int lessLabelColor) {
        this.lessLabelColor = lessLabelColor;
    }

    public String getMoreLabel() {
        return moreLabel;
    }

    public int getMoreLabelColor() {
        return moreLabelColor;
    }

    public void setMoreLabelColor(int moreLabelColor) {
        this.moreLabelColor = moreLabelColor;
    }

    public void setReadMoreOnClickListener(ScrollCallback readMoreListener) {
        this.readMoreListener = readMoreListener;
    }

    public void setLineCount(int trimLines) {
        this.trimLines = trimLines;
    }

    public void setMoreLabel(String moreLabel) {
        this.moreLabel = moreLabel;
    }

    public synchronized void setTextWithReadMore(final CharSequence text) {
        try {
            // Null text leaves the current content unchanged.
            if (text == null) return;
            hasMeasured = false;
            setMaxLines(trimLines);
            setText(text);
            // LinkMovementMethod lets clickable spans in the text react to taps.
            setMovementMethod(LinkMovementMethod.getInstance());
            // The updater runs later from the view's message queue, after this call has returned.
            post(new ReadMoreTextUpdater(this, text));
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }

    /**
     * Both static setters return the value they store.
     */
    public static boolean setHasMeasured(ReadMoreTextView view, boolean hasMeasured) {
        view.hasMeasured = hasMeasured;
        return hasMeasured;
    }

    public static int setTrimOffset(ReadMoreTextView view, int offset) {
        view.trimOffset = offset;
        return offset;
    }
}
