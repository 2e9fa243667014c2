/*
 * Runs on a background thread to drop contents whose id already appears in the milestone set
 * stored in settings under "key_milestone_list", returning the rest as a new list in their
 * original order.
 */
package app.dashboard.observers;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.AppSettings;

public class MilestoneFilterCallable implements Callable<ArrayList<Content>> {

    public final DashboardContentListObserver listObserver;
    /**
     * This is a raw List; call() casts its elements to Content.
     */
    public final List contents;

    public MilestoneFilterCallable(DashboardContentListObserver listObserver, List contents) {
        this.listObserver = listObserver;
        this.contents = contents;
    }

    @Override
    public ArrayList<Content> call() throws Exception {
        LinkedHashSet<Double> milestonelist = AppSettings.readDoubleSet(listObserver.activity, "key_milestone_list");
        Utilities.e("Milestonelist", milestonelist.toString());
        ArrayList<Content> newlist = new ArrayList<>();
        // Skip contents whose id is already in the stored milestone list
        if (!milestonelist.isEmpty()) {
            for (Content content : (List<Content>) contents) {
                // The id is cast to double to match the Double set; for example, id 42 is looked
                // up as 42.0, so a stored 42.0 removes that content.
                if (!milestonelist.contains((double) content.getId())) {
                    newlist.add(content);
                }
            }
        } else {
            // An empty milestone set keeps every content.
            newlist.addAll(contents);
        }
        return newlist;
    }
}
