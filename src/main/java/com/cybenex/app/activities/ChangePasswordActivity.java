/*
 * Builds a three-field form, each CustomProfileEditText bound to a UserProfileAttribute. onCreate
 * sets the locale, then the views, then the attributes, which need those views, then attaches
 * three view-model observers. submit validates all fields, checks that new and confirm match and
 * that new differs from current, and hands a request model to the view model. The static accessors
 * and callSubmit/callShowError expose the fields and button to the listener and observer classes
 * outside this class.
 */
package com.cybenex.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.activities.listeners.ChangePasswordConfirmFocusListener;
import app.activities.listeners.ChangePasswordErrorObserver;
import app.activities.listeners.ChangePasswordNewPasswordFocusListener;
import app.activities.listeners.ChangePasswordOldPasswordFocusListener;
import app.activities.listeners.ChangePasswordStateObserver;
import app.activities.listeners.ChangePasswordSuccessObserver;
import app.base.ui.BaseActivity;
import app.helpers.AppUtils;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.viewmodel.ChangePasswordViewModel;
import app.viewmodel.ChangePasswordViewModelFactory;

import com.cybenex.R;
import com.cybenex.app.model.ChangePasswordRequestModel;
import com.cybenex.settings.views.CustomProfileEditText;
import com.cybenex.users.newmodels.UserProfileAttribute;

/**
 * Lets a signed-in user change the password (drawer item in ProfileView): current, new and
 * confirmed password, sent with PUT user/reset-password. On success the screen toasts and closes.
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordViewModel> {

    public Button btSubmit;
    public CustomProfileEditText oldPasswordEditText;
    public CustomProfileEditText newPasswordEditText;
    public CustomProfileEditText confirmPasswordEditText;
    public UserProfileAttribute oldPasswordAttribute;
    public UserProfileAttribute newPasswordAttribute;
    public UserProfileAttribute confirmPasswordAttribute;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    /**
     * These static getters exist so the focus listeners and observers can reach the fields and
     * attributes through the activity they were given.
     */
    public static CustomProfileEditText getOldPasswordEditText(ChangePasswordActivity activity) {
        return activity.oldPasswordEditText;
    }

    public static CustomProfileEditText getNewPasswordEditText(ChangePasswordActivity activity) {
        return activity.newPasswordEditText;
    }

    public static CustomProfileEditText getConfirmPasswordEditText(ChangePasswordActivity activity) {
        return activity.confirmPasswordEditText;
    }

    public static UserProfileAttribute getOldPasswordAttribute(ChangePasswordActivity activity) {
        return activity.oldPasswordAttribute;
    }

    public static UserProfileAttribute getNewPasswordAttribute(ChangePasswordActivity activity) {
        return activity.newPasswordAttribute;
    }

    public static UserProfileAttribute getConfirmPasswordAttribute(ChangePasswordActivity activity) {
        return activity.confirmPasswordAttribute;
    }

    /**
     * The request is running: the loading dialog shows and the button cannot send it twice.
     */
    public static void callSubmit(ChangePasswordActivity activity) {
        // Disabling the button while a request is pending is what keeps a second tap from sending
        // another request.
        activity.btSubmit.setEnabled(false);
        activity.applyThemeColor();
    }

    /**
     * The request has ended, with a result or an error: the loading dialog goes away.
     */
    public static void callShowError(ChangePasswordActivity activity) {
        // Re-enabling on every outcome lets the user correct the fields and retry after an error.
        activity.btSubmit.setEnabled(true);
        activity.sendAnalytics();
    }

    public static void reportPasswordError(ChangePasswordActivity activity, Exception e) {
        activity.Log(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the getString calls below, so the title and field labels use the stored
        // locale.
        AppUtils.setAppLanguage(this, AppSettings.getLocale(this));
        // Any failure during setup is only logged, so the screen stays open with whatever was set
        // up before the exception.
        try {
            setToolbarTitleWithBack(getString(StringResources.change_password));
            initViews();
            setupAttributes();
            viewModel.getLoadingState().observe(this, new ChangePasswordStateObserver(this));
            viewModel.getError().observe(this, new ChangePasswordErrorObserver(this));
            viewModel.getResultLiveData().observe(this, new ChangePasswordSuccessObserver(this));
        } catch (Exception ex) {
            Log(ex);
        }
    }

    public final void initViews() {
        btSubmit = findViewById(ViewIds.btSubmit);
        oldPasswordEditText = findViewById(ViewIds.etOldPassword);
        newPasswordEditText = findViewById(ViewIds.etNewPassword);
        confirmPasswordEditText = findViewById(ViewIds.etConfirmPassword);

        // Each field gets its own focus listener class, one per attribute.
        oldPasswordEditText.getEditText().setOnFocusChangeListener(new ChangePasswordOldPasswordFocusListener(this));
        newPasswordEditText.getEditText().setOnFocusChangeListener(new ChangePasswordNewPasswordFocusListener(this));
        confirmPasswordEditText.getEditText().setOnFocusChangeListener(new ChangePasswordConfirmFocusListener(this));
        // The submit button's clicks are routed through DebouncedClickListener built on this
        // activity.
        btSubmit.setOnClickListener(new DebouncedClickListener(this));
    }

    /**
     * The attribute names are the ones CustomProfileEditText validates: current_password must not
     * be empty, password and confirm_password must be strong.
     */
    public final void setupAttributes() {
        // Each attribute is stored in a field before it is bound, because submit reads the labels
        // back from these fields when validating.
        oldPasswordAttribute = passwordAttribute(1, "current_password", getString(StringResources.old_password));
        oldPasswordEditText.setData(oldPasswordAttribute);
        newPasswordAttribute = passwordAttribute(2, "password", getString(StringResources.new_password));
        newPasswordEditText.setData(newPasswordAttribute);
        confirmPasswordAttribute = passwordAttribute(3, "confirm_password", getString(StringResources.confirm_password));
        confirmPasswordEditText.setData(confirmPasswordAttribute);
    }

    public final UserProfileAttribute passwordAttribute(int id, String name, String label) {
        // Every attribute starts valid, mandatory and of type "PASSWORD"; only the id, name and
        // label differ between the three fields.
        UserProfileAttribute attribute = new UserProfileAttribute();
        attribute.setId(id);
        attribute.setValid(true);
        attribute.setAttributeType("PASSWORD");
        attribute.setAttributeName(name);
        attribute.setAttributeLabel(label);
        attribute.setMandatory(true);
        return attribute;
    }

    public final void submit() {
        // The non-short-circuit & makes all three validations run, so each field shows its own
        // error even when the first one already failed.
        boolean valid = oldPasswordEditText.validateField(oldPasswordEditText.getEditText(), "current_password", oldPasswordAttribute.getAttributeLabel())
                & newPasswordEditText.validateField(newPasswordEditText.getEditText(), "password", newPasswordAttribute.getAttributeLabel())
                & confirmPasswordEditText.validateField(confirmPasswordEditText.getEditText(), "confirm_password", confirmPasswordAttribute.getAttributeLabel());
        if (!valid) {
            return;
        }
        String oldPassword = oldPasswordEditText.getEditText().getText().toString();
        String newPassword = newPasswordEditText.getEditText().getText().toString();
        String confirmPassword = confirmPasswordEditText.getEditText().getText().toString();
        // The match check runs before the difference check. For example, current "a1", new "b2",
        // confirm "b3" fails here on the confirm field; current, new and confirm all "a1" pass
        // this check and fail the next one on the new field.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            confirmPasswordEditText.setError(getString(StringResources.password_should_be_same));
            return;
        }
        if (TextUtils.equals(oldPassword, newPassword)) {
            newPasswordEditText.setError(getString(StringResources.old_and_new_password_should_not_be_same));
            return;
        }
        // The confirmation is sent as well, even though it has already been checked locally.
        ChangePasswordRequestModel requestModel = new ChangePasswordRequestModel();
        requestModel.setCurrentPassword(oldPassword);
        requestModel.setPassword(newPassword);
        requestModel.setConfirmPassword(confirmPassword);
        viewModel.changePassword(requestModel);
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first, and submit runs only for the submit button.
        super.onClick(view);
        if (view == btSubmit) {
            submit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes back, and the item is still passed to the base method, whose
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Class<ChangePasswordViewModel> getViewModelClass() {
        return ChangePasswordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory gets the intent extras, which are null when the screen was opened through
        // launch, since that adds none.
        return new ChangePasswordViewModelFactory(getApplication(), this, getIntent().getExtras());
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_change_password;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void setContentVisible(boolean isVisible) {
    }

    @Override
    public void reload() {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }
}
