package chat.ui;

import android.text.style.StrikethroughSpan;

import app.core.richtext.ComponentContext;
import app.core.richtext.ComponentProvider;
import app.core.richtext.ComponentScope;

/**
 * Makes a strikethrough span. A new span is returned each time, because one span instance cannot
 * be shared across ranges.
 */
public class StrikethroughSpanFactory implements ComponentProvider {
    
    public final RichTextConfig richTextConfig;

    public StrikethroughSpanFactory(RichTextConfig richTextConfig) {
        this.richTextConfig = richTextConfig;
    }
    
    @Override 
    public Object create(ComponentContext context, ComponentScope componentScope) {
        return new StrikethroughSpan();
    }
}
