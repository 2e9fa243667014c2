/*
 * Reacts to each ExternalShare by sharing the fragment's selected content. In comment mode the
 * content object itself is shared, after its subtitle has been replaced by the share link.
 * Otherwise a plain-text title and link are shared, followed by a content-share tracking call. All
 * fragment state is read through ContentListFragment's static accessors, and any failure goes to
 * its share-error logger.
 */
package app.content.detail;

import app.resources2.HubAppHelper;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.ExternalShare;

/**
 * Shares either the selected content object or its title plus link.
 */
public class ContentListExternalShareObserver implements Observer<ExternalShare> {

    public final ContentListFragment fragment;

    public ContentListExternalShareObserver(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            if(ContentListFragment.isCommentMode(fragment)) {
                // The share link is written into the content's subtitle before the object is
                // shared.
                ContentListFragment.getSelectedContent(fragment).setSubtitle(externalShare.getShareLink());
                HubAppHelper.shareContent(fragment.getActivity(), ContentListFragment.getSelectedContent(fragment));
            } else {
                // The text is the title, one space, then the link; for example, title "News" and
                // link L give "News L".
                HubAppHelper.shareText(fragment.getActivity(), ContentListFragment.getSelectedContent(fragment).getTitle() + " " + externalShare.getShareLink());
                // Only the text-share path records a share event.
                ContentListFragment.getSharedViewModel(fragment).trackActivity(
                        String.valueOf(ContentListFragment.getSelectedContent(fragment).getId()),
                        "content-share");
            }
        } catch (Exception e) {
            // This also catches a null selected content or a null ExternalShare, since both are
            // dereferenced inside the try.
            ContentListFragment.logShareError(fragment, e);
        }
    }
}
