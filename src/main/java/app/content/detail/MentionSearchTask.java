package app.content.detail;

import com.cybenex.socialfeed.tokenization.QueryToken;

/**
 * Task for @mention token searching: sets queryToken from query, resets loadCount,
 * and calls viewModel.loadUsers for the mention text (tokenValue substring(1)).
 */
class MentionSearchTask implements Runnable {
    private final CommentFragment fragment;
    private final QueryToken queryToken;

    MentionSearchTask(CommentFragment fragment, QueryToken queryToken) {
        this.fragment = fragment;
        this.queryToken = queryToken;
    }

    @Override
    public void run() {
        // The token is stored first so later scroll-driven loads in CommentScrollListener page
        // against the same query.
        fragment.setQueryToken(queryToken);
        fragment.setLoadCount(0);
        // substring(1) drops the leading trigger character; for "@ann" the search text is "ann". A
        // token value shorter than one character would throw here.
        fragment.getViewModel().loadUsers(
                fragment.getQueryToken().getTokenValue().substring(1, fragment.getQueryToken().getTokenValue().length()),
                fragment.getLoadCount());
    }
}
