/*
 * UI-thread step posted by ApplyTextTask. It sets the spanned text, then appends a read-more link
 * built from the trimmed text and the "more" string resource.
 */
package autolink.view;

import app.resources2.StringResources;

import com.cybenex.autolinklibrary.RichTextView;

public class ShowMoreTask implements Runnable {
    public final ApplyTextTask task;

    public ShowMoreTask(ApplyTextTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.setText(task.view.spannedText);
        RichTextView.appendReadMore(task.view, RichTextView.getTrimmedText(task.view), RichTextView.getHostContext(task.view).getString(StringResources.more));
    }
}
