/*
 * Builds a ContentListViewModel from the stored application and argument bundle each time create
 * is called, casting it to T without consulting modelClass.
 */
package app.content.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ContentViewModelFactory implements ViewModelProvider.Factory
{
    public Application mApplication;
    public Bundle args;

    public ContentViewModelFactory(Application mApplication, Bundle args)
    {
        this.mApplication = mApplication;
        this.args = args;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        return (T) new ContentListViewModel(mApplication, args);
    }
}
