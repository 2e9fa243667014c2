/*
 * Action that flips the selected flag of a location within the current search results, matching
 * entries by id.
 */
package app.survey.question;

import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Action;

public class ToggleSelectedFilteredAction implements Action {
    public final LocationSearchFragment fragment;
    public final Location location;

    public ToggleSelectedFilteredAction(LocationSearchFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void run() throws Exception {
        //toggle selection of the matching location in search results
        for (Location l : LocationSearchFragment.getSearchResults(fragment)) {
            // Null entries are skipped and every match is flipped with no early exit, so two
            // results that share an id both change state.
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
