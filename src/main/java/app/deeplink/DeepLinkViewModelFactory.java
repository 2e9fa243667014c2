/*
 * Builds a DeepLinkViewModel from the stored Application and argument bundle, whatever class is
 * requested.
 */
package app.deeplink;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DeepLinkViewModelFactory implements ViewModelProvider.Factory {
    public Application mApplication;
    public Bundle arguments;

    public DeepLinkViewModelFactory(Application mApplication, Bundle args) {
        this.mApplication = mApplication;
        this.arguments = args;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        DeepLinkViewModel viewModel = new DeepLinkViewModel(mApplication, arguments);
        // The cast is unchecked; the fragment only requests DeepLinkViewModel through
        // getViewModelClass.
        return (T) viewModel;
    }
}
