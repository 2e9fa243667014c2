/*
 * Fades the list activity's content view as a swipe moves on, and closes the activity once the
 * move goes past 180 either way.
 */
package app.melretor;

import com.cybenex.dragtodismiss.DragToDismissListActivity;

public class SwipeAlphaListener implements h.a.a.a.a.c_2 {

    public final DragToDismissListActivity listActivity;

    public SwipeAlphaListener(DragToDismissListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void a(h.a.a.a.a.a_2 swipeDirection, int position, float moveRatio) {

        // moveRatio is divided by 100, so a ratio of 50 gives alpha 0.5, while a negative ratio
        // gives a value above 1.
        DragToDismissListActivity.getContentView(listActivity).setAlpha(1-moveRatio / 100);

        // Math.abs makes the threshold work both ways: -181 and 181 both finish, while 180 does
        // not.
        if(Math.abs(moveRatio) > 180) {
            listActivity.supportFinishAfterTransition();
        }
    }
}
