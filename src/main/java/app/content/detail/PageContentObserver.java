/*
 * Takes delivered content for ContentDetailFragment. It stores the content as current, calls
 * invokeShowLoading, rebuilds the options menu and binds every field.
 */
package app.content.detail;

import com.cybenex.content.new_models.Content;

public class PageContentObserver implements androidx.lifecycle.Observer<Content> {
    private final ContentDetailFragment fragment;

    public PageContentObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            fragment.enableDashboardFlag();
            ContentDetailFragment.invokeShowLoading(fragment);
            ContentDetailFragment.setCurrentContent(fragment, content);
            // The menu is rebuilt after the content is stored so that it reflects it; without an
            // activity this throws, the error is logged and the fields stay unbound.
            fragment.getActivity().invalidateOptionsMenu();
            ContentDetailFragment.invokeBindAllFields(fragment, content);
        } catch (Exception ex) {
            ContentDetailFragment.logLoadError(fragment, ex);
        }
    }

}
