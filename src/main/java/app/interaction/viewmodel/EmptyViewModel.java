/*
 * Adds no state or methods to BaseViewModel; it only passes the Application to the superclass
 * constructor.
 */
package app.interaction.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.ui.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {
    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
