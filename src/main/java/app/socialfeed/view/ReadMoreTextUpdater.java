/*
 * Runnable that cuts a ReadMoreTextView down to its line limit and appends "..." plus a clickable
 * more label. If the layout already fits within the limit, it marks the view unmeasured, resets
 * the height to wrap content and stops. Otherwise it marks the view measured, cuts the text near
 * the end of the last allowed line and puts a ReadMoreClickableSpan with LinkMovementMethod on the
 * label.
 */
package app.socialfeed.view;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;

import com.cybenex.socialfeed.view.ReadMoreTextView;
import com.cybenex.util.Utilities;

public class ReadMoreTextUpdater implements Runnable {
    public final CharSequence text;
    public final ReadMoreTextView textView;

    public ReadMoreTextUpdater(ReadMoreTextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            ReadMoreTextView.trimLinesOf(this.textView);
            // A null layout skips this shortcut and also skips the trimming further down.
            if (this.textView.getLayout() != null && this.textView.getLayout().getLineCount() <= ReadMoreTextView.trimLinesOf(this.textView)) {
                ReadMoreTextView.setHasMeasured(this.textView, false);
                this.textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.textView.requestLayout();
                return;
            }
            ReadMoreTextView.setHasMeasured(this.textView, true);
            int end = 0;
            ReadMoreTextView.setTrimOffset(this.textView, ReadMoreTextView.trimLinesOf(this.textView) + 1);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.textView.getLayoutParams();
            Layout layout = this.textView.getLayout();
            if (layout != null) {
                // Past the check above, the line count always exceeds the limit. Texts under 200
                // characters drop only one character. Longer ones leave room for the label plus 4
                // plus rightMargin/5. For example, with kept lines ending at 300, label "more" and
                // a margin of 20: end = 300 - (4 + 4 + 4) = 288.
                if (this.text.toString().length() < 200 && layout != null && layout.getLineCount() > ReadMoreTextView.trimLinesOf(this.textView)) {
                    end = this.text.toString().substring(layout.getLineStart(0), layout.getLineEnd(ReadMoreTextView.trimLinesOf(this.textView) - 1)).length() - 1;
                } else {
                    end = this.text.toString().substring(layout.getLineStart(0), layout.getLineEnd(ReadMoreTextView.trimLinesOf(this.textView) - 1)).length() - (ReadMoreTextView.moreLabelOf(this.textView).length() + 4 + (marginLayoutParams.rightMargin / 5));
                }
                // If end comes out negative, subSequence throws and the catch logs it, leaving the
                // text unchanged.
                SpannableString span = SpannableString.valueOf(new SpannableStringBuilder(this.text.subSequence(0, end)).append("...").append(ReadMoreTextView.moreLabelOf(this.textView)));
                // The span covers only the label characters at the very end, not the ellipsis.
                span.setSpan(new ReadMoreClickableSpan(this), span.length() - ReadMoreTextView.moreLabelOf(this.textView).length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.textView.setText(span);
                // LinkMovementMethod is what sends taps on the text to its ClickableSpan.
                this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }
}
