package app.chat.callbacks;

import com.cybenex.chat.activities.CreateGroupActivity;

/**
 * Makes submit clickable again so the user can retry after a failure.
 */
public class GroupErrorObserver implements androidx.lifecycle.Observer<Throwable> {

    public final CreateGroupActivity activity;

    public GroupErrorObserver(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        CreateGroupActivity.getSaveButton(activity).setClickable(true);
        activity.handleError(throwable);
    }
}
