package chat.views.callbacks;

import c.f.a.b.K;
import c.f.a.b.y;

import com.cybenex.chat.views.AudioPlayerForChat;

public class AudioPlayerEventListener implements c.f.a.b.i_2.a_2 {

	public final AudioPlayerForChat audioPlayer;

	public AudioPlayerEventListener(AudioPlayerForChat audioPlayerForChat) {

		audioPlayer = audioPlayerForChat;
	}

	@Override public void a(c.f.a.b.g.v trackGroups, c.f.a.b.i.g_2 trackSelections) {

	}

	@Override public void a(y error) {

	}

	@Override public void a(c.f.a.b.h_2 error) {

		AudioPlayerForChat.handleErrorOf(audioPlayer);
	}

	@Override public void f(boolean isLoading) {}

	@Override public void onLoadingChanged(boolean isLoading) {}

	@Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

		// Only states 3 and 4 act; state 2 and anything else are ignored.
		switch (playbackState) {
			case 2:
				break;
			case 3:
				// The prepare listener is optional, so it is checked before each use.
				if (AudioPlayerForChat.getPrepareListener(audioPlayer) != null) {
					AudioPlayerForChat.getPrepareListener(audioPlayer).onPrepare();
				}
				AudioPlayerForChat.updateProgressOf(audioPlayer);
				break;
			case 4:
				// On state 4 the play control is reset and playback rewinds to the start, so the
				// next play begins from zero.
				AudioPlayerForChat.setPlayPauseOf(audioPlayer, false);
				AudioPlayerForChat.getExoPlayer(audioPlayer).seekTo(0);
				break;
			default:
				break;
		}
	}

	@Override public void U() {

	}

	@Override public void c(int reason) {

	}

	@Override public void ka(int repeatMode) {

	}

	@Override public void a(K timeline, Object manifest, int reason) {

	}
}
