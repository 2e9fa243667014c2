/*
 * Turns a query token into a list of suggested strings.
 */
package app.socialfeed.mention;

import com.cybenex.socialfeed.tokenization.QueryToken;

import java.util.List;

public interface TokenSuggester {

    List<String> suggest(QueryToken queryToken);
}
