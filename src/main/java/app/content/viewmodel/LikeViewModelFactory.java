/*
 * Builds a LikeViewModel from the stored application and bundle each time create is called,
 * casting it to T without consulting modelClass; the bundle supplies all of the view model's
 * settings.
 */
package app.content.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LikeViewModelFactory implements ViewModelProvider.Factory
{
    public Application mApplication;
    public Bundle bundle;

    public LikeViewModelFactory(Application mApplication, Bundle bundle)
    {
        this.mApplication = mApplication;
        this.bundle = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        return (T) new LikeViewModel(mApplication, bundle);
    }
}
