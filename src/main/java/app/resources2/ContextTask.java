/*
 * Calls HubAppHelper.startUpdaterService with the Context given at construction each time the
 * Runnable runs.
 */
package app.resources2;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final Context context;

    public ContextTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        HubAppHelper.startUpdaterService(this.context);
    }
}
