package feed.widget.hashtag;

/**
 * Listens for selections.
 */
public interface SelectionListener {

    /**
     * whichRV tells callers which list the item came from.
     */
    void onSelection(int whichRV, String item);
}
