/*
 * Observes a Completable for the media upload service. It logs any error through Utilities.Log,
 * and subscribing and completing take no action.
 */
package app.chat.upload;

import com.cybenex.chat.services.HEChatMediaUploadService;
import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class MediaUploadObserver implements CompletableObserver {
    private final HEChatMediaUploadService service;

    public MediaUploadObserver(HEChatMediaUploadService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Logging is the only error handling here; nothing is retried or reported to the service.
     */
    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }

    @Override
    public void onComplete() {
    }
}
