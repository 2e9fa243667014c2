/*
 * Static registry of RewardsListener objects held as weak references, so registration alone never
 * keeps a screen in memory. Notification calls each listener still alive and drops entries whose
 * referent was collected. All methods lock on the class, so they never interleave across threads.
 */
package app.rewards;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.cybenex.rewards.new_models.Reward;

/**
 * Keeps the screens that listen for reward claims (held weakly, so a closed screen is dropped)
 * and tells them when a reward is claimed.
 */
public final class RewardsManager {

    private static final List<WeakReference<RewardsListener>> LISTENERS = new ArrayList<>();

    private RewardsManager() {
    }

    public static synchronized void addListener(RewardsListener listener) {
        for (WeakReference<RewardsListener> ref : LISTENERS) {
            // Checked by identity, so registering the same object twice keeps one entry.
            if (ref.get() == listener) return;
        }
        LISTENERS.add(new WeakReference<>(listener));
    }

    public static synchronized void removeListener(RewardsListener listener) {
        Iterator<WeakReference<RewardsListener>> it = LISTENERS.iterator();
        while (it.hasNext()) {
            RewardsListener l = it.next().get();
            if (l == null || l == listener) it.remove();
        }
    }

    public static synchronized void notifyRewardClaimed(Reward reward) {
        Iterator<WeakReference<RewardsListener>> it = LISTENERS.iterator();
        while (it.hasNext()) {
            RewardsListener l = it.next().get();
            // Listeners run on the caller's thread under the class lock and must not add or remove
            // listeners from here, which would make this iterator throw
            // ConcurrentModificationException.
            if (l == null) it.remove();
            else l.onRewardClaimed(reward);
        }
    }
}
