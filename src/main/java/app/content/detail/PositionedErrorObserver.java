/*
 * Marks the user at the failed page position as having an attribute-loading error and redraws that
 * row, unless that user's data has already loaded.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.base.model.PositionedErrorModel;

public class PositionedErrorObserver implements Observer<PositionedErrorModel> {

    public final RecognizedUsersFragment fragment;

    public PositionedErrorObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PositionedErrorModel positionedErrorModel) {
        if (positionedErrorModel != null) {
            // Only the index equal to the reported position can match. A position outside the
            // users list matches nothing and is ignored.
            for (int i = 0; i < RecognizedUsersFragment.getUsers(fragment).size(); i++) {
                if (i == positionedErrorModel.getPosition() && !RecognizedUsersFragment.isUserLoaded(fragment, i)) {
                    RecognizedUsersFragment.getUsers(fragment).get(i).setErrorLoadingAttributes(true);
                    RecognizedUsersFragment.getUsersAdapter(fragment).notifyItemChanged(i);
                    break;
                }
            }
        }

    }
}
