/*
 * Handles a load error for ContentDetailFragment. It hides the about menu item, colours the
 * toolbar when nothing has loaded, and then passes the error to handleError.
 */
package app.content.detail;

public class PageErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    private final ContentDetailFragment fragment;

    public PageErrorObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        // The item is null until the menu has been created, so the check guards that window.
        if (ContentDetailFragment.getAboutMenuItem(fragment) != null)
            ContentDetailFragment.getAboutMenuItem(fragment).setVisible(false);

        // A page that has already loaded keeps its toolbar colour.
        if (!fragment.isLoaded()) {
            ContentDetailFragment.getToolbar(fragment).
                    setBackgroundColor(ContentDetailFragment.invokeGetThemeColor(fragment));
        }

        fragment.handleError(error);
    }
}
