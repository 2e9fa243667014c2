/*
 * Shows the today-wish for each content item the notifications view model emits, passing it to a
 * shared utility as a one-element list.
 */
package app.feed;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class NotificationTodayWishObserver implements androidx.lifecycle.Observer<Content> {

    public final NotificationsFragment fragment;

    public NotificationTodayWishObserver(NotificationsFragment f) {
        fragment = f;
    }

    /**
     * Wraps the single item in a list because showTodayWish takes a list.
     */
    @Override
    public void onChanged(Content content) {

        // A null content is added as it is, so the list then holds one null element.
        ArrayList<Content> contents = new ArrayList<>();
        contents.add(content);
        Utilities.showTodayWish(contents);
    }
}
