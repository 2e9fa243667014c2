/*
 * Takes delivered content for RecognitionDetailFragment. It stores the content, clears the loading
 * state, rebuilds the options menu and binds the comment section.
 */
package app.content.detail;

import com.cybenex.content.new_models.Content;

public class ContentObserver implements androidx.lifecycle.Observer<Content> {

    private final RecognitionDetailFragment fragment;

    public ContentObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            fragment.enableDashboardFlag();
            RecognitionDetailFragment.hideLoadingState(fragment);
            RecognitionDetailFragment.setContent(fragment, content);
            // The menu is rebuilt after the content is stored; a detached fragment has no
            // activity, so the resulting exception is logged and the comments are left unbound.
            fragment.getActivity().invalidateOptionsMenu();
            RecognitionDetailFragment.bindCommentSection(fragment, content);
        } catch (Exception ex) {
            RecognitionDetailFragment.logErrorOnData(fragment, ex);
        }
    }

}
