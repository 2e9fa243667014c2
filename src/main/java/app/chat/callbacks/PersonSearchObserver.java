/*
 * Shows the one-to-one mention suggestion. Each Person received replaces the activity's person
 * list, a new PeopleAdapter is built for the query token, and the mention input gets that adapter
 * under the "people-database" bucket. Errors, including the no-match case from
 * CurrentPersonCallable, are only logged.
 */
package app.chat.callbacks;

import app.sdk.socialfeed.people.PeopleAdapter;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonSearchObserver implements Observer<Person> {

  public final MentionQueryRunnable queryRunnable;

  public PersonSearchObserver(MentionQueryRunnable runnable) {
    this.queryRunnable = runnable;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Person userData) {
    // Clearing first keeps the list to exactly the latest match.
    ChatActivity.getPersons(queryRunnable.activity).clear();
    ChatActivity.getPersons(queryRunnable.activity).add(userData);
    ChatActivity.setPeopleAdapter(queryRunnable.activity, new PeopleAdapter(queryRunnable.queryToken, ChatActivity.getPersons(queryRunnable.activity)));
    ChatActivity.getMentionInput(queryRunnable.activity).onReceiveSuggestionsResult(ChatActivity.getPeopleAdapter(queryRunnable.activity), "people-database");
  }

  @Override
  public void onError(Throwable e) {
    Utilities.Log(e);
  }

  @Override
  public void onComplete() {
  }
}
