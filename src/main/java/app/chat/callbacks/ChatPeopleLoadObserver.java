/*
 * Turns a loaded user list into mention suggestions. It rebuilds the activity's people list and
 * wraps it in a new PeopleAdapter tagged with the query token held by the MentionQueryRunnable. It
 * then hands that adapter to the mention input. Load errors are only logged, and the people list
 * is cleared only on success.
 */
package app.chat.callbacks;

import app.sdk.socialfeed.people.PeopleAdapter;
import app.util.AppSettings;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.util.Utilities;

import java.util.List;

public class ChatPeopleLoadObserver implements io.reactivex.SingleObserver<List<UserData>> {
    public final MentionQueryRunnable listener;

    public ChatPeopleLoadObserver(MentionQueryRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {}

    @Override
    public void onSuccess(List<UserData> userData) {
        // Clearing first stops results of earlier queries from piling up.
        ChatActivity.getPeople(listener.activity).clear();
        for (UserData user : userData) {
            // The signed-in user is left out, so users never get themselves as a mention
            // suggestion.
            if (user.getId() != AppSettings.getCachedUserId(listener.activity)) {
                Person person = new Person(user.getFirstName(), user.getLastName(), user.getId(), user.getDisplayImageUrl());
                ChatActivity.getPeople(listener.activity).add(person);
            }
        }
        // A fresh adapter is made for each result so that it carries the current query token.
        ChatActivity.setPeopleAdapter(listener.activity, new PeopleAdapter(listener.queryToken, ChatActivity.getPeople(listener.activity)));
        ChatActivity.getMentionInput(listener.activity).onReceiveSuggestionsResult(ChatActivity.getPeopleAdapter(listener.activity), "people-database");
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }
}
