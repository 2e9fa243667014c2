/*
 * Markwon span factory that gives each strikethrough node a new Android StrikethroughSpan;
 * getSpans does not read the RichTextConfig held here.
 */
package chat.ui;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public class StrikethroughSpanFactory implements SpanFactory {
    
    public final RichTextConfig richTextConfig;

    public StrikethroughSpanFactory(RichTextConfig richTextConfig) {
        this.richTextConfig = richTextConfig;
    }
    
    @Override 
    public Object getSpans(MarkwonConfiguration context, RenderProps componentScope) {
        // A new span is made for each node, because attaching one span object to a second range
        // moves it off the first.
        return new StrikethroughSpan();
    }
}
