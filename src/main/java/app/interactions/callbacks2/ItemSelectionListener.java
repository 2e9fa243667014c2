/*
 * Callback for acting on an item, given its position, its data and a flag.
 */
package app.interactions.callbacks2;

public interface ItemSelectionListener {
    void onItemAction(int position, Object data, boolean isSearchLocation);
}
