/*
 * Holds user profile and language state for the UI and runs the Rx chains that load it. Each chain
 * fetches on the io scheduler, then passes through a mapper that validates or reshapes the
 * response; the validate methods and processProfileAttributes here throw AppException on bad
 * input. An onErrorReturn mapper turns failures into values, and an observer on the main thread
 * posts the results into the MutableLiveData fields. The static accessor methods give those helper
 * classes access to the fields.
 */
package app.dashboard.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonSyntaxException;

import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.settings.models.Language;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import app.error.AppException;
import app.error.ErrorType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserProfileViewModel extends SurveyViewModel {
  /**
   * Exposed through getErrorEvents; nothing in this class posts to it.
   */
  public MutableLiveData<Throwable> errorEvents = new MutableLiveData<>();
  public MutableLiveData<UserData> userData;
  public MutableLiveData<List<Language>> languages;
  public MutableLiveData<UserData> profile;
  /**
   * Starts true and changes only through the static setInitialLoad; isInitialLoad reads it.
   */
  public boolean initialLoad = true;
  /**
   * Kept so that loadCachedUser can skip loading when no application was supplied.
   */
  public Application application;

  public UserProfileViewModel(Application application) {
    super(application);
    this.application = application;
    this.userData = new MutableLiveData<>();
    this.languages = new MutableLiveData<>();
    this.profile = new MutableLiveData<>();
  }

  /**
   * Raw-typed static accessors let the separate mapper and observer classes reach these LiveData
   * fields through a view model reference.
   */
  public static MutableLiveData userDataOf(UserProfileViewModel viewModel) {
    return viewModel.userData;
  }

  public static MutableLiveData languagesOf(UserProfileViewModel viewModel) {
    return viewModel.languages;
  }

  public static MutableLiveData profileOf(UserProfileViewModel viewModel) {
    return viewModel.profile;
  }

  /**
   * Both this and errorToastOf return the same inherited errorToast LiveData.
   */
  public static MutableLiveData errorsOf(UserProfileViewModel viewModel) {
    return viewModel.errorToast;
  }

  public static MutableLiveData errorToastOf(UserProfileViewModel viewModel) {
    return viewModel.errorToast;
  }

  /**
   * Reads a cached user from AppSettings and posts it if one exists. Any exception is caught and
   * printed, so a failed cache read leaves userData unchanged instead of crashing.
   */
  public void loadCachedUser(Context context) {
    try {
      if (this.application != null) {
        UserData cachedUserData = AppSettings.loadUserData(context);
        if (cachedUserData != null && this.userData != null) {
          this.userData.postValue(cachedUserData);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * These initializers run after the superclass constructor but before the constructor body
   * assigns userData, languages and profile. The observers receive this, so they must not read
   * those fields while they are being constructed.
   */
  public Observer<BaseModel<UserData>> userUpdateObserver = new UserUpdateObserver(this);
  public Observer<BaseModel<UserData>> userByIdObserver = new UserDataObserver(this);
  public Observer<BaseModel<List<Language>>> languagesObserver = new LanguageObserver(this);

  /**
   * Rejects a response that is missing, unsuccessful, or has a null or empty list, so an empty
   * language list counts as a failure. A null response throws an AppException with no arguments;
   * the other two cases throw a toast error carrying the server's message.
   */
  public final BaseModel<List<Language>> validateLanguages(BaseModel<List<Language>> model) throws Exception {
    if (model == null) {
      throw new AppException();
    }
    if (!model.isSuccessful()) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_TOAST);
    }
    if (model.getData() == null || model.getData().isEmpty()) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_TOAST);
    }
    return model;
  }

  /**
   * Accepts only a non-null, successful response with non-null data. Every rejection is an
   * ERROR_ALERT AppException, which the chain in updateUser hands to its onErrorReturn mapper.
   */
  public final BaseModel<UserData> validateUserData(BaseModel<UserData> model) throws Exception {
    if (model == null) {
      throw new AppException(ErrorType.ERROR_ALERT);
    }
    if (!model.isSuccessful()) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
    }
    if (model.getData() == null) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_ALERT);
    }
    return model;
  }

  /**
   * Turns each profile attribute value into its display text and copies the known fields into the user.
   */
  public final BaseModel<UserData> processProfileAttributes(BaseModel<UserData> model) throws Exception {
    // The PostProcessingEnabler factory is registered on the builder, so every toJsonTree and
    // fromJson call below goes through it.
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
    Gson gson = gsonBuilder.create();
    // These checks run before any attribute is touched. In loadUser the ERROR_VIEW exceptions they
    // throw are passed to onErrorReturn.
    if (model == null) {
      throw new AppException(ErrorType.ERROR_VIEW);
    }
    if (!model.isSuccessful()) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_VIEW);
    }
    if (model.getData() == null) {
      throw new AppException(model.getErrorMessage(), ErrorType.ERROR_VIEW);
    }
    // A null or empty attribute list returns the model unchanged.
    if (model.getData().getAttributes() != null && !model.getData().getAttributes().isEmpty()) {
      for (int i = 0; i < model.getData().getAttributes().size(); i++) {
        UserProfileAttribute attribute = model.getData().getAttributes().get(i);
        if (attribute.getValue() != null) {
          // The value is converted to a JSON tree so that its shape decides the branch taken:
          // primitive, object or array.
          JsonElement element = gson.toJsonTree(attribute.getValue());
          boolean isArray = element instanceof JsonArray;
          // Primitive branch, for example value 42 with name "EmployeeId": textValue becomes "42"
          // and setEmployeeId("42") is called. Names are matched case-insensitively, and a name
          // that matches none of the known names only gets its textValue set.
          if (!isArray && !(element instanceof JsonObject)) {
            attribute.setTextValue(element.getAsString());
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("firstname")) {
              model.getData().setFirstName(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("lastname")) {
              model.getData().setLastName(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("preferredname")) {
              model.getData().setPreferredName(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("bio")) {
              model.getData().setBio(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("email")) {
              model.getData().setEmail(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("title")) {
              model.getData().setTitle(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("employeeid")) {
              model.getData().setEmployeeId(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("birthdate")) {
              model.getData().setBirthDate(attribute.getTextValue());
            }
            if (!TextUtils.isEmpty(attribute.getAttributeName()) && attribute.getAttributeName().equalsIgnoreCase("phone")) {
              model.getData().setPhone(String.valueOf(attribute.getTextValue()));
            }
          } else if (!isArray) {
            if (attribute.getAttributeName().equalsIgnoreCase("reportToUser")) {
              // The object is read as a user, and its text becomes the name built by
              // Utilities.getUserName from that user's first and last name.
              UserData reportToUser = gson.fromJson(element, UserData.class);
              if (reportToUser != null) {
                attribute.setUserData(reportToUser);
                attribute.setTextValue(Utilities.getUserName(reportToUser.getFirstName(), reportToUser.getLastName()));
              }
            } else {
              // Any other object is read as a nested attribute, and its own value is used only
              // when that value is a primitive. Otherwise textValue stays as it was.
              JsonElement nested = gson.toJsonTree(gson.fromJson(element, UserProfileAttribute.class).getValue());
              if (nested != null && !(nested instanceof JsonArray) && !(nested instanceof JsonObject)
                  && !(nested instanceof JsonNull)) {
                attribute.setTextValue(nested.getAsString());
              }
            }
          } else {
            // Array branch: each element is read as an attribute, and its primitive values are
            // joined with commas.
            String joined = "";
            UserProfileAttribute[] values;
            try {
              values = gson.fromJson(element.getAsJsonArray().toString(), UserProfileAttribute[].class);
            } catch (JsonSyntaxException ex) {
              Log(ex);
              values = null;
            }
            if (values != null && values.length > 0) {
              int length = values.length;
              joined = "";
              for (int j = 0; j < length; j++) {
                JsonElement item = gson.toJsonTree(values[j].getValue());
                // Non-primitive or null element values are skipped. For example, values "a", an
                // object, then "b" give "a,b".
                if (!(item instanceof JsonArray) && !(item instanceof JsonObject) && !(item instanceof JsonNull)) {
                  if (TextUtils.isEmpty(joined)) {
                    joined = item.getAsString();
                  } else {
                    joined = joined + "," + item.getAsString();
                  }
                }
              }
            }
            // textValue is overwritten only when at least one value was joined.
            if (!TextUtils.isEmpty(joined)) {
              attribute.setTextValue(joined);
            }
          }
        }
        // Runs for every attribute, including those with a null value.
        attribute.onSessionChanged();
      }
    }
    return model;
  }

  public MutableLiveData<Throwable> getErrorEvents() {
    return errorEvents;
  }

  public LiveData<List<Language>> getLanguages() {
    return languages;
  }

  public LiveData<UserData> getProfile() {
    return profile;
  }

  public boolean isInitialLoad() {
    return initialLoad;
  }

  /**
   * Exposes the inherited errorToast LiveData as read-only.
   */
  public LiveData<Throwable> getErrors() {
    return errorToast;
  }

  public LiveData<LoadingIndicatorState> getLoadingState() {
    return loadingState;
  }


  /**
   * Fetches languages on the io scheduler. The map and onErrorReturn steps also run there because
   * they come before observeOn, so languagesObserver receives either the checked response or the
   * error mapper's fallback on the main thread.
   */
  public void fetchLanguages() {
    ApiManager.getInstance().getLanguages()
        .doOnSubscribe(disposable -> {
                       })
        .doFinally(() -> {
                    })
        .subscribeOn(Schedulers.io())
        .map(new LanguagesCheckMapper(this))
        .onErrorReturn(new LanguageErrorMapper(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(languagesObserver);
  }


  public LiveData<UserData> getUserData() {
    return userData;
  }


  /**
   * The languageCode argument is passed to getUserByEmail as it stands. The loading state goes to
   * LOADING on subscribe and to LOADING_COMPLETED in doFinally, which runs after success, error or
   * disposal. A response that fails validateUserData is replaced by the alert error mapper's value
   * before it reaches userUpdateObserver.
   */
  public void updateUser(String languageCode) {
    ApiManager.getInstance().getUserByEmail(languageCode)
        .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
        .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
        .subscribeOn(Schedulers.io())
        .map(new UserDataValidator(this))
        .onErrorReturn(new UserDataAlertErrorMapper(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userUpdateObserver);
  }
  /**
   * The user id is sent as its decimal string, with null as the second parameter. The response
   * passes through processProfileAttributes, and its failures go to UserDataErrorMapper before
   * userByIdObserver is called on the main thread.
   */
  public void loadUser(int userId) {
    ApiManager.getInstance().getUserByParams(String.valueOf(userId), null)
        .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
        .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
        .subscribeOn(Schedulers.io())
        .map(new ProfileAttributeMapper(this))
        .onErrorReturn(new UserDataErrorMapper(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userByIdObserver);
  }

  /**
   * Static setter that returns the value it stored, so callers can use it inside an expression.
   */
  public static boolean setInitialLoad(UserProfileViewModel viewModel, boolean initialLoad) {
    viewModel.initialLoad = initialLoad;
    return initialLoad;
  }

  /**
   * Static bridge that lets helper classes reach the inherited Log method.
   */
  public static void logError(UserProfileViewModel viewModel, Throwable throwable) {
    viewModel.Log(throwable);
  }

}
