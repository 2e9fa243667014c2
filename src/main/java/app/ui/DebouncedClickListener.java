/*
 * Wraps a click listener and an item listener and ignores events that arrive within timeUnit
 * milliseconds of the last accepted one. Both kinds of event share one lastClickTime.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

public class DebouncedClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    public AdapterView.OnItemClickListener delegate;
    public long lastClickTime = 0;
    public int timeUnit = 500;
    public android.view.View.OnClickListener onClick;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.onClick = listener;
    }

    @Override
    public void onClick(View view) {
        // A view click at 1000 ms blocks an item click at 1300 ms, because the two methods check
        // the same timestamp.
        if (SystemClock.elapsedRealtime() - lastClickTime < timeUnit) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        onClick.onClick(view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (SystemClock.elapsedRealtime() - lastClickTime < timeUnit) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // Forwards only after updating lastClickTime; delegate is not set by the constructor.
        delegate.onItemClick(adapterView, view, position, id);
    }
}
