/*
 * execute schedules a worker and records it in QUEUED; the worker's run removes it through done
 * when it ends, and cancelAll cancels and removes the workers that match. All three static methods
 * synchronize on the Task class, and that lock guards QUEUED.
 */
package app.sdk.support.trimmer.taskqueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background queue of the video trimmer: workers run one after another on one thread, after
 * their delay, and can be cancelled by tag.
 */
public final class Task {

    /**
     * One thread, so workers never overlap; a worker whose delay ends while another runs waits for
     * it.
     */
    public static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    public static final List<Worker> QUEUED = new ArrayList<>();

    private Task() {
    }

    public static synchronized void execute(Worker worker) {
        // Scheduled before it is added to QUEUED; a zero-delay worker still cannot remove itself
        // first, because done needs the same lock and waits until execute returns.
        worker.future = EXECUTOR.schedule(worker, worker.delayMillis, TimeUnit.MILLISECONDS);
        QUEUED.add(worker);
    }

    /**
     * Cancels the workers with this tag that have not finished.
     */
    public static synchronized void cancelAll(String tag, boolean mayInterrupt) {
        Iterator<Worker> iterator = QUEUED.iterator();
        while (iterator.hasNext()) {
            Worker worker = iterator.next();
            if (tag.equals(worker.tag)) {
                if (worker.future != null) worker.future.cancel(mayInterrupt);
                // Removed even if cancel fails because the worker is already running; its later
                // done then finds nothing to remove.
                iterator.remove();
            }
        }
    }

    public static synchronized void done(Worker worker) {
        QUEUED.remove(worker);
    }

    public abstract static class Worker implements Runnable {

        public final String tag;
        public final long delayMillis;
        public final String seriesKey;
        public Future<?> future;

        public Worker(String tag, long delayMillis, String seriesKey) {
            this.tag = tag;
            this.delayMillis = delayMillis;
            this.seriesKey = seriesKey;
        }

        public abstract void execute();

        @Override
        public void run() {
            // finally removes the worker from QUEUED even when execute throws.
            try {
                execute();
            } finally {
                done(this);
            }
        }
    }
}
