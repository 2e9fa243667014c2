/*
 * Converts @{id} mention tokens in an incoming text message's raw body into [name](id) links.
 * call() maps mentioned users by id, then replaces each token whose id is known, keeping the rest,
 * and returns the rewritten body.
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

public class MessageMentionResolver implements Callable<String> {

    private final MessageAdapter.IncomingTextViewHolder holder;
    private final MessageHistory message;

    public MessageMentionResolver(MessageAdapter.IncomingTextViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        Pattern mentionPattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        String rawMessage = message.getRawMessage();
        Map<Integer, MentionedUser> userMap = null;
        // The lookup map exists only when the message has mentioned users. Repeated ids keep the
        // later user. With no users the raw body is returned unchanged, even if null.
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            userMap = new HashMap<>();
            for (MentionedUser mentionedUser : message.getMentionUsers()) {
                userMap.put(mentionedUser.getUserId(), mentionedUser);
            }
        }
        if (userMap != null && !userMap.isEmpty()) {
            Matcher mentionMatcher = mentionPattern.matcher(rawMessage);
            while (mentionMatcher.find()) {
                // Offsets +2 and -1 strip "@{" and "}", so "@{15}" yields 15. The lazy pattern
                // closes at the first "}". A non-integer body like "1 5" throws
                // NumberFormatException out of call().
                String mentionId = rawMessage.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                if (mentionId.length() > 0) {
                    MentionedUser user = userMap.get(Integer.valueOf(mentionId));
                    if (user != null) {
                        // The matched token is replaced, and matching resumes after the inserted
                        // link on the rewritten string. Unknown ids remain as raw tokens.
                        String link = "[" + Utilities.getUserName(user.getFirstName(), user.getLastName()) + "](" + mentionId + ")";
                        int linkEnd = mentionMatcher.start() + link.length();
                        rawMessage = rawMessage.substring(0, mentionMatcher.start()) + link + rawMessage.substring(mentionMatcher.end());
                        mentionMatcher = mentionPattern.matcher(rawMessage);
                        // Example: a token at index 0 replaced by a 9-character link restarts
                        // matching at index 9 of the new string.
                        mentionMatcher.region(linkEnd, rawMessage.length());
                    }
                }
            }

        }
        return rawMessage;
    }
}
