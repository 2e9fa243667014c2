/*
 * Runnable that finishes the greeting activity held by a GreetingThread, which posts it to the UI
 * thread.
 */
package app.activities.listeners;

public class GreetingFinishTask implements Runnable {

    public final GreetingThread thread;

    public GreetingFinishTask(GreetingThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.activity.finish();
    }
}
