/*
 * Opens a playback dialog for the presenter's recording when clicked. The path is read at click
 * time, not when the listener is built.
 */
package app.album.ui;

import android.view.View;

import sdk.core.media.dialog.DialogUtils;

/**
 * 播放录音点击事件
 */
public class DialogClickListener implements View.OnClickListener {

    public final RecordPresenter presenter;

    public DialogClickListener(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onClick(View v) {
        DialogUtils.createPlayDialog(presenter.activity, presenter.filePath).show();
    }
}
