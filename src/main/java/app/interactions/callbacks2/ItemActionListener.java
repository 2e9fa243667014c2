/*
 * Callbacks for the removal or selection of a list item at an index.
 */
package app.interactions.callbacks2;

public interface ItemActionListener {
    void onItemRemoved(int index);
    void onItemSelected(int index);
}
