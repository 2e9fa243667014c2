/*
 * Long-click listener for the post recognition editor that returns true, so each long click counts
 * as consumed and no further long-press handling runs.
 */
package app.content.listeners;

import android.view.View;

import com.cybenex.content.activities.HEPostRecognition;

public class EditorLongClickListener implements View.OnLongClickListener {

    private final HEPostRecognition recognition;

    public EditorLongClickListener(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;

    }
}
