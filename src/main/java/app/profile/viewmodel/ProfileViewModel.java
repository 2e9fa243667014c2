/*
 * Requests the current user's profile and submits profile edits through ApiManager, delivering
 * each result to an observer on the main thread and exposing profile data, errors and loading
 * state as LiveData. Both requests post LOADING when subscribed and LOADING_COMPLETED when they
 * end, subscribe on the io scheduler, and route any failure, including one thrown by the mapping
 * step, into an onErrorReturn mapper. processProfileModel and processUpdateModel validate a
 * BaseModel<UserData> response and flatten each attribute's JSON value into display text, copying
 * first name, last name and title onto the user when those attributes hold plain values.
 */
package app.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.AppException;
import app.error.ErrorType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.settings.models.EditProfileRequestModel;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileViewModel extends SurveyViewModel {
    public MutableLiveData<UserData> profileData;
    public MutableLiveData<UserData> updatedProfileData;
    /**
     * This is separate from the inherited errorToast. getErrorEvents and getPendingErrorsOf expose
     * this field, while getErrorLiveData, getErrorToastOf and getErrorLiveDataOf all expose
     * errorToast.
     */
    public MutableLiveData<Throwable> errorEvents = new MutableLiveData<>();
    public Application application;

    public Activity activity;


    public LiveData<Throwable> getErrorLiveData() {
        return errorToast;
    }

    /**
     * loadingState is inherited; fetchProfile and updateProfile post LOADING and LOADING_COMPLETED
     * to it.
     */
    public LiveData<app.api.LoadingIndicatorState> getStateLiveData() {
        return loadingState;
    }

    public LiveData<UserData> getUpdatedProfileData() {
        return updatedProfileData;
    }

    public MutableLiveData<Throwable> getErrorEvents() {
        return errorEvents;
    }

    public MutableLiveData<UserData> getProfileData() {
        return profileData;
    }

    /**
     * Field initializers run after super(context) but before the constructor body, so these
     * observers are built while profileData and updatedProfileData are still null and would see
     * null if their constructors read them.
     */
    public Observer<BaseModel<UserData>> profileObserver = new UserAttributesObserver(this);
    public Observer<BaseModel<UserData>> updateObserver = new UserDataObserver(this);


    /**
     * Stores the Application for the resource lookups in the process methods and creates the two
     * profile LiveData holders.
     */
    public ProfileViewModel(Application context, Activity activity, Bundle arguments) {
        super(context);
        this.application = context;
        profileData = new MutableLiveData<>();
        updatedProfileData = new MutableLiveData<>();
    }

    /**
     * These static accessors return raw-typed MutableLiveData so code holding a view model can
     * post to its streams. A raw type skips generic checks, so a wrongly typed value fails only
     * when an observer casts it. getErrorToastOf and getErrorLiveDataOf return the same
     * errorToast.
     */
    public static MutableLiveData getErrorToastOf(ProfileViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData getUpdatedProfileDataOf(ProfileViewModel viewModel) {
        return viewModel.updatedProfileData;
    }

    public static MutableLiveData getErrorLiveDataOf(ProfileViewModel viewModel) {
        return viewModel.errorToast;
    }

    public static MutableLiveData getProfileDataOf(ProfileViewModel viewModel) {
        return viewModel.profileData;
    }

    public static MutableLiveData getPendingErrorsOf(ProfileViewModel viewModel) {
        return viewModel.errorEvents;
    }


    /**
     * Each call starts a new request, and overlapping calls all deliver to the same
     * profileObserver.
     */
    public void fetchProfile() {
        // doOnSubscribe sits above subscribeOn, so it fires on an io thread, and doFinally fires
        // wherever the stream ends or is disposed; that is why both use postValue. map and
        // onErrorReturn sit above observeOn, so they run on the thread the response arrives on,
        // and onErrorReturn also catches exceptions thrown inside map. Only profileObserver is
        // called on the main thread.
        ApiManager.getInstance().getCurrentUser()
                .doOnSubscribe(disposable -> loadingState.postValue(app.api.LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new UserDataValidator(this))
                .onErrorReturn(new UserDataViewErrorMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }


    /**
     * Uses the same pipeline as fetchProfile but sends the edit request, maps with
     * UserProfileMapper and recovers with UserDataAlertErrorMapper before updateObserver receives
     * the result on the main thread.
     */
    public void updateProfile(EditProfileRequestModel editProfileRequestModel) {
        ApiManager.getInstance().editProfile(editProfileRequestModel)
                .doOnSubscribe(disposable -> loadingState.postValue(app.api.LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new UserProfileMapper(this))
                .onErrorReturn(new UserDataAlertErrorMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserver);
    }




    /**
     * Validates an edit response and rewrites its attributes in place, returning the same
     * BaseModel. A null or unsuccessful response throws an ERROR_ALERT AppException with the
     * something_went_wrong text. A successful response with no data throws with the response's own
     * error message. A null or empty attribute list passes through unchanged.
     */
    public final BaseModel<UserData> processUpdateModel(BaseModel<UserData> data) throws Exception {

        // A fresh Gson with the PostProcessingEnabler factory is built on each call; it turns
        // attribute values into JSON trees and reads them back as UserProfileAttribute or
        // UserData.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = builder.create();

        if (data == null)
            throw new AppException(application.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT);
        if (!data.isSuccessful()) {
            throw new AppException(application.getResources().getString(StringResources.something_went_wrong), ErrorType.ERROR_ALERT);
        }
        if (data.getData() == null)
            throw new AppException(data.getErrorMessage(), ErrorType.ERROR_ALERT);
        if (data.getData().getAttributes() == null) {

        } else {
            if (!data.getData().getAttributes().isEmpty()) {
                // Each attribute is handled by the JSON shape of its value: array, object or
                // primitive. A null value skips all conversion, but the attribute is still marked
                // valid at the end of the iteration.
                for (int i = 0; i < data.getData().getAttributes().size(); i++) {
                    if (data.getData().getAttributes().get(i).getValue() == null) {
                    } else {
                        // toJsonTree converts the value to a tree, so the branches below test its
                        // JSON shape rather than its Java class.
                        JsonElement jsonElement = gson.toJsonTree(data.getData().getAttributes().get(i).getValue());
                        if (jsonElement instanceof JsonArray || jsonElement instanceof JsonObject) {
                            if (jsonElement instanceof JsonArray) {
                                UserProfileAttribute[] attributes = null;
                                String newProfileValue = "";
                                try {
                                    // The array is re-read as UserProfileAttribute entries. On a
                                    // JsonSyntaxException the error is logged, attributes stays
                                    // null, and the attribute's text value is left as it was.
                                    attributes = gson.fromJson(jsonElement.getAsJsonArray().toString(), UserProfileAttribute[].class);
                                } catch (JsonSyntaxException e) {
                                    Log(e);
                                }
                                if (attributes != null && attributes.length > 0) {
                                    for (UserProfileAttribute attribute : attributes) {
                                        JsonElement attributeValue = gson.toJsonTree(attribute.getValue());
                                        // Nested arrays, nested objects and null values are
                                        // skipped, and primitives are joined with commas, so
                                        // entries with values "A", null and "B" give "A,B".
                                        if (attributeValue instanceof JsonArray || attributeValue instanceof JsonObject || attributeValue instanceof JsonNull) {
                                        } else {
                                            // The emptiness test decides whether a comma is
                                            // needed, so an empty first value is absorbed: values
                                            // "" and "B" give "B", while "A" and "" give "A,".
                                            if (TextUtils.isEmpty(newProfileValue))
                                                newProfileValue = attributeValue.getAsString();
                                            else
                                                newProfileValue = newProfileValue + "," + attributeValue.getAsString();
                                        }
                                    }
                                }
                                // An array with no primitive values leaves the existing text value
                                // in place.
                                if (!TextUtils.isEmpty(newProfileValue))
                                    data.getData().getAttributes().get(i).setTextValue(newProfileValue);
                            } else { // JSON Object
                                // A reportToUser object, matched ignoring case, is read as a
                                // UserData and shown by the name that Utilities.getUserName builds
                                // from its first and last names.
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                    UserData userData = gson.fromJson(jsonElement, UserData.class);
                                    if (userData != null) {
                                        data.getData().getAttributes().get(i).setUserData(userData);
                                        data.getData().getAttributes().get(i).setTextValue(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                                    }
                                } else {
                                    // Any other object is read as a single UserProfileAttribute,
                                    // and its inner value becomes the text only when that value is
                                    // a primitive.
                                    UserProfileAttribute tempAttribute = gson.fromJson(jsonElement, UserProfileAttribute.class);
                                    JsonElement attributeValue = gson.toJsonTree(tempAttribute.getValue());
                                    if (attributeValue != null) {
                                        if (attributeValue instanceof JsonArray || attributeValue instanceof JsonObject || attributeValue instanceof JsonNull) {

                                        } else {
                                            data.getData().getAttributes().get(i).setTextValue(attributeValue.getAsString());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A primitive value becomes the text directly, so the number 5 gives
                            // "5" and true gives "true". Only this branch copies firstname,
                            // lastname and title onto the user, so those attributes sent as arrays
                            // or objects leave the user's name and title unchanged.
                            data.getData().getAttributes().get(i).setTextValue(jsonElement.getAsString());
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("firstname")) {
                                    data.getData().setFirstName(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("lastname")) {
                                    data.getData().setLastName(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("title")) {
                                    data.getData().setTitle(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                        }
                    }
                    // Runs for every attribute, including those with null values or skipped
                    // shapes, so each one comes out marked valid.
                    data.getData().getAttributes().get(i).setValid(true);
                }
            }
        }
        return data;
    }


    /**
     * Applies the same attribute flattening as processUpdateModel to a fetched profile, with three
     * differences. Every rejection (null response, unsuccessful response or missing data) throws
     * an ERROR_VIEW AppException with the no_data_found text. A parsed reportToUser also replaces
     * the attribute's raw value with the UserData object. onSessionChanged is called on each
     * attribute before it is marked valid.
     */
    public final BaseModel<UserData> processProfileModel(BaseModel<UserData> data) throws Exception {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = builder.create();

        if (data == null)
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        if (!data.isSuccessful()) {
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        }
        if (data.getData() == null)
            throw new AppException(application.getResources().getString(StringResources.no_data_found), ErrorType.ERROR_VIEW);
        if (data.getData().getAttributes() == null) {

        } else {
            if (!data.getData().getAttributes().isEmpty()) {
                for (int i = 0; i < data.getData().getAttributes().size(); i++) {
                    if (data.getData().getAttributes().get(i).getValue() == null) {
                    } else {
                        JsonElement jsonElement = gson.toJsonTree(data.getData().getAttributes().get(i).getValue());
                        if (jsonElement instanceof JsonArray || jsonElement instanceof JsonObject) {
                            if (jsonElement instanceof JsonArray) {
                                UserProfileAttribute[] attributes = null;
                                String newProfileValue = "";
                                try {
                                    attributes = gson.fromJson(jsonElement.getAsJsonArray().toString(), UserProfileAttribute[].class);
                                } catch (JsonSyntaxException e) {
                                    Log(e);
                                }
                                if (attributes != null && attributes.length > 0) {
                                    for (UserProfileAttribute attribute : attributes) {
                                        JsonElement attributeValue = gson.toJsonTree(attribute.getValue());
                                        if (attributeValue instanceof JsonArray || attributeValue instanceof JsonObject || attributeValue instanceof JsonNull) {
                                        } else {
                                            if (TextUtils.isEmpty(newProfileValue))
                                                newProfileValue = attributeValue.getAsString();
                                            else
                                                newProfileValue = newProfileValue + "," + attributeValue.getAsString();
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(newProfileValue))
                                    data.getData().getAttributes().get(i).setTextValue(newProfileValue);
                            } else { // JSON Object
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                    UserData userData = gson.fromJson(jsonElement, UserData.class);
                                    if (userData != null) {
                                        // setValue stores the parsed UserData over the raw JSON
                                        // value, so a later pass over this attribute serialises
                                        // that UserData rather than the original object.
                                        data.getData().getAttributes().get(i).setValid(true);
                                        data.getData().getAttributes().get(i).setUserData(userData);
                                        data.getData().getAttributes().get(i).setTextValue(Utilities.getUserName(userData.getFirstName(), userData.getLastName()));
                                        data.getData().getAttributes().get(i).setValue(userData);
                                    }
                                } else {
                                    UserProfileAttribute tempAttribute = gson.fromJson(jsonElement, UserProfileAttribute.class);
                                    JsonElement attributeValue = gson.toJsonTree(tempAttribute.getValue());
                                    if (attributeValue != null) {
                                        if (attributeValue instanceof JsonArray || attributeValue instanceof JsonObject || attributeValue instanceof JsonNull) {

                                        } else {
                                            data.getData().getAttributes().get(i).setTextValue(attributeValue.getAsString());
                                        }
                                    }
                                }
                            }
                        } else {
                            data.getData().getAttributes().get(i).setTextValue(jsonElement.getAsString());
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("firstname")) {
                                    data.getData().setFirstName(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("lastname")) {
                                    data.getData().setLastName(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getAttributes().get(i).getAttributeName())) {
                                if (data.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("title")) {
                                    data.getData().setTitle(data.getData().getAttributes().get(i).getTextValue());
                                }
                            }
                        }
                    }
                    // Called for every attribute, whichever branch handled it, and always before
                    // setValid; processUpdateModel never calls it.
                    data.getData().getAttributes().get(i).onSessionChanged();
                    data.getData().getAttributes().get(i).setValid(true);
                }
            }
        }

        return data;
    }



}
