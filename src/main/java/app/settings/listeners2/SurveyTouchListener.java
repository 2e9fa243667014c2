/*
 * While the survey field has focus, asks the parent not to intercept touches so the text box can
 * take drags itself. A scroll action hands interception back and is consumed; every other event
 * returns false for normal handling.
 */
package app.settings.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.cybenex.settings.views.HESurveyEditText;

public class SurveyTouchListener implements View.OnTouchListener {
    public final HESurveyEditText owner;

    public SurveyTouchListener(HESurveyEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (owner.etValue.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
        }
        return false;
    }
}
