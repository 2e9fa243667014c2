/*
 * Search close listener that returns false, so the SearchView carries out its default close
 * handling after this call.
 */
package app.content.listeners;

import androidx.appcompat.widget.SearchView;

import com.cybenex.content.activities.RecognitionTypeActivity;

public class RecognitionSearchCloseListener implements SearchView.OnCloseListener {

    private final RecognitionTypeActivity activity;

    public RecognitionSearchCloseListener(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
