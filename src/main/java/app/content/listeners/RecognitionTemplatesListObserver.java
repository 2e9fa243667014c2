/*
 * Takes each template list delivered for a refresh and puts it into the refreshed list that
 * RecognitionTypeActivity holds. It also stops the refresh progress and spinner, swaps the empty
 * view and the list view, and redraws the refreshed adapter. Any exception goes to
 * handleFetchError.
 */
package app.content.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;
import com.cybenex.content.new_models.RecognitionTemplet;

import java.util.List;

public class RecognitionTemplatesListObserver implements Observer<List<RecognitionTemplet>> {

  private final RecognitionTypeActivity activity;

  public RecognitionTemplatesListObserver(RecognitionTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(List<RecognitionTemplet> recognitionTemplets) {
    try {
      // A null or empty result returns at once, so the progress bar, the refresh spinner and both
      // views keep their current state.
      if (recognitionTemplets == null || recognitionTemplets.isEmpty())
        return;
      RecognitionTypeActivity.hideRefreshProgressBar(activity);
      RecognitionTypeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
      RecognitionTypeActivity.getListView(activity).setVisibility(View.GONE);
      RecognitionTypeActivity.getRefreshLayout(activity).setRefreshing(false);
      // Clearing before addAll makes this a full replacement and not an append; the adapter is
      // notified once, after both steps.
      RecognitionTypeActivity.getRefreshedTemplets(activity).clear();
      RecognitionTypeActivity.getRefreshedTemplets(activity).addAll(recognitionTemplets);
      RecognitionTypeActivity.getRefreshedAdapter(activity).notifyDataSetChanged();

    } catch (Exception e) {
      RecognitionTypeActivity.handleFetchError(activity, e);
    }
  }
}
