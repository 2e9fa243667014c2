/*
 * Debounced search runnable: when it runs, it searches the activity's current text only if enough
 * time has passed since the last input.
 */
package survey.ui.listeners;

import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;

public class SearchDepartmentRetryTask implements Runnable {

    public final SearchDepartmentListActivity activity;

    public SearchDepartmentRetryTask(SearchDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // only search once the debounce delay since the last input has passed
        if (currentTime > SearchDepartmentListActivity.getLastInputTime(activity) +
                SearchDepartmentListActivity.getDebounceDelay(activity) - 500)
                try {
                    // The threshold is last input plus debounce delay minus 500 ms. With input at
                    // 10000 and a delay of 1000, a run after 10500 searches, while one at 10500 or
                    // earlier does nothing. Search failures are logged through the activity.
                    SearchDepartmentListActivity.getSearchApi(activity).search(SearchDepartmentListActivity.getSearchText(activity));

                } catch (Exception ex) {
                    SearchDepartmentListActivity.logError(activity, ex);
                }

    }
}
