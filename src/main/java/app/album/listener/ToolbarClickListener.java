/*
 * Setting any click listener makes an Android view clickable, which is how this empty handler lets
 * the toolbar take the taps.
 */
package app.album.listener;

import android.view.View;

import app.album.ui.RecordPresenter;

/**
 * Tap on the record screen's toolbar. The toolbar has no action of its own; being clickable, it
 * keeps taps from reaching the record panel under it.
 */
public class ToolbarClickListener implements View.OnClickListener {

    public final RecordPresenter presenter;

    public ToolbarClickListener(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
    }
}
