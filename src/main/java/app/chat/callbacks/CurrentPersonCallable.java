/*
 * Builds the single mention suggestion for a one-to-one chat. If the other user's lowercased first
 * name starts with the typed token minus its first character, it returns a Person built from that
 * user's name, id and image; otherwise it returns null. MentionQueryRunnable runs it on the
 * computation scheduler.
 */
package app.chat.callbacks;

import app.chat.group.ChatRoomViewModel;

import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.socialfeed.models.Person;

import java.util.concurrent.Callable;

public class CurrentPersonCallable implements Callable<Person> {

  public final MentionQueryRunnable queryRunnable;

  public CurrentPersonCallable(MentionQueryRunnable runnable) {
    this.queryRunnable = runnable;
  }

  @Override
  public Person call() throws Exception {
    if (((ChatRoomViewModel) ChatActivity.viewModelForNameCheck(queryRunnable.activity)).getMessage().getFirstName().toLowerCase().startsWith(queryRunnable.queryToken.getTokenValue().substring(1))) {
      return new Person(((ChatRoomViewModel) ChatActivity.viewModelForFirstName(queryRunnable.activity)).getMessage().getFirstName(),
          ((ChatRoomViewModel) ChatActivity.viewModelForLastName(queryRunnable.activity)).getMessage().getLastName(),
          ((ChatRoomViewModel) ChatActivity.viewModelForProfileId(queryRunnable.activity)).getMessage().getOtherUserId(),
          ((ChatRoomViewModel) ChatActivity.viewModelForProfileImage(queryRunnable.activity)).getMessage().getImage());
    } else {
      // In RxJava 2, fromCallable turns a null result into an error, so PersonSearchObserver logs
      // it instead of showing a suggestion.
      return null;
    }
  }
}
