/*
 * Turns a share link from the view model into a share action for the recognition fragment's
 * selected content. The branch taken depends on the fragment's comment mode.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class ExternalShareObserver implements Observer<ExternalShare> {

    public final RecognitionFragment recognitionFragment;

    public ExternalShareObserver(RecognitionFragment fragment) {
        this.recognitionFragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            // In comment mode, the link replaces the content's subtitle and the whole content
            // object is shared. Otherwise the title and link are shared as one line of text, and a
            // content-share activity is tracked.
            if (recognitionFragment.isCommentMode) {
                recognitionFragment.selectedContent.setSubtitle(externalShare.getShareLink());

                HubAppHelper.shareContent(recognitionFragment.getActivity(), recognitionFragment.selectedContent);
            } else {
                HubAppHelper.shareText(recognitionFragment.getActivity(), recognitionFragment.selectedContent.getTitle() + " " + externalShare.getShareLink());
                recognitionFragment.contentViewModel.trackActivity(String.valueOf(recognitionFragment.selectedContent.getId()), "content-share");
            }
        } catch (Exception e) {
            // Failures, such as a null share object or no selected content, are reported through
            // the fragment instead of being thrown.
            RecognitionFragment.reportError(recognitionFragment, e);
        }
    }
}
