/*
 * RxJava Action that, in PICK mode, marks each location in a result list as selected when its id
 * matches a location already chosen in the fragment. It only ever sets the flag to true and never
 * clears it.
 */
package app.survey.question;

import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.location.new_models.Location;

import io.reactivex.functions.Action;

import java.util.List;

public class LocationSelectAction implements Action {
    public final LocationSearchFragment fragment;
    public final List locations;

    public LocationSelectAction(LocationSearchFragment fragment, List locations) {
        this.fragment = fragment;
        this.locations = locations;
    }

    @Override
    public void run() throws Exception {
        // Each location is compared with every selected one. For locations with ids 4, 7 and 9 and
        // a selection holding 7, only the location with id 7 is marked.
        if (fragment.getMode() == SearchLocationListActivity.Mode.PICK)
            if (!fragment.getSelectedLocations().isEmpty())
                for (int i = 0; i < locations.size(); i++) {
                    Location selectModel = (Location) locations.get(i);
                    for (int j = 0; j < fragment.getSelectedLocations().size(); j++) {
                        if (selectModel.getId() == fragment.getSelectedLocations().get(j).getId()) {
                            selectModel.setSelected(true);
                        }
                    }
                }
    }

}
