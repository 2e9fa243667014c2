/*
 * Background thread that shows a greeting text with a fade animation, waits, and then closes the
 * greeting activity. Setting the text and starting the animation are posted to the UI thread, and
 * so is the finish. Only the wait runs on this thread.
 */
package app.activities.listeners;

import android.view.animation.AlphaAnimation;

import com.cybenex.app.activities.GreetingActivity;

public class GreetingThread extends Thread {

    public final GreetingActivity activity;
    public final String text;
    public final AlphaAnimation animation;

    public GreetingThread(GreetingActivity activity, String text, AlphaAnimation animation) {
        this.activity = activity;
        this.text = text;
        this.animation = animation;
    }

    @Override
    public void run() {
        try {
            // Views may only be touched on the UI thread; this thread only waits.
            activity.runOnUiThread(() -> {
                GreetingActivity.getGreetingTextView(activity).setText(text);
                GreetingActivity.getGreetingTextView(activity).startAnimation(animation);
            });

            // Keeps the greeting on screen for 5000 ms. An interrupt jumps to the catch, so the
            // activity is then not finished.
            Thread.sleep(5000);
            activity.runOnUiThread(new GreetingFinishTask(this));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
