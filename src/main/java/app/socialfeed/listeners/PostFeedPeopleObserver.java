/*
 * Turns the users returned for a mention search into Person entries. It rebuilds the PeopleAdapter
 * over the activity's people list with the current query token and passes it to the editor's
 * PeopleStore under the key "people-database". PostFeedQueryRunnable sets the token and zeroes the
 * pending count before each new search. A null list leaves everything unchanged, and any exception
 * is logged.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;

import com.cybenex.base.model.UserData;
import com.cybenex.socialfeed.activities.PostFeedActivityNew;
import com.cybenex.socialfeed.models.Person;

import java.util.List;

public class PostFeedPeopleObserver implements Observer<List<UserData>> {
    public final PostFeedActivityNew owner;

    public PostFeedPeopleObserver(PostFeedActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<UserData> userData) {
        try {
            PeopleStore peopleStore = PostFeedActivityNew.getEditor(owner);
            if (userData != null) {

                // A pending count of zero marks a fresh query, so earlier results are dropped; a
                // nonzero count appends to them.
                if (PostFeedActivityNew.getPendingCount(owner) == 0) {
                    PostFeedActivityNew.getPeople(owner).clear();
                }

                for (int iCount = 0; iCount < userData.size(); iCount++) {
                    Person person;
                    // A missing image URL becomes an empty string rather than null for Person.
                    String profileImgUrl = "";
                    if (userData.get(iCount).getDisplayImageUrl() != null) {
                        profileImgUrl = userData.get(iCount).getDisplayImageUrl();
                    }
                    // getId is unboxed with intValue; a null id throws, the rest of the batch is
                    // skipped, and the catch logs it.
                    person = new Person(userData.get(iCount).getFirstName(),
                            userData.get(iCount).getLastName(),
                            userData.get(iCount).getId().intValue(),
                            profileImgUrl);

                    PostFeedActivityNew.getPeople(owner).add(person);
                }

                // The adapter is rebuilt over the whole people list each time, so the suggestions
                // hold every entry gathered so far.
                PostFeedActivityNew.setPeopleDatabase(owner, new PeopleAdapter(PostFeedActivityNew.getQueryToken(owner), PostFeedActivityNew.getPeople(owner)));
                peopleStore.onReceiveSuggestionsResult(PostFeedActivityNew.getPeopleDatabase(owner), "people-database");
            }
        } catch (Exception e) {
            PostFeedActivityNew.logTagError(owner, e);
        }
    }
}
