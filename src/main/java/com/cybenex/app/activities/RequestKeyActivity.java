/*
 * Collects a request for an access key through six mandatory profile fields and sends it through
 * RequestKeyViewModel. onCreate looks up the views and sets their focus listeners. It then gives
 * each field a UserProfileAttribute that drives its validation and registers observers for the
 * loading, error and success LiveData. A click on the submit button runs submitRequest, which
 * validates the fields in form order and builds a RequestKeyModel with device details. It then
 * sets the server environment to LIVE and asks the view model to send the request. Setup and
 * submit failures are only logged; an invalid form shows a toast.
 */
package com.cybenex.app.activities;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.ui.DebouncedClickListener;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.activities.listeners.TitleFieldFocusListener;
import app.activities.listeners.FullNameFieldFocusListener;
import app.activities.listeners.PhoneFieldFocusListener;
import app.activities.listeners.ReasonFieldFocusListener;
import app.activities.listeners.RequestErrorObserver;
import app.activities.listeners.RequestLoadingObserver;
import app.activities.listeners.RequestSuccessObserver;
import app.activities.listeners.CompanyFieldFocusListener;
import app.activities.listeners.EmailFieldFocusListener;
import app.viewmodel.RequestKeyViewModel;
import app.base.ui.BaseActivity;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.theme.ThemeUtils;

import com.cybenex.app.model.RequestKeyModel;
import com.cybenex.settings.views.CustomProfileEditText;
import com.cybenex.users.newmodels.UserProfileAttribute;

public class RequestKeyActivity extends BaseActivity<RequestKeyViewModel> {

    /**
     * Submit button; onClick compares the clicked view with it by identity.
     */
    public Button btSubmit;
    public CustomProfileEditText etFullName;
    public CustomProfileEditText etCompany;
    public CustomProfileEditText etEmail;
    public CustomProfileEditText etPhone;
    public CustomProfileEditText etTitle;
    public CustomProfileEditText etTellUsWhy;
    /**
     * Built in setupAttributes; the labels are reused as field names when submitRequest validates.
     */
    public UserProfileAttribute fullNameAttribute;
    public UserProfileAttribute companyAttribute;
    public UserProfileAttribute emailAttribute;
    public UserProfileAttribute phoneAttribute;
    public UserProfileAttribute titleAttribute;
    public UserProfileAttribute reasonAttribute;


    /**
     * Static accessors that return one field of the given screen.
     */
    public static CustomProfileEditText getEtFullName(RequestKeyActivity screen) {
        return screen.etFullName;
    }

    public static CustomProfileEditText getEtCompany(RequestKeyActivity screen) {
        return screen.etCompany;
    }

    public static CustomProfileEditText getEtEmail(RequestKeyActivity screen) {
        return screen.etEmail;
    }

    public static CustomProfileEditText getEtPhone(RequestKeyActivity screen) {
        return screen.etPhone;
    }

    public static CustomProfileEditText getEtTitle(RequestKeyActivity screen) {
        return screen.etTitle;
    }

    public static CustomProfileEditText getEtTellUsWhy(RequestKeyActivity screen) {
        return screen.etTellUsWhy;
    }

    public static UserProfileAttribute getFullNameAttribute(RequestKeyActivity screen) {
        return screen.fullNameAttribute;
    }

    public static UserProfileAttribute getCompanyAttribute(RequestKeyActivity screen) {
        return screen.companyAttribute;
    }

    public static UserProfileAttribute getEmailAttribute(RequestKeyActivity screen) {
        return screen.emailAttribute;
    }

    public static UserProfileAttribute getPhoneAttribute(RequestKeyActivity screen) {
        return screen.phoneAttribute;
    }

    public static UserProfileAttribute getTitleAttribute(RequestKeyActivity screen) {
        return screen.titleAttribute;
    }

    public static UserProfileAttribute getReasonAttribute(RequestKeyActivity screen) {
        return screen.reasonAttribute;
    }

    /** The request is running: the loading dialog shows. */
    public static void refreshView(RequestKeyActivity screen) {
        screen.applyThemeColor();
    }

    /** The request has ended: the loading dialog goes away. */
    public static void reloadRequest(RequestKeyActivity screen) {
        screen.sendAnalytics();
    }

    /**
     * Registers RequestErrorObserver on the error LiveData with this activity as lifecycle owner,
     * so errors arrive only while the screen is started.
     */
    public final void observeRequestResult() {

        viewModel.getErrorLiveData().observe(this, new RequestErrorObserver(this));

    }


    /**
     * Registers RequestLoadingObserver on the loading status LiveData, bound to this lifecycle.
     */
    public final void observeSubmitState() {

        viewModel.getLoadingStatus().observe(this, new RequestLoadingObserver(this));

    }


    /**
     * All lookups and listener wiring share one try block. If a lookup returns null or a cast
     * fails, the rest of the wiring is skipped and the error is only logged.
     */
    public final void initViews() {

        try {
            btSubmit = (Button) this.findViewById(ViewIds.btSubmit);
            etFullName = (CustomProfileEditText) this.findViewById(ViewIds.etFullName);
            etCompany = (CustomProfileEditText) this.findViewById(ViewIds.etCompany);
            etEmail = (CustomProfileEditText) this.findViewById(ViewIds.etEmail);
            etPhone = (CustomProfileEditText) this.findViewById(ViewIds.etPhone);
            etTitle = (CustomProfileEditText) this.findViewById(ViewIds.etTitle);
            etTellUsWhy = (CustomProfileEditText) this.findViewById(ViewIds.etTellUsWhy);


            // Each field's inner edit text gets its own focus listener, which holds this screen.
            etFullName.getEditText().setOnFocusChangeListener(new FullNameFieldFocusListener(this));
            etCompany.getEditText().setOnFocusChangeListener(new CompanyFieldFocusListener(this));
            etEmail.getEditText().setOnFocusChangeListener(new EmailFieldFocusListener(this));
            etPhone.getEditText().setOnFocusChangeListener(new PhoneFieldFocusListener(this));
            etTitle.getEditText().setOnFocusChangeListener(new TitleFieldFocusListener(this));
            etTellUsWhy.getEditText().setOnFocusChangeListener(new ReasonFieldFocusListener(this));

            // The submit button goes through a DebouncedClickListener that holds this screen; the
            // button is handled in onClick.
            btSubmit.setOnClickListener(new DebouncedClickListener(this));
        } catch (Exception ex) {
            this.Log(ex);
        }
    }

    /**
     * Must run after initViews, because each attribute is handed to its view through setData. Only
     * a missing resource is caught here. Any other exception reaches onCreate's catch, which then
     * skips the observer registrations.
     */
    public final void setupAttributes() {
        try {

            // Ids run from 1 to 6 in form order. Every field starts valid and mandatory, and each
            // attribute name matches the key that submitRequest passes to validateField.
            fullNameAttribute = new UserProfileAttribute();
            fullNameAttribute.setId(1);
            fullNameAttribute.setValid(true);
            fullNameAttribute.setAttributeType("TEXT");
            fullNameAttribute.setAttributeLabel(getString(StringResources.full_name));
            fullNameAttribute.setAttributeName("fullName");
            fullNameAttribute.setMandatory(true);
            etFullName.setData(fullNameAttribute);

            companyAttribute = new UserProfileAttribute();
            companyAttribute.setId(2);
            companyAttribute.setValid(true);
            companyAttribute.setAttributeType("TEXT");
            companyAttribute.setAttributeLabel(getString(StringResources.company));
            // The company field is named preferredname, and submitRequest validates it under that
            // same key.
            companyAttribute.setAttributeName("preferredname");
            companyAttribute.setMandatory(true);
            etCompany.setData(companyAttribute);

            emailAttribute = new UserProfileAttribute();
            emailAttribute.setId(3);
            emailAttribute.setValid(true);
            emailAttribute.setAttributeLabel(getString(StringResources.email_new));
            emailAttribute.setAttributeType("TEXT");
            emailAttribute.setAttributeName("email");
            emailAttribute.setMandatory(true);
            etEmail.setData(emailAttribute);

            phoneAttribute = new UserProfileAttribute();
            phoneAttribute.setId(4);
            phoneAttribute.setValid(true);
            phoneAttribute.setAttributeLabel(getString(StringResources.phone));
            // Only the phone field uses the PHONE type; the reason field uses TEXTAREA and the
            // others TEXT.
            phoneAttribute.setAttributeType("PHONE");
            phoneAttribute.setAttributeName("phone");
            phoneAttribute.setMandatory(true);
            etPhone.setData(phoneAttribute);

            titleAttribute = new UserProfileAttribute();
            titleAttribute.setId(5);
            titleAttribute.setValid(true);
            titleAttribute.setAttributeLabel(this.getResources().getString(StringResources.title));
            titleAttribute.setAttributeType("TEXT");
            titleAttribute.setAttributeName("title");
            titleAttribute.setMandatory(true);
            etTitle.setData(titleAttribute);

            // The reason field gets no label; its prompt is the hint below, and validation uses
            // the reason string as its label instead.
            reasonAttribute = new UserProfileAttribute();
            reasonAttribute.setId(6);
            reasonAttribute.setValid(true);
            reasonAttribute.setAttributeType("TEXTAREA");
            reasonAttribute.setAttributeName("reason_for_access_code");
            reasonAttribute.setMandatory(true);
            etTellUsWhy.setData(reasonAttribute);
            // An asterisk is appended to the question and highlighted in red to mark the field as
            // required.
            etTellUsWhy.getEditText().setHint(ThemeUtils.highlightText(getString(StringResources.access_code_question_new)+"*", "*", Color.RED));
        } catch (Resources.NotFoundException e) {
            Log(e);

        }


    }

    /**
     * Registers RequestSuccessObserver on the request-key LiveData, bound to this lifecycle.
     */
    public final void observeKeyRequest() {

        viewModel.getRequestKeyLiveData().observe(this,new RequestSuccessObserver(this));


    }

    public final void submitRequest() {

        try {

            // Fields are checked in form order with short-circuit &&, so validation stops at the
            // first field that fails. Example: if etCompany's check returns false, email, phone,
            // title and reason are never checked and the toast below is shown.
            if( etFullName.validateField(etFullName.getEditText(), "fullName", fullNameAttribute.getAttributeLabel())
                    && etCompany.validateField(etCompany.getEditText(), "preferredname", companyAttribute.getAttributeLabel())
                    && etEmail.validateField(etEmail.getEditText(), "email", emailAttribute.getAttributeLabel())
                    && etPhone.validateField(etPhone.getEditText(), "phone", phoneAttribute.getAttributeLabel())
                    && etTitle.validateField(etTitle.getEditText(), "title", titleAttribute.getAttributeLabel())
                    && etTellUsWhy.validateField(etTellUsWhy.getEditText(), "reason_for_access_code", getString(StringResources.reason))
            ) {

                // The model takes each field's text, with the reason field sent as the message.
                RequestKeyModel requestKeyModel = new RequestKeyModel();
                requestKeyModel.setName(etFullName.getText());
                requestKeyModel.setCompany(etCompany.getText());
                requestKeyModel.setEmail(etEmail.getText());
                requestKeyModel.setMessage(etTellUsWhy.getText());
                requestKeyModel.setTitle(etTitle.getText());
                requestKeyModel.setPhone(etPhone.getText());

                // An empty device id makes ThemeUtils.initDeviceId run before the value is read
                // again, so both branches read AppSettings.deviceId.
                boolean isDeviceIdAvailable = !TextUtils.isEmpty(AppSettings.deviceId);
                if (isDeviceIdAvailable) {
                    requestKeyModel.setDeviceId(AppSettings.deviceId);
                } else {
                    ThemeUtils.initDeviceId(this);
                    requestKeyModel.setDeviceId(AppSettings.deviceId);

                }
                // The OS version is the platform release string from Build.VERSION.RELEASE, such
                // as 14.
                requestKeyModel.setOsVersion(Build.VERSION.RELEASE);
                requestKeyModel.setDeviceType("Android");
                // The environment is set to LIVE on every valid submit, before fetchRequestKey is
                // called.
                HubAppHelper.setEnvironment(HubAppHelper.ServerEnvironment.LIVE, this);
                viewModel.fetchRequestKey(requestKeyModel);
            } else {

                // Whichever field fails, the same generic message is shown for Toast.LENGTH_LONG.
                Toast.makeText(this, getString(StringResources.access_code_invalid_message), Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex){
            // An exception while validating or building the request is logged and nothing further
            // happens.
            this.Log(ex);
        }

    }


    @Override
    public Class<RequestKeyViewModel> getViewModelClass() {
        return RequestKeyViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public boolean isLoaded() {
        return false;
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
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow is handled the same way as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getResourceId() {

        return LayoutIds.activity_request_key;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored locale is applied before the title and labels are read from resources.
        AppUtils.setAppLanguage(this,AppSettings.getLocale(this));
        // The order matters: attributes need the views from initViews. An exception at any step is
        // logged and skips every step after it.
        try {
            setToolbarTitleWithBack(getString(StringResources.contact_support));
            initViews();
            setupAttributes();
            observeSubmitState();
            observeRequestResult();
            observeKeyRequest();
        } catch (Exception ex) {
            this.Log(ex);
        }
    }




    @Override
    public void onPermissionGranted(int requestCode) {

    }


    @Override
    public void onClick(View view) {

        super.onClick(view);
        // Only the submit button triggers submitRequest; other views get just the base handling.
        if (view == btSubmit) {
            submitRequest();
        }

    }
}
