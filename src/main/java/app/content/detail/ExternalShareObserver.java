/*
 * Reacts to a generated share link for RecognitionDetailFragment by opening a share flow, choosing
 * its form by the fragment's like-action flag.
 */
package app.content.detail;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class ExternalShareObserver implements androidx.lifecycle.Observer<ExternalShare> {

    private final RecognitionDetailFragment fragment;

    public ExternalShareObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare share) {
        try {
            // When the flag is set, the link becomes the content's subtitle and the whole content
            // is shared; otherwise the title and link are shared as plain text.
            if (RecognitionDetailFragment.getLikeAction(fragment)) {
                RecognitionDetailFragment.getContent(fragment).setSubtitle(share.getShareLink());
                HubAppHelper.shareContent(fragment.getActivity(), RecognitionDetailFragment.getContent(fragment));
            } else {
                HubAppHelper.shareText(fragment.getActivity(), RecognitionDetailFragment.getContent(fragment).getTitle()
                        + " " + share.getShareLink());

                // Only the text share is tracked as "content-share", keyed by the content id as a
                // string.
                RecognitionDetailFragment.getViewModel(fragment)
                        .trackActivity(String.valueOf(RecognitionDetailFragment.getContent(fragment).getId()),
                                "content-share");
            }
        } catch (Exception ex) {
            // A failure in either branch is reported through logErrorOnReward.
            RecognitionDetailFragment.logErrorOnReward(fragment, ex);
        }
    }
}
