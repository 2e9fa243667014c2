/*
 * One-shot receiver; the recorder uses it for the recorded file and for error text.
 */
package sdk.core.media.album;

/**
 * Result of a picker screen: the picked files, or a message when the user cancels.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
