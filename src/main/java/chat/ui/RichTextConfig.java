/*
 * Markwon plugin for chat text. It sets a theme with no block margin and title-colored links,
 * renders emphasis with Markwon's EmphasisSpan and strikethrough with Android's StrikethroughSpan,
 * and routes link taps to LinkClickHandler. LinkClickHandler also uses the context held here to
 * open user profiles.
 */
package chat.ui;

import android.content.Context;

import app.resources2.ColorResources;
import org.commonmark.node.Emphasis;
import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.core.MarkwonTheme;

public class RichTextConfig extends AbstractMarkwonPlugin {

    public final MessageAdapter messageAdapter;
    public final Context context;

    public RichTextConfig(MessageAdapter messageAdapter, Context context) {
        super();
        this.messageAdapter = messageAdapter;
        this.context = context;
    }

    @Override
    public void configureTheme(MarkwonTheme.Builder callback) {
        // Zero removes the indent Markwon puts before block elements such as lists and quotes.
        callback.blockMargin(0);
        callback.linkColor(context.getResources().getColor(ColorResources.title_color));
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        // appendFactory adds to any factory already registered for Emphasis, while setFactory
        // below replaces any factory registered for Strikethrough.
        builder.appendFactory(Emphasis.class, new SpanFactory() {
                    @Override
                    public Object getSpans(MarkwonConfiguration componentContext, RenderProps componentScope) {
                        return new EmphasisSpan();
                    }
                });
        builder.setFactory(Strikethrough.class, new StrikethroughSpanFactory(this));
    }
    
    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder contextBuilder) {
        // The resolver keeps a reference to this plugin so it can reach the context.
        contextBuilder.linkResolver(new LinkClickHandler(this));
    }
}
