/*
 * setText keeps the full text, resets the view to collapsed with no cut point, and registers a
 * global-layout listener. calculateLineEndIndex reads the cut from the finished layout, and
 * updateText rebuilds the shown text from fullText. Both are static and take the view, so code
 * outside the class can drive them. setTextInternal calls TextView.setText directly, so showing
 * trimmed or expanded text never resets fullText, readMore or lineEndIndex.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.text.Layout;
import android.text.style.ClickableSpan;
import android.text.TextPaint;

import app.resources2.ColorResources;
import app.resources2.StringResources;
import app.socialfeed.view.ReadMoreContentLayoutListener;

/**
 * TextView that shows at most trimLines lines followed by "... Read more"; once laid out, the cut
 * point (lineEndIndex) is taken from the layout. A click on the label expands the text (and shows
 * "Read less"), unless a view-more listener is set, which then gets the click instead.
 */
public class ReadMoreTextViewForContent extends TextView {

    /**
     * A value of 0 or less turns trimming off: no listener is registered and lineEndIndex stays
     * -1.
     */
    public int trimLines = 5;
    /**
     * Character offset in fullText where the collapsed text is cut. -1 means no cut, and
     * updateText then leaves the shown text unchanged.
     */
    public int lineEndIndex = -1;
    /**
     * true shows the collapsed text with the more label, false shows the whole text with the less
     * label. LabelSpan flips it.
     */
    public boolean readMore = true;
    public CharSequence fullText;
    public BufferType bufferType = BufferType.NORMAL;
    public String moreLabel;
    public String lessLabel;
    public int labelColor;
    /**
     * When this is set, a label click goes only to onScrollEnd and the text never toggles.
     */
    public app.callback.ScrollCallback viewMoreClickListener;

    public ReadMoreTextViewForContent(Context context) {
        this(context, null);
    }

    public ReadMoreTextViewForContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each label is two string resources joined with no separator.
        moreLabel = context.getString(StringResources.read) + context.getString(StringResources.more);
        lessLabel = context.getString(StringResources.read) + context.getString(StringResources.less);
        labelColor = context.getResources().getColor(ColorResources.social_feed_username_color);
    }

    /**
     * Registers a new layout listener so the cut point is taken again with the new line count.
     */
    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
        onGlobalLayoutLineEndIndex();
    }

    public void setViewMoreClickListener(app.callback.ScrollCallback viewMoreClickListener) {
        this.viewMoreClickListener = viewMoreClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        readMore = true;
        lineEndIndex = -1;
        // New text always starts collapsed. The listener is added before super.setText, so it is
        // in place for the layout pass that the new text triggers.
        onGlobalLayoutLineEndIndex();
        super.setText(text, type);
    }

    /**
     * Each call adds another listener. The guard skips this when there is no text or trimming is
     * off.
     */
    public final void onGlobalLayoutLineEndIndex() {
        if (fullText != null && trimLines > 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreContentLayoutListener(this));
        }
    }

    /**
     * The cut point leaves room for the label on the last shown line.
     */
    public static void calculateLineEndIndex(ReadMoreTextViewForContent view) {
        Layout layout = view.getLayout();
        if (layout == null || view.trimLines <= 0) {
            view.lineEndIndex = -1;
        } else if (layout.getLineCount() > view.trimLines) {
            int end = layout.getLineEnd(view.trimLines - 1) - (view.moreLabel.length() + 4);
            view.lineEndIndex = Math.max(end, 0);
        } else {
            view.lineEndIndex = -1;
        }
    }

    public static void updateText(ReadMoreTextViewForContent view) {
        CharSequence text = view.fullText;
        // Returns early when there is no cut point or the cut would not shorten the text, so
        // whatever setText showed stays.
        if (text == null || view.lineEndIndex < 0 || view.lineEndIndex >= text.length()) {
            return;
        }
        SpannableStringBuilder builder;
        if (view.readMore) {
            // Collapsed: characters 0 to lineEndIndex of the full text, then "... " and the more
            // label. The copy keeps the spans that fall in that range.
            builder = new SpannableStringBuilder(text, 0, view.lineEndIndex).append("... ").append(view.moreLabel);
            view.setLabelSpan(builder, view.moreLabel);
        } else {
            builder = new SpannableStringBuilder(text).append(" ").append(view.lessLabel);
            view.setLabelSpan(builder, view.lessLabel);
        }
        // Goes through setTextInternal so the override does not reset the state or register
        // another listener.
        view.setTextInternal(builder);
        // Without LinkMovementMethod the ClickableSpan on the label would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setTextInternal(CharSequence text) {
        super.setText(text, bufferType);
    }

    public final void setLabelSpan(SpannableStringBuilder builder, String label) {
        // The span covers exactly the last label.length() characters, which are the label just
        // appended.
        builder.setSpan(new LabelSpan(), builder.length() - label.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The clickable "Read more"/"Read less" label, drawn without underline in the label colour.
     */
    public class LabelSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // A listener, when set, takes the click and returns before the toggle, so the text
            // stays collapsed.
            if (viewMoreClickListener != null) {
                viewMoreClickListener.onScrollEnd();
                return;
            }
            // Rebuilds from fullText using the lineEndIndex already computed, without waiting for
            // another layout pass.
            readMore = !readMore;
            updateText(ReadMoreTextViewForContent.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(labelColor);
        }
    }
}
