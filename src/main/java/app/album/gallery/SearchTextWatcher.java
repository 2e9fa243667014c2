/*
 * Watches the caption text. Each change schedules a length-text update 300 ms later on the host
 * activity's UI thread. After each edit the presenter reloads the preview of the pager's current
 * item.
 */
package app.album.gallery;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

public class SearchTextWatcher implements TextWatcher {
    public final CaptionView captionView;

    public SearchTextWatcher(CaptionView captionView) {
        this.captionView = captionView;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(final CharSequence sequence, int start, int before, int count) {
        // A new Timer is made for each change and none is cancelled, so three quick keystrokes
        // give three updates, each with the text as it stood at its own change.
        final Timer mTimer = new Timer(false);
        mTimer.schedule(new TimerTask() {
            @Override public void run() {
                CaptionView.getHostActivity(captionView).runOnUiThread(new Runnable() {
                    @Override public void run() {
                        CaptionView.updateLengthText(captionView, sequence.toString());
                    }
                });
            }
        }, 300);
    }

    @Override public void afterTextChanged(Editable s) {
        // Edits that set blockCompletion skip the page refresh.
        if (!captionView.commentEditText.blockCompletion) {
            captionView.getPresenter().loadPreviewItem(CaptionView.getViewPager(captionView).getCurrentItem());
        }
    }
}
