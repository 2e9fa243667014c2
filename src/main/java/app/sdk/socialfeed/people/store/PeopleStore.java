/*
 * Single-method callback interface that takes the result and the bucket name as a plain string.
 */
package app.sdk.socialfeed.people.store;

import app.sdk.socialfeed.people.PeopleAdapter;

/**
 * Receives the people found for a mention query, under the bucket name the query was asked for
 * ("people-database"); the rich editors implement it and show the people as suggestions.
 */
public interface PeopleStore {
    void onReceiveSuggestionsResult(PeopleAdapter result, String bucket);
}
