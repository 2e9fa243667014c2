/*
 * Shows the wish for an emitted content item and then closes the content activity. showTodayWish
 * takes a list, so the single item is wrapped in a one-element list.
 */
package app.dashboard.observers;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class ContentWishObserver implements androidx.lifecycle.Observer<Content> {

    private final AppContentActivity activity;

    public ContentWishObserver(AppContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Content content) {
        ArrayList<Content> itemList = new ArrayList<>();
        itemList.add(content);
        Utilities.showTodayWish(itemList);
        activity.finish();
    }
}
