/*
 * Builds an outgoing document caption with mentions turned into markdown links. The message's
 * mentioned users are indexed by user id, and each "@{id}" token in the raw caption whose id is in
 * that index is replaced with "[name](id)", the name coming from Utilities.getUserName. Tokens
 * with unknown ids stay as written.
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
 * Same resolution as IncomingDocMentionResolver, for an outgoing document caption.
 */
public class MentionCaptionResolver implements Callable<String> {

    public final MessageAdapter.OutgoingDocViewHolder holder;
    public final MessageHistory message;

    public MentionCaptionResolver(MessageAdapter.OutgoingDocViewHolder holder, MessageHistory message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public String call() throws Exception {
        // Matches "@{", an optional minus sign and a digit, then the shortest run of text up to
        // the first "}".
        Pattern pattern = Pattern.compile("(@\\{-?[\\d].*?\\})");
        String caption = message.getAttachment().getRawCaption();
        String resolvedName;
        // Stays null when the message has no mentioned users, so the raw caption is returned
        // unchanged; if an id appears twice, the later user wins.
        Map<Integer, MentionedUser> reversedMap = null;
        if (message.getMentionUsers() != null && !message.getMentionUsers().isEmpty()) {
            reversedMap = new HashMap<>();
            for (MentionedUser mentionedUser :
                    message.getMentionUsers()) {
                reversedMap.put(mentionedUser.getUserId(), mentionedUser);
            }
        }
        // Replace each "@{id}" mention with "[name](id)"
        if (reversedMap != null && !reversedMap.isEmpty()) {
            Matcher mentionMatcher = pattern.matcher(caption);
            while (mentionMatcher.find()) {
                // Strips "@{" and "}" to get the id: in "hi @{42}" the match spans 3 to 8, so the
                // key is substring(5, 7), which is "42".
                String key = caption.substring(mentionMatcher.start() + 2, mentionMatcher.end() - 1);
                if (key.length() > 0 && reversedMap.get(Integer.valueOf(key)) != null) {
                    MentionedUser mentionedUser = reversedMap.get(Integer.valueOf(key));
                    resolvedName = Utilities.getUserName(mentionedUser.getFirstName(), mentionedUser.getLastName());
                    caption = caption.substring(0, mentionMatcher.start()) + "[" + resolvedName + "](" + key + ")"
                            + caption.substring(mentionMatcher.end());
                    // The caption changed length, so matching restarts on the new string; the
                    // inserted "[name](id)" has no "@{" and is never matched again, and tokens
                    // with unknown ids are skipped on each pass.
                    mentionMatcher = pattern.matcher(caption);
                }
            }
        }
        return caption;
    }
}
