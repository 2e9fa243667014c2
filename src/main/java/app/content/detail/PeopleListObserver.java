/*
 * Turns each batch of users from the comment view model into Person entries for @mention
 * suggestions. It then builds a new PeopleAdapter over the accumulated list and hands it to the
 * suggestions listener.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.sdk.socialfeed.people.PeopleAdapter;

import com.cybenex.base.model.UserData;
import com.cybenex.socialfeed.models.Person;

import java.util.List;

/**
 * Observer that receives list of users from CommentViewModel and converts them to Person objects
 * with display image URLs, then attaches to the listener for @mention autocomplete.
 */
class PeopleListObserver implements Observer<List<UserData>> {
    private final CommentFragment fragment;

    PeopleListObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UserData> result) {
        try {
            // A load count of 0 marks a fresh query, as MentionSearchTask sets it, so earlier
            // suggestions are dropped; later pages are appended.
            if (fragment.getLoadCount() == 0) {
                fragment.getPeople().clear();
            }
            for (UserData user : result) {
                Person person = new Person(
                    user.getFirstName(),
                    user.getLastName(),
                    user.getId(),
                    user.getDisplayImageUrl()
                );
                fragment.getPeople().add(person);
            }
            // A new adapter is built for every batch with the current query token and the whole
            // people list, not only the new users.
            fragment.setPeopleProvider(new PeopleAdapter(
                fragment.getQueryToken(),
                fragment.getPeople()
            ));
            fragment.getListener().onReceiveSuggestionsResult(
                fragment.getPeopleProvider(),
                "people-database"
            );
        } catch (Exception e) {
            // Failures while building or delivering the suggestions are passed to
            // reportStreamError.
            fragment.reportStreamError(e);
        }
    }
}
