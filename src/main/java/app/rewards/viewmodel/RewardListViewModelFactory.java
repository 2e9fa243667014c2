/*
 * Builds the view model from the Application, Activity and Bundle it was given; ViewModelProvider
 * calls create only when no instance exists yet for the owner and key, so later changes to these
 * fields do not reach an existing view model.
 */
package app.rewards.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that passes the Activity and Bundle into RewardListViewModel, which has no no-arg
 * constructor.
 */
public class RewardListViewModelFactory implements ViewModelProvider.Factory {
  public Application mApplication;
  public Bundle bundle;
  public Activity activity;

  public RewardListViewModelFactory(Application application, Activity activity, Bundle bundle) {
    mApplication = application;
    this.bundle = bundle;
    this.activity = activity;
  }

  /**
   * aClass is not read: every call returns a new RewardListViewModel.
   */
  @Override
  public <T extends ViewModel> T create(Class<T> aClass) {
    //noinspection unchecked
    return (T) new RewardListViewModel(mApplication, activity, bundle);
  }
}
