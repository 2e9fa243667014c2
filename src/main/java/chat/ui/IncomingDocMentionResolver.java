/*
 * Builds the display text of an incoming document caption as a Callable, so the work can run off
 * the calling thread and hand back a string. It indexes the message's mentioned users by id, then
 * rewrites each "@{id}" marker whose id is known into a "[name](id)" markdown link, restarting the
 * regex scan after every rewrite because the caption string is replaced. Mentions with ids not in
 * the list are left as written.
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

/**
 * Turns raw caption mentions into markdown links, for an incoming document caption.
 */
public class IncomingDocMentionResolver implements Callable<String> {

    public final MessageAdapter.IncomingDocViewHolder holder;
    public final MessageHistory message;

    public IncomingDocMentionResolver(MessageAdapter.IncomingDocViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        // Matches "@{" with an optional minus and a digit, then the shortest run up to "}".
        Pattern pattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        // The attachment's raw caption is only read; the rewritten copy lives in the local
        // variable and is what call returns.
        String caption = message.getAttachment().getRawCaption();
        String resolvedName;
        // Null is the signal used below to skip the matching step entirely.
        Map<Integer, MentionedUser> reversedMap = null;
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            // A later user with the same id replaces an earlier one.
            reversedMap = new HashMap<>();
            for (MentionedUser mentionedUser :
                    message.getMentionUsers()) {
                // Keyed by user id so each mention resolves with one map lookup.
                reversedMap.put(mentionedUser.getUserId(), mentionedUser);
            }
        }
        // Replace each "@{id}" mention with "[name](id)"
        if (reversedMap != null && !reversedMap.isEmpty()) {
            Matcher mentionMatcher = pattern.matcher(caption);
            // When an id is not in the map, find simply resumes after that match, so unknown
            // mentions stay as they are. Example: in "Hi @{7} and @{9}" with only 7 known, the
            // first pass gives "Hi [name](7) and @{9}", the restarted scan finds "@{9}", skips it,
            // and the loop ends.
            while (mentionMatcher.find()) {
                // Removes the two leading characters "@{" and the closing "}". For example,
                // "@{42}" gives "42".
                String key = caption.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                // Integer.valueOf throws on keys such as "4x", which ends the whole call with an
                // error.
                if (key.length() > 0 && reversedMap.get(Integer.valueOf(key)) != null) {
                    MentionedUser mentionedUser = reversedMap.get(Integer.valueOf(key));
                    // The shown name is built from the user's first and last name.
                    resolvedName = Utilities.getUserName(mentionedUser.getFirstName(), mentionedUser.getLastName());
                    // Splices the link in place of the whole matched span, keeping the text before
                    // and after it.
                    caption = caption.substring(0, mentionMatcher.start()) + "[" + resolvedName + "](" + key + ")"
                            + caption.substring(mentionMatcher.end());
                    // The caption changed length, so matching starts over. The new "[name](id)"
                    // text has no "@{" unless the name holds one, so replaced mentions are not
                    // matched again.
                    mentionMatcher = pattern.matcher(caption);
                }
            }
        }
        // With no mention users, the raw caption is returned unchanged.
        return caption;
    }
}
