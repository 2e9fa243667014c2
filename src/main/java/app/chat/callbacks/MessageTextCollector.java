package app.chat.callbacks;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.chat.new_models.MessageHistory;

import java.util.Set;

/**
 * Joins the messages of type "text" into one string, one message per line.
 */
public class MessageTextCollector implements io.reactivex.functions.Function<Set<MessageHistory>, Object> {

    public final ChatActivity activity;

    public MessageTextCollector(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(final Set<MessageHistory> s) throws Exception {
        // Empty input, or a set with no "text" entries, yields an empty string. Every kept line
        // ends with a newline, including the last.
        String shareContent = "";
        for (final MessageHistory history : s) {
            // Throws NullPointerException if a message has a null type.
            if (history.getType().equals("text")) {
                shareContent += history.getMessage() + "\n";
            }
        }
        return shareContent;
    }
}
