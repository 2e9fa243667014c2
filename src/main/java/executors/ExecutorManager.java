/*
 * Keeps one shared set of executors for the app: two fixed pools sized at twice the processor
 * count, a two-thread pool and a DirectExecutor. Every pooled thread comes from the same
 * PriorityThreadFactory, so each worker applies that factory's priority when it starts.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static ExecutorManager sInstance;

    public final ThreadPoolExecutor primaryPool;
    public final ThreadPoolExecutor secondaryPool;
    public final Executor directExecutor;
    public final ThreadPoolExecutor serialPool;

    public ExecutorManager() {
        PriorityThreadFactory primaryThreadFactory = new PriorityThreadFactory(Thread.MAX_PRIORITY);
        // Core and max sizes are equal and the queue is unbounded, so a pool never grows past its
        // core size and extra tasks wait in the queue. With 4 processors each such pool has 8
        // threads.
        primaryPool = new ThreadPoolExecutor(CPU_COUNT * 2, CPU_COUNT * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), primaryThreadFactory);
        secondaryPool = new ThreadPoolExecutor(CPU_COUNT * 2, CPU_COUNT * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), primaryThreadFactory);
        directExecutor = new DirectExecutor();
        serialPool = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), primaryThreadFactory);
    }

    /**
     * Creates the instance on the first call that finds it null, and returns the stored instance
     * after that.
     */
    public static ExecutorManager getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorManager.class) {
                sInstance = new ExecutorManager();
            }
        }
        return sInstance;
    }

    /**
     * @return the primary thread pool
     */
    public ThreadPoolExecutor getPrimaryPool() {
        return primaryPool;
    }
}
