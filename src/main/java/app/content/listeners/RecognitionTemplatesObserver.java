/*
 * Handles each page of templates for RecognitionTypeActivity. It hides the progress bar, shows the
 * list and hides the empty view, stops the refresh spinner, clears the loading flag, appends the
 * page and notifies the adapter. Any exception is logged.
 */
package app.content.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.content.activities.RecognitionTypeActivity;
import com.cybenex.content.new_models.RecognitionTemplet;

import java.util.List;

public class RecognitionTemplatesObserver implements Observer<List<RecognitionTemplet>> {

    private final RecognitionTypeActivity activity;

    public RecognitionTemplatesObserver(RecognitionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<RecognitionTemplet> recognitionTemplets) {
        try {
            RecognitionTypeActivity.hideProgressBar(activity);
            RecognitionTypeActivity.getListView(activity).setVisibility(View.VISIBLE);
            RecognitionTypeActivity.getEmptyView(activity).setVisibility(View.GONE);
            RecognitionTypeActivity.getRefreshLayout(activity).setRefreshing(false);
            RecognitionTypeActivity.setLoading(activity, false);
            // This appends instead of replacing, so successive pages build up in one list; a null
            // list makes addAll throw, and that exception is logged.
            RecognitionTypeActivity.getTemplets(activity).addAll(recognitionTemplets);
            RecognitionTypeActivity.getAdapter(activity).notifyDataSetChanged();
        } catch (Exception e) {
            RecognitionTypeActivity.logError(activity, e);
        }
    }
}
