package app.interactions.callbacks2;

/**
 * Callback carrying the index of a changed item and its new data.
 */
public interface ItemChangeListener {
    void onItemChanged(int index, Object data);
}
