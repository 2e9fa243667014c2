/*
 * Has a single method, so a lambda can implement it; no view is passed.
 */
package app.album.listener;

/**
 * Long click (selection toggle) on an item of a picker list, with the number of checked items.
 */
public interface ItemLongClickListener {

    void onItemLongClick(int position, int checkedCount);
}
