/*
 * Plays one of two bundled asset tracks through a single MediaPlayer and reports the end of
 * playback through CompletionCallback. The constructor opens both asset descriptors through
 * ApplicationHolder, so ApplicationHolder.initialize must have run first; otherwise the exception
 * is printed and the descriptors stay null. playTrack starts a track from the beginning, pause
 * stores the position in length, and resume either loads the track fresh or continues from that
 * position. After reset nulls the player, the methods that check for a player do nothing.
 */
package app.helpers;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class BirthdayMusicPlayer implements MediaPlayer.OnCompletionListener{
	
	public static final int ANIVERSARY_TRACK = 1;
	public static final int BIRTHDAY_TRACK = 2;
	/**
	 * Set once playback finishes and never cleared here, so resume does nothing afterwards.
	 */
	public boolean isCompleted;
	public boolean muted;
	public MediaPlayer player = null;
	/**
	 * Position in milliseconds saved by pause; resume treats 0 as never paused.
	 */
	public int length;
	public AssetFileDescriptor anniversaryTrack = null;
	public AssetFileDescriptor birthdayTrack = null;
	public CompletionCallback completionCallback;
	
	public BirthdayMusicPlayer(CompletionCallback completionCallback) {
		try {
			
			this.completionCallback = completionCallback;
			
			player = new MediaPlayer();
			player.setOnCompletionListener(BirthdayMusicPlayer.this);
			anniversaryTrack = ApplicationHolder.getApplication().getAssets().openFd(
					"HEAnniversary.mp3");
			birthdayTrack = ApplicationHolder.getApplication().getAssets().openFd(
					"HEHappyBirthdayInstrumental.mp3");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void mute() {
	    if(this.player != null) {
	        this.player.setVolume(0, 0);
	        muted = true;
	    }
	}
	
	public void unmute() {
		if(this.player != null) {
			this.player.setVolume(1.0f, 1.0f);
	        muted = false;
		}
	}
	
	public boolean isMuted() {
	    return this.muted;
	}
	
	public void playTrack(int trackId) {
		try {
			if (player != null) {
				if (trackId == ANIVERSARY_TRACK) {
					player.setDataSource(anniversaryTrack.getFileDescriptor(), anniversaryTrack.getStartOffset(), anniversaryTrack.getLength());

				} else if (trackId == BIRTHDAY_TRACK) {
					player.setDataSource(birthdayTrack.getFileDescriptor(), birthdayTrack.getStartOffset(), birthdayTrack.getLength());
				}
				player.prepare();
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		this.isCompleted = true;
		if (this.completionCallback != null) {
			this.completionCallback.onComplete();
		}
	}
	
	public void pause(){
		if(player != null && player.isPlaying()){
			player.pause();
			// Stored so resume can seek back to this point.
			length=player.getCurrentPosition();
		}
	}
	
	public void reset(){
		if (player != null) {
			player.stop();
			player.reset();
			// After release the object cannot be reused, so player is set to null and later calls
			// skip it.
			player.release();
			player = null;
		}
	}
	
	public void resume(int trackId){
		try {
			if(player != null && !this.isCompleted){
				// A length of 0 means pause never saved a position, so the track is loaded and
				// prepared as in playTrack. Otherwise the already prepared player is restarted and
				// moved to the saved position.
				if (length == 0) {
					
						if (trackId == ANIVERSARY_TRACK) {
							player.setDataSource(anniversaryTrack.getFileDescriptor(), anniversaryTrack.getStartOffset(), anniversaryTrack.getLength());

						} else if (trackId == BIRTHDAY_TRACK) {
							player.setDataSource(birthdayTrack.getFileDescriptor(), birthdayTrack.getStartOffset(), birthdayTrack.getLength());
						}
						
					player.prepare();
					player.start();
				}else{
					player.start();
					player.seekTo(length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Implemented by callers that need to react when the chosen track finishes.
	 */
	public interface CompletionCallback {
		void onComplete();
	}
	
}
