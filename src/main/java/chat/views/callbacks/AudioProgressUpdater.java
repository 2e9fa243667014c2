/*
 * Copies the ExoPlayer's position and duration into the audio player's seek bar and its two time
 * labels, then reposts itself on the player's handler every 10 ms. The seek bar works in tens of
 * milliseconds, matching the seek listener that multiplies by 10.
 */
package chat.views.callbacks;

import com.cybenex.chat.views.AudioPlayerForChat;

public class AudioProgressUpdater implements Runnable {

	public final AudioPlayerForChat audioPlayer;

	public AudioProgressUpdater(AudioPlayerForChat audioPlayerForChat) {

		audioPlayer = audioPlayerForChat;
	}

	@Override public void run() {

		// Returning here without reposting is what ends the loop once the player is gone or not
		// playing.
		if (AudioPlayerForChat.getExoPlayer(audioPlayer) == null || !AudioPlayerForChat.isPlayingOf(audioPlayer)) {
			return;
		}
		// Each value is cast to int and then divided by 10, so a 65000 ms track gets a max of
		// 6500.
		AudioPlayerForChat.getSeekBar(audioPlayer).setMax((int) AudioPlayerForChat.getExoPlayer(audioPlayer).getDuration() / 10);
		int mCurrentPosition = (int) AudioPlayerForChat.getExoPlayer(audioPlayer).getCurrentPosition() / 10;
		AudioPlayerForChat.getSeekBar(audioPlayer).setProgress(mCurrentPosition);
		// The labels are formatted from the unscaled millisecond values, not from the seek bar
		// units.
		AudioPlayerForChat.getTvCurrentTime(audioPlayer).setText(AudioPlayerForChat.formatTimeOf(audioPlayer, (int) AudioPlayerForChat.getExoPlayer(audioPlayer).getCurrentPosition()));
		AudioPlayerForChat.getTvEndTime(audioPlayer).setText(AudioPlayerForChat.formatTimeOf(audioPlayer, (int) AudioPlayerForChat.getExoPlayer(audioPlayer).getDuration()));
		
		AudioPlayerForChat.getHandler(audioPlayer).postDelayed(this, 10);
	}
}
