/*
 * Merges each page of submissions delivered by the view model into the fragment's list and
 * refreshes the adapter. A page count of zero marks a fresh load, so the old list is cleared
 * before appending. The bottom loading row is kept only while more results exist, and an empty
 * list is shown as an error view that names the interaction.
 */
package app.survey.question;

import app.resources2.StringResources;
import app.error.AppException;
import app.error.ErrorType;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

import java.util.ArrayList;
import java.util.List;

public class SubmissionsObserver implements androidx.lifecycle.Observer<List<SubmissionModel>> {

    private final SubmissionListFragment fragment;

    public SubmissionsObserver(SubmissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<SubmissionModel> submissions) {
        // The loading row is removed before new items are added so it never sits between pages; it
        // is added back below if more results remain.
        fragment.hideEmptyState();

        // hide bottom progress item
        fragment.adapter.removeLoadingItem();

        if (fragment.viewModel.getPageCount() == 0) {
            if (fragment.submissions != null) {
                if (!fragment.submissions.isEmpty()) {
                    fragment.submissions.clear();
                }
            }
        }
        fragment.submissions.addAll(submissions);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.viewModel.isHasMoreResults()) {
            // show bottom progress item
            fragment.adapter.addLoadingItem();
        }

        // An empty result makes sure the stored submissions are an empty list and shows the
        // empty message for this interaction title as an error view.
        if (fragment.submissions==null || fragment.submissions!=null && fragment.submissions.size() == 0) {
            List<SubmissionModel> stored = fragment.viewModel.getSubmissions().getValue();
            // Posting only when the stored list is null or non-empty means the empty list, once it
            // returns to this observer, does not trigger another post.
            if (stored == null || !stored.isEmpty()) {
                fragment.viewModel.getSubmissions().postValue(new ArrayList<>());
            }
            AppException appException = new AppException(fragment.getActivity().getResources()
                    .getString(StringResources.empty_message, fragment.viewModel
                            .getInteractionTitle()), ErrorType.ERROR_VIEW);
            fragment.handleError(appException);
        }
    }
}
