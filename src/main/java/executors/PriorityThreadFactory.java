/*
 * Creates the threads for the ExecutorManager pools. Each thread runs its work wrapped in
 * PriorityRunnable, which reads this factory's priority through getPriority and applies it on the
 * new thread itself, because android.os.Process.setThreadPriority(int) acts on the calling thread.
 */
package executors;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    /**
     * @param priority Android thread priority applied to each created thread
     */
    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    public static int getPriority(PriorityThreadFactory instance) {
        return instance.priority;
    }

    /**
     * Creates a thread that sets the priority before running the given runnable.
     *
     * @param runnable the work of the new thread
     * @return the new thread
     */
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(this, runnable));
    }
}
