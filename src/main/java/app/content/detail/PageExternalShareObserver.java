/*
 * Reacts to a generated share link for ContentDetailFragment by opening a share flow, choosing its
 * form by the fragment's pending-share flag.
 */
package app.content.detail;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class PageExternalShareObserver implements androidx.lifecycle.Observer<ExternalShare> {

    private final ContentDetailFragment fragment;

    public PageExternalShareObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare share) {
        try {
            // With a pending share, the link becomes the content's subtitle and the whole content
            // is shared; otherwise the title and link are shared as plain text.
            if (ContentDetailFragment.isPendingShare(fragment)) {
                ContentDetailFragment.getCurrentContent(fragment).setSubtitle(share.getShareLink());
                HubAppHelper.shareContent(fragment.getActivity(), ContentDetailFragment.getCurrentContent(fragment));
            } else {
                HubAppHelper.shareText(fragment.getActivity(), ContentDetailFragment.getCurrentContent(fragment).getTitle()
                        + " " + share.getShareLink());

                // Only the text share is tracked as "content-share", keyed by the content id as a
                // string.
                ContentDetailFragment.getAnalyticsViewModel(fragment)
                        .trackActivity(String.valueOf(ContentDetailFragment.getCurrentContent(fragment).getId()),
                                "content-share");
            }
        } catch (Exception ex) {
            // A failure in either branch is logged through logUserError.
            ContentDetailFragment.logUserError(fragment, ex);
        }
    }
}
