package app.chat.audio;

import c.f.a.b.K;
import c.f.a.b.g.v;
import c.f.a.b.h_2;
import c.f.a.b.i.g_2;
import c.f.a.b.i_2;
import c.f.a.b.y;

import com.cybenex.util.Utilities;

/**
 * Event listener for audio player events
 */
public class PlayerEventListener implements i_2.a_2 {

    /**
     * The dialog whose views and player these callbacks drive; it must be set before events
     * arrive.
     */
    private final AudioPlayerDialog dialog;

    public PlayerEventListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void U() {}

    @Override
    public void a(v trackGroups, g_2 trackSelections) {}

    @Override
    public void a(K timeline, Object manifest, int reason) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States 3 and 4 are handled; state 2 and any other value are ignored.
        switch (playbackState) {
            case 2:
                // buffering: nothing to do
                break;

            case 3:
                // The prepare listener is optional, so a null listener is skipped.
                if (dialog.getListener() != null) {
                    dialog.getListener().onPrepare();
                }
                dialog.showReadyState();
                break;

            // On state 4 the button returns to play and the position rewinds to zero, so the next
            // play starts over.
            case 4:
                Utilities.e("setPlayPause", "onPlayerStateChanged");
                dialog.setPlayPause(false);
                dialog.getPlayer().seekTo(0L);
                break;
        }
    }

    @Override
    public void f(boolean isLoading) {}

    @Override
    public void a(y error) {}

    @Override
    public void c(int reason) {}

    @Override
    public void ka(int index) {}

    @Override
    public void a(h_2 playbackError) {
        dialog.showErrorState();
    }
}
