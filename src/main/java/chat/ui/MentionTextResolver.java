/*
 * Turns @{id} mention tokens in an outgoing image's raw caption into [name](id) links, resolving
 * ids against the message's mentioned users. call() builds the id map, scans the caption, splices
 * each resolved token and returns the result.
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

public class MentionTextResolver implements Callable<String> {
    private final MessageAdapter.OutgoingImageViewHolder holder;
    private final MessageHistory message;

    public MentionTextResolver(MessageAdapter.OutgoingImageViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        Pattern mentionPattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        String rawMessage = message.getAttachment().getRawCaption();
        Map<Integer, MentionedUser> userMap = null;
        // Only built when mentioned users exist. For a repeated user id the last entry wins. With
        // no users the caption returns unchanged, null included.
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            userMap = new HashMap<>();
            for (MentionedUser mentionedUser : message.getMentionUsers()) {
                userMap.put(mentionedUser.getUserId(), mentionedUser);
            }

        }
        if (userMap != null && !userMap.isEmpty()) {
            Matcher mentionMatcher = mentionPattern.matcher(rawMessage);
            while (mentionMatcher.find()) {
                // Cuts "@{" and "}" off the match: "@{7}" gives "7" and "@{-7}" gives -7. A body
                // that is not an integer, such as "7a", throws NumberFormatException from
                // Integer.valueOf.
                String mentionId = rawMessage.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                if (mentionId.length() > 0) {
                    MentionedUser user = userMap.get(Integer.valueOf(mentionId));
                    if (user != null) {
                        // The matched token is replaced in place, and the matcher resumes on the new
                        // string just after the inserted link. Ids with no matching user stay raw.
                        String link = "[" + Utilities.getUserName(user.getFirstName(), user.getLastName()) + "](" + mentionId + ")";
                        int resume = mentionMatcher.start() + link.length();
                        rawMessage = rawMessage.substring(0, mentionMatcher.start()) + link + rawMessage.substring(mentionMatcher.end());
                        mentionMatcher = mentionPattern.matcher(rawMessage);
                        // Example: a match starting at 10 replaced by a 12-character link resumes
                        // at 20, past the link.
                        mentionMatcher.region(resume, rawMessage.length());
                    }
                }
            }
        }
        return rawMessage;
    }
}
