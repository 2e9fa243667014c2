/*
 * Passes each content post request from the stream to the activity's view model as a content
 * update, cast to ContentPostViewModel. Stream errors go to the activity's post error handler, and
 * subscription and completion need no action.
 */
package app.content.listeners;

import app.content.viewmodel.ContentPostViewModel;

import com.cybenex.content.activities.HEPostRecognition;
import com.cybenex.content.new_models.Request.ContentPostRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecognitionPostObserver implements Observer<ContentPostRequest> {

    public final HEPostRecognition recognition;

    public RecognitionPostObserver(HEPostRecognition recognition) {
        this.recognition = recognition;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(ContentPostRequest requestModel) {
        ((ContentPostViewModel)HEPostRecognition.getViewModel(recognition)).updateContent(requestModel);
    }

    @Override
    public void onError(Throwable e) {
        HEPostRecognition.handlePostError(recognition,e);
    }

    @Override
    public void onComplete() {}
}
