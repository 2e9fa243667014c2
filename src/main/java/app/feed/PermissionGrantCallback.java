/*
 * ClickThrottle callback that, once allowed, shows an action dialog on the listener's fragment
 * activity with the listener's action type and label and the flag true.
 */
package app.feed;

import app.helpers.AppUtils;
import app.ui.ClickThrottle;

public class PermissionGrantCallback implements ClickThrottle.Callback {
    public final ActionClickListener actionListener;

    public PermissionGrantCallback(ActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onAllowed() {
        AppUtils.showActionDialog(actionListener.fragment.getActivity(), actionListener.actionType, actionListener.actionLabel, true);
    }
}
