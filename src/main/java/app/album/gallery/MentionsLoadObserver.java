/*
 * Receives the filtered participant list from ParticipantLoader and turns it into the caption
 * view's mention suggestions. On success it rebuilds the view's mentioned-people list from
 * scratch, wraps it in a PeopleAdapter tied to the loader's query token, and hands that adapter to
 * the view's listener. On error it only logs the failure, so the earlier suggestions stay as they
 * were.
 */
package app.album.gallery;

import app.util.AppSettings;

import app.sdk.socialfeed.people.PeopleAdapter;

import com.cybenex.base.model.UserData;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.util.Utilities;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MentionsLoadObserver implements SingleObserver<List<UserData>> {

    public final ParticipantLoader loader;

    public MentionsLoadObserver(ParticipantLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<UserData> people) {
        // Clearing first means the list holds only the matches for the current token, never those
        // of an earlier query.
        CaptionView.getMentionedPeople(loader.captionView).clear();
        for (UserData person : people) {
            // The participant whose id equals the cached user id is skipped, so it is never
            // offered as a mention.
            if (person.getId() != AppSettings.getCachedUserId(CaptionView.getViewContext(loader.captionView))) {
                Person personObj = new Person(person.getFirstName(), person.getLastName(),
                        person.getId(), person.getDisplayImageUrl());
                CaptionView.getMentionedPeople(loader.captionView).add(personObj);
            }

        }
        CaptionView.setMentionDatabase(loader.captionView,
                new PeopleAdapter(loader.queryToken, CaptionView.getMentionedPeople(loader.captionView)));
        CaptionView.getListener(loader.captionView).onReceiveSuggestionsResult(CaptionView.getMentionDatabase(loader.captionView), "people-database");

    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }
}
