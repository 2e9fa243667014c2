/*
 * Holds one content item and a compact-view flag, pushes them into a ContentListener view on
 * demand, and forwards two notification calls to a RefreshListener. The constructor refuses a null
 * listener by throwing ApiException, so neither notify method needs its own check. showContent
 * binds the content first and applies the compact flag second.
 */
package app.birthday;

import app.feed.callback.ContentListener;
import app.feed.callback.Marker;
import app.listeners.RefreshListener;
import app.error.ApiException;

import com.cybenex.content.new_models.Content;

public class BirthdayAnniversaryPresenter implements Marker {

    public ContentListener view;

    public RefreshListener listener;

    public Content content;

    public boolean compactView;

    public BirthdayAnniversaryPresenter(boolean compactView, ContentListener view, RefreshListener listener, Content content) throws Exception {
        this.compactView = compactView;
        this.listener = listener;
        this.view = view;
        this.content = content;

        // Only the listener is checked here; view and content are stored as given, even when null.
        if (this.listener == null) {
            throw new ApiException("OnBirthdayAndAnniversaryListener is not implemented");
        }

    }

    public void showContent() throws Exception {
        view.bindContent(content);
        view.setCompactView(compactView);
    }

    public void notifyBirthdays() throws Exception {
        listener.onRefreshRequested();
    }

    public void notifyAnniversaries() throws Exception {
        listener.onCancelled();
    }

}
