package app.helpers;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public class StatusCallbackHandler extends DefaultControlDispatcher {
    public Callback callback;

    /**
     * The callback must be non-null; every result calls it.
     */
    public StatusCallbackHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchSetPlayWhenReady( Player result, boolean isError) {
        // Passes the error flag into a parameter named status, so true means an error occurred.
        callback.onStatusChanged(isError);
        return super.dispatchSetPlayWhenReady(result, isError);
    }

    public interface Callback {
        void onStatusChanged( boolean status);
    }
}
