/*
 * Action that removes a given location from the fragment's selected locations, matching entries by
 * id.
 */
package app.survey.question;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Action;

public class RemoveLocationAction implements Action {
    public final LocationSearchFragment fragment;
    public final Location userData;

    public RemoveLocationAction(LocationSearchFragment fragment, Location userData) {
        this.fragment = fragment;
        this.userData = userData;
    }

    @Override
    public void run() throws Exception {
        //remove location from list
        for (int i = 0; i < LocationSearchFragment.getSelectedLocations(fragment).size(); i++) {
            if (LocationSearchFragment.getSelectedLocations(fragment).get(i).getId() == userData.getId()) {
                LocationSearchFragment.getSelectedLocations(fragment).remove(i);
                break;
            }
        }
    }
}
