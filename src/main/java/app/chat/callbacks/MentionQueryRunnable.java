/*
 * Looks up mention suggestions for a query token on the chat screen. In a group room with
 * participants, it filters them by first name with MentionFilter and hands the list to
 * ChatPeopleLoadObserver. In any other room, or when group details are missing, it resolves the
 * single other user through CurrentPersonCallable and PersonSearchObserver. Work runs on the
 * computation scheduler and results return on the Android main thread.
 */
package app.chat.callbacks;

import app.chat.group.ChatRoomViewModel;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.ChatActivity;
import com.cybenex.socialfeed.tokenization.QueryToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MentionQueryRunnable implements Runnable {

  public final ChatActivity activity;
  public final QueryToken queryToken;

  public MentionQueryRunnable(ChatActivity activity, QueryToken queryToken) {
    this.activity = activity;
    this.queryToken = queryToken;
  }

  @Override
  public void run() {
    // The room type is compared case-insensitively. A group room whose participant list is null or
    // empty produces no suggestions at all.
    if (ChatActivity.getGroupDetails(activity) != null
        && ((ChatRoomViewModel) ChatActivity.viewModelForRoomType(activity)).getMessage().getRoomType().equalsIgnoreCase("group")) {
      if (ChatActivity.getGroupDetails(activity).getParticipants() != null &&
          !ChatActivity.getGroupDetails(activity).getParticipants().isEmpty()) {
        // Group chats offer an "All" entry ahead of the participants.
        UserData searchAll = new UserData();
        searchAll.setId(-1);
        searchAll.setFirstName("All");
        // The participant list belongs to the activity and persists between queries, so this check
        // stops repeated queries from inserting more "All" entries; it relies on UserData
        // equality.
        if (!ChatActivity.getGroupDetails(activity).getParticipants().contains(searchAll)) {
          ChatActivity.getGroupDetails(activity).getParticipants().add(0, searchAll);
        }
        Observable.fromIterable(ChatActivity.getGroupDetails(activity).getParticipants())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .filter(new MentionFilter(this))
            .toList()
            .subscribe(new ChatPeopleLoadObserver(this));
      }
    } else {
      Observable.fromCallable(new CurrentPersonCallable(this))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.computation())
          .subscribe(new PersonSearchObserver(this));
    }
  }
}
