/*
 * Applies one intent-driven change, chosen by the action code, to the fragment's content list,
 * reading the changed item from the intent's content extra. Items are matched by id. Code 9 copies
 * like and view state, 14 marks the item viewed, 16 copies RSVP state, and 10 inserts a new item
 * at the top. Any other code changes nothing.
 */
package app.content.detail;

import android.content.Intent;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Action;

/**
 * Runs on the main thread and changes the content list in place; it writes the matched index into
 * positions[0] for ContentUpdateObserver.
 */
public class ContentUpdateAction implements Action {

    /**
     * Gives access to the fragment whose content list and loading-more flag are edited.
     */
    public final ContentListActionReceiver receiver;
    /**
     * Only element 0 is written, and only on a match or an insert. When nothing matches, whatever
     * the caller stored there stays.
     */
    public final int[] positions;
    public final int action;
    /**
     * Carries the changed item under the extra_content_item key.
     */
    public final Intent intent;

    public ContentUpdateAction(ContentListActionReceiver receiver, int action, Intent intent, int[] positions) {
        this.receiver = receiver;
        this.action = action;
        this.intent = intent;
        this.positions = positions;
    }

    @Override
    public void run() throws Exception {
        Content contentItem;
        try {
            // The like update is skipped while more pages are loading. Even so, whenever the list
            // is non-empty the loading-more flag is cleared afterwards, whether or not an item
            // matched or the extra was present.
            if (action == 9) {
                if (ContentListFragment.getContents(receiver.fragment) != null && !ContentListFragment.getContents(receiver.fragment).isEmpty()) {
                    contentItem = intent.getParcelableExtra("extra_content_item");
                    if (!ContentListFragment.isLoadingMore(receiver.fragment) && contentItem != null) {
                        for (int i = 0; i < ContentListFragment.getContents(receiver.fragment).size(); i++) {
                            if (ContentListFragment.getContents(receiver.fragment).get(i) != null &&
                                    contentItem.getId() == ContentListFragment.getContents(receiver.fragment).get(i).getId()) {
                                positions[0] = i;

                                // Only liked, like count, viewed and liked-user fields are copied
                                // from the incoming item; every other field of the list item is
                                // kept.
                                ContentListFragment.getContents(receiver.fragment).get(i).setLiked(contentItem.isLiked());
                                ContentListFragment.getContents(receiver.fragment).get(i).setLikeCount(contentItem.getLikeCount());
                                ContentListFragment.getContents(receiver.fragment).get(i).setViewed(contentItem.isViewed());
                                ContentListFragment.getContents(receiver.fragment).get(i).setLikedUsers(contentItem.getLikedUsers());
                                // Called after all four setters, once every copied field is in
                                // place.
                                ContentListFragment.getContents(receiver.fragment).get(i).notifyUpdated();
                                // Stops at the first match, so with duplicate ids only the
                                // earliest row changes.
                                break;
                            }
                        }
                    }
                    ContentListFragment.setLoadingMore(receiver.fragment, false);
                }
            } else if (action == 14) {
                if (ContentListFragment.getContents(receiver.fragment) != null && !ContentListFragment.getContents(receiver.fragment).isEmpty()) {
                    contentItem = intent.getParcelableExtra("extra_content_item");
                    if (contentItem != null) {
                        for (int i = 0; i < ContentListFragment.getContents(receiver.fragment).size(); i++) {
                            if (ContentListFragment.getContents(receiver.fragment).get(i) != null && ContentListFragment.getContents(receiver.fragment).get(i).getId() == contentItem.getId()) {
                                positions[0] = i;

                                ContentListFragment.getContents(receiver.fragment).get(i).setViewed(true);
                                break;
                            }
                        }
                    }
                }
            } else if (action == 16) {
                if (ContentListFragment.getContents(receiver.fragment) != null && !ContentListFragment.getContents(receiver.fragment).isEmpty()) {
                    contentItem = intent.getParcelableExtra("extra_content_item");
                    if (contentItem != null) {
                        for (int i = 0; i < ContentListFragment.getContents(receiver.fragment).size(); i++) {
                            if (ContentListFragment.getContents(receiver.fragment).get(i) != null && ContentListFragment.getContents(receiver.fragment).get(i).getId() == contentItem.getId()) {
                                positions[0] = i;

                                ContentListFragment.getContents(receiver.fragment).get(i).setRsvpStatus(contentItem.getRsvpStatus());
                                ContentListFragment.getContents(receiver.fragment).get(i).setRsvpCount(contentItem.getRsvpCount());
                                break;
                            }
                        }
                    }
                }
            } else if (action == 10) {
                contentItem = intent.getParcelableExtra("extra_content_item");
                if (contentItem != null) {
                    positions[0] = 0;
                    ContentListFragment.getContents(receiver.fragment).add(0, contentItem);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so run returns normally even after a failure.
            ContentListFragment.logUpdateError(receiver.fragment, e);
        }

    }
}
