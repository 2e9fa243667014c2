/*
 * Turns user drags on the audio seek bar into player seeks, scaling progress back to milliseconds.
 * Touch start and stop do nothing.
 */
package chat.views.callbacks;

import android.widget.SeekBar;

import com.cybenex.chat.views.AudioPlayerForChat;

public class AudioPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final AudioPlayerForChat audioPlayer;

	public AudioPlayerSeekListener(AudioPlayerForChat audioPlayerForChat) {

		audioPlayer = audioPlayerForChat;
	}

	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Progress set from code, such as by the periodic updater, is skipped so it does not seek.
		// A drag to 350 seeks to 3500 ms.
		if (!fromUser) {
			return;
		}
		// the seek bar's progress is the player position divided by 10
		AudioPlayerForChat.getExoPlayer(audioPlayer).seekTo(progress * 10);
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
