/*
 * Debounced search runnable: when it runs, it searches the activity's current location text only
 * if enough time has passed since the last input.
 */
package survey.ui.listeners;

import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;

public class SearchLocationRetryTask implements Runnable{

    public final SearchLocationListActivity activity;

    public SearchLocationRetryTask(SearchLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // only search once the debounce delay since the last input has passed
        if (currentTime > SearchLocationListActivity.getLastInputTime(activity) +
                SearchLocationListActivity.getDebounceDelay(activity) - 500)
            try {
                // The cutoff is last input plus debounce delay minus 500 ms. With input at 2000
                // and a delay of 800, a run at 2301 searches and one at 2300 does not. Failures
                // are logged through the activity.
                SearchLocationListActivity.getSearchApi(activity).search(SearchLocationListActivity.getSearchText(activity));
            } catch (Exception ex) {
                SearchLocationListActivity.logError(activity, ex);
            }
    }
}
