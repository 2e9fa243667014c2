/*
 * Runs as an RxJava Action that flips the selected flag of every attribute in the activity's
 * user-group list whose id matches the target. Null entries are skipped, and a null or empty list
 * is left alone.
 */
package app.settings.listeners;

import com.cybenex.settings.activities.UserGroupListActivity;
import com.cybenex.users.newmodels.UserProfileAttribute;

import io.reactivex.functions.Action;

public class AttributeToggleTask implements Action {
	private final UserGroupListActivity activity;
	private final UserProfileAttribute targetAttribute;
	
	public AttributeToggleTask(UserGroupListActivity activity, UserProfileAttribute targetAttribute) {
		this.activity = activity;
		this.targetAttribute = targetAttribute;
	}
	
	@Override
	public void run() throws Exception {
		// Any exception in the loop goes to reportToggleError instead of leaving run(), so the Rx
		// chain does not see it.
		try {
			if (activity.getUserGroupAttributes() != null && !activity.getUserGroupAttributes().isEmpty()) {
				for (UserProfileAttribute mAttribute : activity.getUserGroupAttributes()) {
					if (mAttribute != null && mAttribute.getId() == targetAttribute.getId()) {
						if (mAttribute.isSelected()) {
							mAttribute.setSelected(false);
						} else {
							mAttribute.setSelected(true);
						}
					}
				}
			}
		} catch (Exception exception) {
			activity.reportToggleError(exception);
		}
	}
}
