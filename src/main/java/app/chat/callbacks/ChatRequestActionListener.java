package app.chat.callbacks;

import io.noties.markwon.AbstractMarkwonPlugin;
import org.commonmark.parser.Parser;
import org.commonmark.parser.InlineParserFactory;

import com.cybenex.chat.activities.ChatActivity;

/**
 * Hands the fixed inline parser factory it was built with to the Markdown parser.
 */
public class ChatRequestActionListener extends AbstractMarkwonPlugin {
    public final ChatActivity activity;
    public final InlineParserFactory request;

    public ChatRequestActionListener(ChatActivity activity, InlineParserFactory request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void configureParser(Parser.Builder callback) {
        callback.inlineParserFactory(request);
    }
}
