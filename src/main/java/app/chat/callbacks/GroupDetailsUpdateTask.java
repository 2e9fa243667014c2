/*
 * Runs on a background thread started by GroupDetailsSaveClickListener. It issues one group
 * request, chosen from the screen's owner flag and action type.
 */
package app.chat.callbacks;

import app.chat.group.GroupViewModel;

import com.cybenex.chat.activities.GroupDetailsActivity;

public class GroupDetailsUpdateTask implements Runnable {
    public final GroupDetailsSaveClickListener listener;

    public GroupDetailsUpdateTask(GroupDetailsSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An owner with action type 0 removes the participant, and an owner with any other
            // type deletes the group. A non-owner leaves the group, whatever the action type.
            if (GroupDetailsActivity.isOwner(listener.activity)) {
                if (GroupDetailsActivity.getActionType(listener.activity) == 0) {
                    ((GroupViewModel) GroupDetailsActivity.getRemoveViewModel(listener.activity)).removeParticipant(GroupDetailsActivity.getParticipantJson(listener.activity));
                } else {
                    ((GroupViewModel) GroupDetailsActivity.getDeleteViewModel(listener.activity)).deleteGroup(GroupDetailsActivity.getGroupJson(listener.activity));
                }
            } else {
                ((GroupViewModel) GroupDetailsActivity.getLeaveViewModel(listener.activity)).leaveGroup(GroupDetailsActivity.getGroupJson(listener.activity));
            }
        } catch (Exception e) {
            // Failures are logged here, because nothing else on this thread catches them.
            GroupDetailsActivity.logError(listener.activity, e);
        }
    }
}
