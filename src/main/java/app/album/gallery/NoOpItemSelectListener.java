/*
 * Handles item long clicks by doing nothing: the adapter position and checked count are ignored,
 * and this class never reads the stored caption view.
 */
package app.album.gallery;

import app.album.listener.ItemLongClickListener;

public class NoOpItemSelectListener implements ItemLongClickListener {
    public final CaptionView captionView;

    public NoOpItemSelectListener(CaptionView captionView) {
        this.captionView = captionView;
    }

    @Override
    public void onItemLongClick(int adapterPosition, int checkedCount) {
        // ignore.
    }
}
