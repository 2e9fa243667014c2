/*
 * Builds mention suggestions from the caption view's group participants for one query token. run
 * stops early when there are no participants. For group rooms it first puts an "All" entry at the
 * head of the list. It then streams the list through NameFilterPredicate, collects the matches and
 * hands them to MentionsLoadObserver.
 */
package app.album.gallery;

import android.text.TextUtils;

import com.cybenex.base.model.UserData;
import com.cybenex.socialfeed.tokenization.QueryToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ParticipantLoader implements Runnable {

  public final QueryToken queryToken;
  public final CaptionView captionView;

  public ParticipantLoader(CaptionView captionView, QueryToken queryToken) {
    this.captionView = captionView;
    this.queryToken = queryToken;
  }

  @Override
  public void run() {
    // Null details, a null participant list and an empty list all end the run without sending any
    // suggestions.
    if (CaptionView.getGroupDetails(captionView) == null
        || CaptionView.getGroupDetails(captionView).getParticipants() == null
        || CaptionView.getGroupDetails(captionView).getParticipants().isEmpty()) {
      return;
    }

    if (!TextUtils.isEmpty(CaptionView.getGroupDetails(captionView).getRoomType())
        && CaptionView.getGroupDetails(captionView).getRoomType().equalsIgnoreCase("group")) {
      UserData groupData = new UserData();
      groupData.setId(-1);
      groupData.setFirstName("All");
      // The entry goes into the view's own participant list and is added only when contains does
      // not already find it there.
      if (!CaptionView.getGroupDetails(captionView).getParticipants().contains(groupData)) {
        CaptionView.getGroupDetails(captionView).getParticipants().add(0, groupData);
      }
    }

    Observable.fromIterable(CaptionView.getGroupDetails(captionView).getParticipants())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .filter(new NameFilterPredicate(this)).toList()
        .subscribe(new MentionsLoadObserver(this));
  }
}
