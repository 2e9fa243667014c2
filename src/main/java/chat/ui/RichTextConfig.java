package chat.ui;

import android.content.Context;

import app.resources2.ColorResources;
import app.core.components.ChatImageComponent;
import app.core.components.ChatSessionComponent;
import app.core.richtext.ChatActionBase;
import app.core.richtext.ComponentContext;
import app.core.richtext.ComponentFactory;
import app.core.richtext.ComponentProvider;
import app.core.richtext.ComponentScope;
import app.core.richtext.SpanRegistry;
import app.core.richtext.TextTheme;

/**
 * Sets up rich text for chat messages: theme, span providers and link handling, with the adapter
 * and context held for them.
 */
public class RichTextConfig extends ChatActionBase {

    public final MessageAdapter messageAdapter;
    public final Context context;

    public RichTextConfig(MessageAdapter messageAdapter, Context context) {
        super();
        this.messageAdapter = messageAdapter;
        this.context = context;
    }

    @Override
    public void configureTheme(TextTheme.Builder callback) {
        // Zero indent keeps block content level with the message text.
        callback.setIndent(0);
        callback.setAccentColor(context.getResources().getColor(ColorResources.title_color));
    }

    @Override
    public void configureSpans(SpanRegistry.Builder builder) {
        // addProvider appends to this type, while setProvider replaces any provider already set
        // for it.
        builder.addProvider(ChatImageComponent.class, new ComponentProvider() {
                    @Override
                    public Object create(ComponentContext componentContext, ComponentScope componentScope) {
                        return new ComponentFactory();
                    }
                });
        builder.setProvider(ChatSessionComponent.class, new StrikethroughSpanFactory(this));
    }
    
    @Override
    public void configureContext(ComponentContext.Builder contextBuilder) {
        // Every link click in rendered text goes through LinkClickHandler.
        contextBuilder.setLinkClickListener(new LinkClickHandler(this));
    }
}
