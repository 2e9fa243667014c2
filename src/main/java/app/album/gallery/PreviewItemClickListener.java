/*
 * Forwards a tap on a preview list item to the presenter's selectItem with the tapped adapter
 * position, the same call PagerChangeListener makes when a page is selected.
 */
package app.album.gallery;

import android.view.View;

import app.album.listener.ItemClickListener;

public class PreviewItemClickListener implements ItemClickListener {
    public final CaptionView captionView;

    public PreviewItemClickListener(CaptionView captionView) {
        this.captionView = captionView;
    }

    @Override
    public void onItemClick(View itemView, int adapterPosition) {
        captionView.getPresenter().selectItem(adapterPosition);
    }
}
