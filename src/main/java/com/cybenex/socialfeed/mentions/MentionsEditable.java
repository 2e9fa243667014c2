package com.cybenex.socialfeed.mentions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import app.mention.parcel.MentionsEditableCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Editable text that keeps MentionSpans and can parcel them together with their ranges.
 */
public class MentionsEditable extends SpannableStringBuilder implements Parcelable {

    public static final Parcelable.Creator<MentionsEditable> CREATOR;

    static {
        CREATOR = new MentionsEditableCreator();
    }


    public MentionsEditable(CharSequence source) {
        super(source);
    }

    /**
     * @return a list of the mention spans in this {@link MentionsEditable}.
     */
    public List<MentionSpan> getMentionSpans() {
        MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);

        // Arrays.asList gives a fixed-size list, so callers cannot add or remove items.
        return spans != null ? Arrays.asList(spans) : new ArrayList<>();
    }

    /**
     * Returns the first mention whose end equals index, or null if there is none.
     */
    public MentionSpan getMentionSpanEndingAt(int index) {
        MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);

        if (spans != null) {
            for (MentionSpan span : spans) {
                if (getSpanEnd(span) == index) {
                    return span;
                }
            }
        }

        return null;
    }

    /**
     * Sets a span, skipping character styles over existing {@link MentionSpan}s.
     * @param what -- the object to be spanned over the specified range
     * @param start -- the start character of the region to be spanned
     * @param end -- the end character of the region to be spanned
     */
    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Don't set a character style over an existing mention span
        if (what instanceof CharacterStyle) {
            // Any mention in or overlapping the range blocks the style.
            MentionSpan[] spans = getSpans(start, end, MentionSpan.class);

            if (spans != null && spans.length > 0) {
                return;
            }
        }

        // Keep the selection at 0 while the text is empty
        if ((what == Selection.SELECTION_START || what == Selection.SELECTION_END) && length() == 0) {
            start = 0;
            end = 0;
        }

        super.setSpan(what, start, end, flags);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: the text, the span count, then for each span its start, its end and its own
        // fields. The Parcel constructor reads them back in this order.
        dest.writeString(this.toString());

        List<MentionSpan> spans = getMentionSpans();
        int spanCount = spans.size();
        dest.writeInt(spanCount);

        if (spanCount > 0) {
            MentionSpan span;
            for (int i = 0; i < spanCount; ++i) {
                span = spans.get(i);
                dest.writeInt(getSpanStart(span));
                dest.writeInt(getSpanEnd(span));
                span.writeToParcel(dest, flags);
            }
        }
    }

    public MentionsEditable(Parcel in) {
        super(in.readString());

        int spanCount = in.readInt();

        if (spanCount > 0) {
            MentionSpan span;
            int start;
            int end;
            for (int i = 0; i < spanCount; ++i) {
                start = in.readInt();
                end = in.readInt();

                // The span's fields follow its range directly, so MentionSpan(Parcel) must read
                // exactly what its writeToParcel wrote.
                span = new MentionSpan(in);

                // MentionSpan is a CharacterStyle, so this call goes through the overlap check in
                // setSpan. A span overlapping one restored earlier is dropped.
                setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * On an insertion, if the inserted block equals the characters just before the insertion point,
     * only the character preceding the insertion point is removed instead.
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // Applies only to pure insertions where tb is longer than one character. The block is
        // compared with the text ending one character before the cursor. For example, with text
        // "hix" and "hi" inserted at 3, the window is 0..2 ("hi"). It matches, so only the "x" is
        // removed, leaving "hi". Lengths can only match when tbstart is 0.
        if (start == end) {
            int subStart = start - tbend - 1;

            if (subStart >= 0 && tb.length() > 1) {
                String blockChars = tb.subSequence(tbstart, tbend).toString();
                String matchChars = this.subSequence(subStart, start - 1).toString();

                if (blockChars.equals(matchChars)) {
                    return super.replace(start - 1, start, "", 0, 0);
                }
            }
        }

        return super.replace(start, end, tb, tbstart, tbend);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
