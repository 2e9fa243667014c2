/*
 * Callback contract through which content views ask their host to carry out actions on a Content
 * item. Every action method may throw, so callers must handle failures. The host also supplies its
 * current Context and Activity, for work that needs them.
 */
package app.ui.content;

import android.app.Activity;
import android.content.Context;

import com.cybenex.content.new_models.Content;

public interface ContentActionListener {

    void deleteContent(Content content)                 throws Exception;

    void likeContent(Content content)                   throws Exception;

    void flagContent(Content content)                   throws Exception;

    void editContent(Content content)                   throws Exception;

    void shareContent(Content content)                  throws Exception;

    void downloadContent(Content content)               throws Exception;

    void openContent(Content content)                   throws Exception;

    void hideContent(Content content)                   throws Exception;

    void reportContent(Content content)                 throws Exception;

    void pinContent(Content content)                    throws Exception;

    void unpinContent(Content content)                  throws Exception;

    void archiveContent(Content content)                throws Exception;

    void restoreContent(Content content)                throws Exception;

    void playContent(Content content)                   throws Exception;

    void pauseContent(Content content)                  throws Exception;

    void publishContent(Content content)                throws Exception;

    void renameContent(Content content)                 throws Exception;

    void sendContent(Content content)                   throws Exception;

    /**
     * Lets implementers provide the context the action handlers run in.
     */
    Context getCurrentContext();

    /**
     * Lets action handlers reach the current Activity, for example to start screens from it.
     */
    Activity getCurrentActivity();

}
