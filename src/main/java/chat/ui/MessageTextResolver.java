/*
 * Replaces @{id} mention tokens in an outgoing text message's raw body with [name](id) links for
 * ids found among the message's mentioned users. call() builds the id map, loops over matches and
 * splices each known one, returning the final text.
 */
package chat.ui;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.util.Utilities;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageTextResolver implements Callable<String> {

    private final MessageAdapter.OutgoingTextViewHolder holder;
    private final MessageHistory message;

    public MessageTextResolver(MessageAdapter.OutgoingTextViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        Pattern mentionPattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        String rawMessage = message.getRawMessage();
        Map<Integer, MentionedUser> userMap = null;
        // Without mentioned users no map is made and the raw body is returned as is, null
        // included. A repeated id keeps the later user.
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            userMap = new HashMap<>();
            for (MentionedUser mentionedUser : message.getMentionUsers()) {
                userMap.put(mentionedUser.getUserId(), mentionedUser);
            }
        }
        if (userMap != null && !userMap.isEmpty()) {
            Matcher mentionMatcher = mentionPattern.matcher(rawMessage);
            while (mentionMatcher.find()) {
                // Strips "@{" and "}": "@{8}" gives 8. A body that is not an integer, such as
                // "8b", makes Integer.valueOf throw out of call().
                String mentionId = rawMessage.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                if (mentionId.length() > 0) {
                    MentionedUser user = userMap.get(Integer.valueOf(mentionId));
                    if (user != null) {
                        // Rewrites this match in the current text, then restarts matching on
                        // the new string. Tokens for unknown users stay as they are.
                        rawMessage = rawMessage.substring(0, mentionMatcher.start()) + "[" + Utilities.getUserName(user.getFirstName(), user.getLastName()) + "](" + mentionId + ")" + rawMessage.substring(mentionMatcher.end());
                        // The new matcher has no region, so find() starts again at index 0.
                        // Earlier tokens with unknown ids are found again and skipped on each
                        // pass.
                        mentionMatcher = mentionPattern.matcher(rawMessage);
                    }
                }
            }
        }
        return rawMessage;
    }
}
