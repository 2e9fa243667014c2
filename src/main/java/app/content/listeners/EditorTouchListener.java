/*
 * Touch listener that turns a tap on the post recognition editor into a launch of
 * RichTextEditorActivity. ACTION_DOWN stores the touch point on the HEPostRecognition activity.
 * ACTION_UP compares its own point with that stored point through HEPostRecognition.isClick.
 */
package app.content.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.activities.RichTextEditorActivity;

public class EditorTouchListener implements View.OnTouchListener {

    private final HEPostRecognition recognition;

    public EditorTouchListener(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      // A tap (down and up close together) opens the rich text editor
      if (event.getAction() == MotionEvent.ACTION_UP) {
            float upX = event.getX();
            float upY = event.getY();

            // The down point used here is whatever the last ACTION_DOWN stored, so this check
            // relies on DOWN having been seen before UP.
            if (HEPostRecognition.isClick(recognition, HEPostRecognition.getDownX(recognition), upX, HEPostRecognition.getDownY(recognition), upY)) {
                recognition.hideKeyboard();
                // The editor is opened with the activity's request code and mode, and with the
                // button text in upper case; a null button text would throw here.
                RichTextEditorActivity.launch(recognition, HEPostRecognition.getEditorRequestCode(recognition), HEPostRecognition.getEditorMode(recognition), HEPostRecognition.getButtonText(recognition).toUpperCase());
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HEPostRecognition.setDownX(recognition, event.getX());
            HEPostRecognition.setDownY(recognition, event.getY());
        }
        // Each event is returned unconsumed, so the view's own touch handling still runs alongside
        // this listener.
        return false;
    }
}
