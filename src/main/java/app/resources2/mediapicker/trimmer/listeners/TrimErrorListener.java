/*
 * Callbacks reporting either a ready video or an error message string.
 */
package app.resources2.mediapicker.trimmer.listeners;

/**
 * State of the video in the trimmer: ready to play, or an error message.
 */
public interface TrimErrorListener {

    void onVideoReady();

    void onError(String message);
}
