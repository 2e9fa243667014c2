package com.cybenex.select;

/**
 * An interface for selectable items.
 */
public interface Selectable {
    /**
     * Sets whether or not the item is selected.
     *
     * @param value the value for if the item is selected.
     */
    void setSelected(boolean value);

    /**
     * Returns whether or not the item is selected.
     *
     * @return if the item is selected.
     */
    boolean isSelected();
}
