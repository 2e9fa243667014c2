package app.rewards.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that passes the Activity and Bundle into RewardViewModel2, which has no no-arg
 * constructor.
 */
public class RewardViewModelFactory2 implements ViewModelProvider.Factory {
  public Application mApplication;
  public Bundle bundle;
  public Activity activity;

  public RewardViewModelFactory2(Application application, Activity activity, Bundle bundle) {
    mApplication = application;
    this.bundle = bundle;
    this.activity = activity;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> aClass) {
    //noinspection unchecked
    return (T) new RewardViewModel2(mApplication, activity, bundle);
  }
}
