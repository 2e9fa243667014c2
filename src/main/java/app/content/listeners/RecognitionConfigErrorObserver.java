/*
 * Sorts errors from the recognition config load into three outcomes, with every handler supplied
 * by HEPostRecognition: unauthorized handling, an error alert built from string resources, or the
 * activity's generic request-error path.
 */
package app.content.listeners;

import app.resources2.StringResources;

import app.helpers.AppUtils;
import androidx.lifecycle.Observer;

import com.cybenex.content.activities.HEPostRecognition;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

/**
 * Observer for the error-state LiveData, where a failed recognition config load arrives.
 * Handles both general exceptions and HTTP exceptions.
 */
public class RecognitionConfigErrorObserver implements Observer<Throwable> {
    /**
     * All handlers and resources used below come from this activity.
     */
    public final HEPostRecognition recognition;

    public RecognitionConfigErrorObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onChanged(Throwable error) {
        try {
            // Only the cause is checked. An HttpException passed directly, not wrapped, goes to
            // handleRequestError, and a null error throws into handleRequestException.
            if (error.getCause() instanceof HttpException) {
                HttpException httpException = (HttpException) error.getCause();
                
                // A 401 skips the alert. Other codes show the outer error's message with an OK
                // button and an empty second label.
                if (httpException.code() == 401) {
                    recognition.handleUnauthorized();
                } else {
                    // The alert text is the outer wrapper's message, not the HttpException's own.
                    AppUtils.showAlertDialog(
                        recognition,
                        recognition.getResources().getString(StringResources.error),
                        error.getMessage(),
                        recognition.getString(StringResources.ok),
                        ""
                    );
                }
            } else {
                // This receives the original error, whose cause may be any non-HTTP type or null.
                HEPostRecognition.handleRequestError(recognition, error);
            }
        } catch (Exception e) {
            HEPostRecognition.handleRequestException(recognition, e);
        }
    }
}
