package app.chat.group;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ChatRoomViewModelFactory implements ViewModelProvider.Factory {

    public Application mApplication;

    public Bundle args;

    public ChatRoomViewModelFactory(Application application, Bundle args) {
        mApplication = application;
        this.args = args;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ChatRoomViewModel(mApplication, args);
    }

}
