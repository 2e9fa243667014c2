/*
 * Starts a user search for a mention token by storing the token, zeroing the pending count and
 * asking the presenter to load users.
 */
package app.socialfeed.listeners;

import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.tokenization.QueryToken;

public class PostFeedQueryRunnable implements Runnable {
    public final PostFeedActivityNew owner;
    public final QueryToken queryToken;

    public PostFeedQueryRunnable(PostFeedActivityNew owner, QueryToken queryToken) {
        this.owner = owner;
        this.queryToken = queryToken;
    }

    @Override
    public void run() {
        try {
            PostFeedActivityNew.setQueryToken(owner, queryToken);
            PostFeedActivityNew.setPendingCount(owner, 0);
            // substring(1) drops the token's first character, so "@ann" searches "ann". The count
            // passed is the zero just set. An empty token value throws and is logged.
            PostFeedActivityNew.getPresenter(owner)
                    .loadUsers(queryToken
                            .getTokenValue()
                            .substring(1, queryToken
                                    .getTokenValue().length()), PostFeedActivityNew.getPendingCount(owner));
        } catch (Exception e) {
            PostFeedActivityNew.logRequestError(owner, e);
        }
    }
}
