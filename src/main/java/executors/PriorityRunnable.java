/*
 * Wraps a task so the worker thread sets its Android priority from the factory before running it;
 * if setting the priority throws, the task still runs.
 */
package executors;

public class PriorityRunnable implements Runnable {
    public final PriorityThreadFactory factory;
    public final Runnable runnable;

    public PriorityRunnable(PriorityThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(PriorityThreadFactory.getPriority(factory));
        } catch (Throwable ignored) {
        }
        runnable.run();
    }
}
