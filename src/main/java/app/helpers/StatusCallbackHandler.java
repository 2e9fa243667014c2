package app.helpers;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public class StatusCallbackHandler extends DefaultControlDispatcher {
    public Callback callback;

    /**
     * The callback must be non-null; every play or pause dispatch calls it.
     */
    public StatusCallbackHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchSetPlayWhenReady( Player player, boolean playWhenReady) {
        // True when play was pressed, false when pause was.
        callback.onStatusChanged(playWhenReady);
        return super.dispatchSetPlayWhenReady(player, playWhenReady);
    }

    public interface Callback {
        void onStatusChanged( boolean playing);
    }
}
