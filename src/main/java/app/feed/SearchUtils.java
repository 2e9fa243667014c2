/*
 * Holds only the SearchListener callback. The private constructor prevents instances.
 */
package app.feed;

/**
 * Search hooks shared by the search tabs.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    /**
     * A tab that runs the query typed in the search screen.
     */
    public interface SearchListener {
        void search(String query);
    }
}
