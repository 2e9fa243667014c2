/*
 * Relays ExoPlayer events to an AudioPlayerForChat through its static helpers. A player error goes
 * to handleErrorOf, a ready state notifies the prepare listener and refreshes progress, and an
 * ended state resets the play control and rewinds. All other callbacks have empty bodies, and the
 * listener holds only the player it was built with.
 */
package chat.views.callbacks;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.cybenex.chat.views.AudioPlayerForChat;

public class AudioPlayerEventListener implements com.google.android.exoplayer2.Player.EventListener {

	public final AudioPlayerForChat audioPlayer;

	public AudioPlayerEventListener(AudioPlayerForChat audioPlayerForChat) {

		audioPlayer = audioPlayerForChat;
	}

	@Override public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

	}

	@Override public void onPlaybackParametersChanged(PlaybackParameters error) {

	}

	@Override public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

		// The exception is not passed on; the player only learns that an error happened.
		AudioPlayerForChat.handleErrorOf(audioPlayer);
	}

	@Override public void onIsLoadingChanged(boolean isLoading) {}

	@Override public void onLoadingChanged(boolean isLoading) {}

	@Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

		// Only STATE_READY and STATE_ENDED act; STATE_BUFFERING and anything else are ignored.
		switch (playbackState) {
			case Player.STATE_BUFFERING:
				break;
			case Player.STATE_READY:
				// The null check lets a player with no prepare listener still reach the progress
				// update. Without it, such a player would throw on every ready state.
				if (AudioPlayerForChat.getPrepareListener(audioPlayer) != null) {
					AudioPlayerForChat.getPrepareListener(audioPlayer).onPrepare();
				}
				// This runs on every transition to ready, not only the first one, so the prepare
				// listener can fire more than once for a single track.
				AudioPlayerForChat.updateProgressOf(audioPlayer);
				break;
			case Player.STATE_ENDED:
				// On STATE_ENDED the play control is reset and playback rewinds to the start, so the
				// next play begins from zero.
				AudioPlayerForChat.setPlayPauseOf(audioPlayer, false);
				AudioPlayerForChat.getExoPlayer(audioPlayer).seekTo(0);
				break;
			default:
				break;
		}
	}

	@Override public void onSeekProcessed() {

	}

	@Override public void onPositionDiscontinuity(int reason) {

	}

	@Override public void onRepeatModeChanged(int repeatMode) {

	}

	@Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

	}
}
