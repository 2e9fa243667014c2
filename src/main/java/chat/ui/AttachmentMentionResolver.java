/*
 * Rewrites mention tokens of the form @{id} in a media attachment's raw caption into [name](id)
 * link text. call() first maps the message's mentioned users by id, then scans the caption and
 * splices each resolved token in place, returning the rewritten caption.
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

public class AttachmentMentionResolver implements Callable<String> {
    private final MessageAdapter.IncomingMediaViewHolder holder;
    private final MessageHistory message;

    public AttachmentMentionResolver(MessageAdapter.IncomingMediaViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        Pattern mentionPattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        String rawMessage = message.getAttachment().getRawCaption();
        Map<Integer, MentionedUser> userMap = null;
        // The map is built only when mentioned users exist, and a duplicate user id keeps the
        // later entry. With no users the caption is returned as it was, even when null.
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            userMap = new HashMap<>();
            for (MentionedUser mentionedUser : message.getMentionUsers()) {
                userMap.put(mentionedUser.getUserId(), mentionedUser);
            }
        }
        if (userMap != null && !userMap.isEmpty()) {
            Matcher mentionMatcher = mentionPattern.matcher(rawMessage);
            while (mentionMatcher.find()) {
                // start + 2 skips "@{" and end - 1 drops "}", so "@{42}" yields "42" and "@{-3}"
                // yields -3. The lazy match stops at the first "}". A body such as "4x" makes
                // Integer.valueOf throw NumberFormatException out of call().
                String mentionId = rawMessage.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                if (mentionId.length() > 0) {
                    MentionedUser user = userMap.get(Integer.valueOf(mentionId));
                    if (user != null) {
                        // The current match is rewritten where it stands, and the matcher is
                        // rebuilt after it because the string changed length. An unknown id is
                        // left in place.
                        String replacement = "[" + Utilities.getUserName(user.getFirstName(), user.getLastName()) + "](" + mentionId + ")";
                        int start = mentionMatcher.start();
                        rawMessage = rawMessage.substring(0, start) + replacement + rawMessage.substring(mentionMatcher.end());
                        mentionMatcher = mentionPattern.matcher(rawMessage);
                        // Example: a match at index 3 replaced by a 13-character link limits the
                        // next find to index 16 onward, so the inserted link is not rescanned.
                        mentionMatcher.region(start + replacement.length(), rawMessage.length());
                    }
                }
            }
        }
        return rawMessage;
    }
}
