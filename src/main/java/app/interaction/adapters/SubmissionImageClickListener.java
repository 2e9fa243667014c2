/*
 * Opens the profile of the user who made a submission when the view is clicked, using the
 * adapter's context.
 */
package app.interaction.adapters;

import android.view.View;

import app.helpers.AppUtils;

import com.cybenex.interactions.NewInteraction.models.SubmissionModel;

public class SubmissionImageClickListener implements View.OnClickListener{
    public final SubmissionAdapter adapter;
    public final SubmissionModel submission;

    public SubmissionImageClickListener(SubmissionAdapter adapter, SubmissionModel submission) {
        this.adapter = adapter;
        this.submission = submission;
    }

    @Override
    public void onClick(View v) {
        // The submitter and its id must both be non-null, or this call throws a
        // NullPointerException, because nothing here catches it.
        AppUtils.openUserProfile(SubmissionAdapter.getContext(adapter),submission.getSubmittedBy().getId().intValue(), submission.getSubmittedBy().getImageUrl(),false);
    }
}
