/*
 * Builds a WishViewModel from the stored Application and arguments bundle, whatever class is
 * requested. Because the cast is unchecked, asking for any other ViewModel type fails with
 * ClassCastException where the result is used.
 */
package app.wish.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class WishViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle arguments;

    public WishViewModelFactory(Application mApplication, Bundle arguments) {
        this.mApplication = mApplication;
        this.arguments = arguments;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new WishViewModel(mApplication, arguments);
    }
}
