/*
 * Immutable holder pairing a token with its results; both fields are final and set once in the
 * constructor.
 */
package app.sdk.socialfeed.people;

import com.cybenex.socialfeed.suggestions.interfaces.Suggestible;
import com.cybenex.socialfeed.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer to a mention query: the query token it answers and the people (suggestions) found
 * for it. Editors show it only while the token is still the one being typed.
 */
public class PeopleAdapter {

    public final QueryToken queryToken;
    public final List<? extends Suggestible> suggestions;

    public PeopleAdapter(QueryToken queryToken, List<? extends Suggestible> suggestions) {
        this.queryToken = queryToken;
        // Copies the list, so later changes to the caller's list do not show here, and turns null
        // into an empty list, so getSuggestions never returns null.
        this.suggestions = suggestions != null ? new ArrayList<>(suggestions) : new ArrayList<Suggestible>();
    }

    public QueryToken getQueryToken() {
        return queryToken;
    }

    public List<? extends Suggestible> getSuggestions() {
        return suggestions;
    }
}
