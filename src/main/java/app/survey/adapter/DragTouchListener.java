/*
 * Starts a drag, through the adapter's DragStarter, as soon as a finger goes down on an answer's
 * drag handle.
 */
package app.survey.adapter;

import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener implements View.OnTouchListener {
    public final SurveyAdapter.AnswerViewHolder outer;

    public final SurveyAdapter.AnswerViewHolder holder;

    public DragTouchListener(SurveyAdapter.AnswerViewHolder outer, SurveyAdapter.AnswerViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) outer.getAdapter().dragStarter.startDrag(holder);
        return false;
    }

}
