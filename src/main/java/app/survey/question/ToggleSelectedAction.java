/*
 * Action that flips the selected flag of a location in the fragment's full location list, matching
 * entries by id.
 */
package app.survey.question;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Action;

public class ToggleSelectedAction implements Action {
    public final LocationSearchFragment fragment;
    public final Location location;

    public ToggleSelectedAction(LocationSearchFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void run() throws Exception {
        //toggle selection of the matching location in all locations list
        for (Location l : LocationSearchFragment.getListLocations(fragment)) {
            // Null entries are skipped and every non-null match is flipped, not only the first; if
            // an id appears twice, both entries change.
            if (l != null && l.getId() == location.getId()) {
                if (l.isSelected()) {
                    l.setSelected(false);
                } else {
                    l.setSelected(true);
                }
            }
        }
    }
}
