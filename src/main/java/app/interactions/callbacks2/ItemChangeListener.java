package app.interactions.callbacks2;

/**
 * Callback carrying the index of a changed item and its new data. Most lists call it with the
 * kind of change (an action code) first and the item's position last; a listener overrides the
 * form it uses, and the other form is passed on to it.
 */
public interface ItemChangeListener {
    default void onItemChanged(int index, Object data) { onItemChanged(0, data, index); }

    default void onItemChanged(int type, Object data, int position) { onItemChanged(position, data); }
}
