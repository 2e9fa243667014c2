package app.chat.callbacks;

import app.chat.group.GroupEditViewModel;

import com.cybenex.chat.activities.CreateGroupActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

/**
 * Runs after the media upload completes. With image paths it creates the group; without them it
 * updates it.
 */
public class GroupCreateObserver implements CompletableObserver {

    public final CreateGroupActivity activity;

    public GroupCreateObserver(final CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(final Disposable d) {

    }

    @Override
    public void onComplete() {
        try {
            // The dialog is dismissed first, so it closes even if the request below throws.
            CreateGroupActivity.getProgressDialog(activity).dismiss();
            // A null or empty path list sends the update request instead.
            if (CreateGroupActivity.getUsers(activity) != null && !CreateGroupActivity.getUsers(activity).isEmpty()) {
                ((GroupEditViewModel) CreateGroupActivity.getViewModelStore(activity))
                    .createGroup(CreateGroupActivity.getCreateJson(activity, CreateGroupActivity.getUsers(activity)));
            } else {
                ((GroupEditViewModel) CreateGroupActivity.getViewModelStoreForSave(activity))
                    .updateGroup(CreateGroupActivity.getUpdateJson(activity));
            }
        } catch (final Exception e) {
            CreateGroupActivity.handleCreateError(activity, e);
        }
    }

    @Override
    public void onError(final Throwable e) {
        // Upload errors are only logged; the dialog is not dismissed here.
        CreateGroupActivity.handleUpdateError(activity, e);
    }
}
