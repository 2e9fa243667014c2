package app.survey.viewmodel;

import android.app.Application;
import android.os.Bundle;

import b.o.K;
import b.o.L;

/**
 * Always builds a SurveyResultViewModel from the stored application and bundle. The requested
 * class is ignored, so this factory must only be asked for that type.
 */
public class SurveyResultViewModelFactory implements L.b_2 {
    public Application mApplication;
    public Bundle bundle;

    public SurveyResultViewModelFactory(Application application, Bundle data) {
        mApplication = application;
        bundle = data;
    }

    @Override
    public  <T extends K> T a(Class<T> modelClass) {
        return (T) new SurveyResultViewModel(mApplication,bundle);
    }
}
