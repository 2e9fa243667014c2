/*
 * Fetches a user's profile and flags a user through ApiManager on the io thread, publishing
 * results, errors and loading state through LiveData holders. submitForm passes the response
 * through ProfileFeedChecker and routes any error through ErrorPositionHandler to positionedErrors
 * or the inherited errorToast. Values go to UserDataObserver, which clears the loading flag and
 * fills profileData. sendFlag builds a FlagRequest lazily, calls flagUser, unwraps the reply with
 * extractUserData and delivers it to FlagResultObserver. normalizeProfile, formatDate and
 * normalizeDate turn raw attribute values into display text, and the static accessors let this
 * package's helper classes reach the holders.
 */
package app.profile;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.R;
import app.api.ApiManager;
import app.api.GsonHolder;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.AppException;
import app.error.ErrorType;
import app.util.AppSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.cybenex.base.BaseModel;
import com.cybenex.base.model.PositionedErrorModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Request.FlagRequest;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class UserProfileViewModel extends SurveyViewModel {

    /**
     * Read through observeUserData and getUserDataSource; no method in this class posts to it.
     */
    public MutableLiveData<UserData> userData = new MutableLiveData<>();
    /**
     * Gets the unwrapped UserData from sendFlag. It gets onError when the flag call or
     * extractUserData fails, and only onComplete when the reply carries no data.
     */
    public Observer<UserData> userDataObserver = new FlagResultObserver(this);
    /**
     * Subscriber for submitForm; it posts non-null data into profileData and clears the loading
     * flag.
     */
    public Observer<BaseModel<UserData>> responseObserver = new UserDataObserver(this);
    public MutableLiveData<UserData> profileData;
    /**
     * Starts null. While it is null, ErrorPositionHandler falls back to errorToast;
     * resetPositionedError installs a fresh holder.
     */
    public MutableLiveData<PositionedErrorModel> positionedErrors;
    /**
     * Set true by ErrorPositionHandler when a profile request fails and false by UserDataObserver
     * when data arrives; isLoading reports it.
     */
    public boolean loading = false;

    public Application application;
    public Activity activity;

    /**
     * profileData gets its holder here, whereas positionedErrors is left null.
     */
    public UserProfileViewModel(Application application, Activity activity) {
        super(application);
        this.application = application;
        profileData = new MutableLiveData<>();
    }

    /**
     * Static accessors used by the package's observer and handler classes. getErrorSource returns
     * the inherited errorToast and getFetchErrorSource returns the inherited errorMessage, so the
     * two error channels differ.
     */
    public static MutableLiveData<UserData> getUserDataSource(UserProfileViewModel viewModel) {
        return viewModel.userData;
    }

    public static MutableLiveData<Throwable> getFetchErrorSource(UserProfileViewModel viewModel) {
        return viewModel.errorMessage;
    }

    public static MutableLiveData<UserData> getProfileDataSource(UserProfileViewModel viewModel) {
        return viewModel.profileData;
    }

    public static MutableLiveData<PositionedErrorModel> getPositionedErrorSource(UserProfileViewModel viewModel) {
        return viewModel.positionedErrors;
    }

    public static MutableLiveData<Throwable> getErrorSource(UserProfileViewModel viewModel) {
        return viewModel.errorToast;
    }

    /**
     * Validates the profile response and turns each attribute's raw JSON value into display text,
     * filling the user's name and title from the matching attributes.
     *
     * @param userData the profile response to normalize
     */
    public final BaseModel<UserData> normalizeProfile(BaseModel<UserData> userData) throws Exception {

        // A new Gson is built on every call, with PostProcessingEnabler registered so its adapters
        // take part in the tree conversions below.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();

        // A null response, an unsuccessful one and one with null data all raise the same
        // ERROR_VIEW AppException with the empty-data message, which then travels down the
        // caller's error path.
        if (userData == null) {
            throw new AppException(
                    application.getResources().getString(R.string.empty_message, application.getResources().getString(R.string.data)),
                    ErrorType.ERROR_VIEW);
        } else {
            if (!userData.isSuccessful()) {
                throw new AppException(
                        application.getResources().getString(R.string.empty_message, application.getResources().getString(R.string.data)),
                        ErrorType.ERROR_VIEW);
            } else {
                if (userData.getData() == null) {
                    throw new AppException(
                            application.getResources().getString(R.string.empty_message, application.getResources().getString(R.string.data)),
                            ErrorType.ERROR_VIEW);
                } else {
                    // A missing or empty attribute list leaves the response untouched, and it is
                    // returned as is.
                    if (userData.getData().getAttributes() == null || userData.getData().getAttributes().isEmpty()) {
                        //we have no attributes
                    } else {
                        // Each attribute is changed in place. One with a null value keeps its text
                        // but still reaches onSessionChanged at the end of the iteration.
                        for (int i = 0; i < userData.getData().getAttributes().size(); i++) {
                            if (userData.getData().getAttributes().get(i).getValue() != null) {
                                // The already deserialized value is turned back into a JSON tree
                                // so its shape picks the branch: array, object or primitive.
                                JsonElement element = gson.toJsonTree(userData.getData().getAttributes().get(i).getValue());
                                if (element instanceof JsonArray || element instanceof JsonObject) {
                                    if (element instanceof JsonArray) {
                                        // Array case: the elements are read as attributes and
                                        // their primitive values joined with commas. For example,
                                        // elements with values "Sales", 3 and an object give
                                        // "Sales,3"; null and nested values are skipped.
                                        String attributesData = "";
                                        UserProfileAttribute[] attributes = null;
                                        try {
                                            // A malformed array is logged and leaves attributes
                                            // null, so the text value stays as it was.
                                            attributes = gson.fromJson(element.getAsJsonArray().toString(),
                                                    UserProfileAttribute[].class);
                                        } catch (com.google.gson.JsonSyntaxException parseException) {
                                            Log(parseException);
                                        }
                                        if (attributes != null && attributes.length > 0) {
                                            for (UserProfileAttribute attribute : attributes) {
                                                JsonElement innerElement = gson.toJsonTree(attribute.getValue());
                                                if (!(innerElement instanceof JsonArray || innerElement instanceof JsonObject || innerElement instanceof JsonNull)) {
                                                    if (TextUtils.isEmpty(attributesData)) {
                                                        attributesData = innerElement.getAsString();
                                                    } else {
                                                        attributesData += "," + innerElement.getAsString();
                                                    }
                                                }
                                            }
                                        }

                                        // The text is replaced only when at least one primitive
                                        // value was found.
                                        if (!TextUtils.isEmpty(attributesData)) {
                                            userData.getData().getAttributes().get(i).setTextValue(attributesData);
                                        }
                                    } else {
                                        // An object under the name reportToUser, in any letter
                                        // case, is read as a UserData, stored on the attribute and
                                        // shown as the name built by Utilities.getUserName.
                                        if (userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("reportToUser")) {
                                            UserData attributeValue = gson.fromJson(element, UserData.class);
                                            if (attributeValue != null) {
                                                userData.getData().getAttributes().get(i).setUserData(attributeValue);
                                                userData.getData().getAttributes().get(i).setTextValue(Utilities.getUserName
                                                        (attributeValue.getFirstName(), attributeValue.getLastName()));
                                            }
                                        } else {
                                            // Any other object is read as a single attribute, and
                                            // its inner value is used only when it is a primitive;
                                            // nested objects, arrays and nulls leave the text
                                            // unchanged.
                                            JsonElement valueElement = gson.toJsonTree(gson.fromJson(element,
                                                    UserProfileAttribute.class).getValue());
                                            if ((valueElement != null) && !(valueElement instanceof JsonArray || valueElement instanceof JsonObject ||
                                                    valueElement instanceof JsonNull)) {
                                                userData.getData().getAttributes().get(i).setTextValue
                                                        (valueElement.getAsString());
                                            }
                                        }
                                    }
                                } else {
                                    // Primitive case: the value becomes its string form, so 42
                                    // gives "42" and true gives "true". Every check below reads
                                    // this text.
                                    userData.getData().getAttributes().get(i).setTextValue(element.getAsString());

                                    // Names that match, ignoring case, copy the text into the
                                    // user's first name, last name, preferred name and title. A
                                    // later matching attribute overwrites an earlier one.
                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName()) && userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("firstname"))
                                        userData.getData().setFirstName(userData.getData().getAttributes().get(i).getTextValue());

                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName()) && userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("lastname"))
                                        userData.getData().setLastName(userData.getData().getAttributes().get(i).getTextValue());

                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName()) &&
                                            userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("preferredname"))
                                        userData.getData().setPreferredName(userData.getData().getAttributes().get(i).getTextValue());

                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName()) &&
                                            userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("title"))
                                        userData.getData().setTitle(userData.getData().getAttributes().get(i).getTextValue());

                                    // For DATE attributes the output pattern depends on the name:
                                    // birthdate gives "MMMM dd", hiredate gives "MMMM dd, yyyy"
                                    // and any other name gives "dd-MM-yyyy". For example,
                                    // "2015-06-01" as hiredate becomes "June 01, 2015" in an
                                    // English locale.
                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeType()) && userData.getData().getAttributes().get(i).getAttributeType().equalsIgnoreCase("DATE")) {
                                        if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName())) {
                                            if (userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("birthdate")) {
                                                formatDate(userData.getData().getAttributes().get(i), "MMMM dd");
                                            } else if (userData.getData().getAttributes().get(i).getAttributeName().equalsIgnoreCase("hiredate")) {
                                                formatDate(userData.getData().getAttributes().get(i), "MMMM dd, yyyy");
                                            } else {
                                                formatDate(userData.getData().getAttributes().get(i), "dd-MM-yyyy");
                                            }
                                        }
                                    }

                                    // A type of birthdate, as opposed to a name, only re-pads the
                                    // yyyy-MM-dd text through normalizeDate. It cannot also match
                                    // the DATE branch above.
                                    if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeType()) && userData.getData().getAttributes().get(i).getAttributeType().equalsIgnoreCase("birthdate")) {
                                        if (!TextUtils.isEmpty(userData.getData().getAttributes().get(i).getAttributeName())) {
                                            normalizeDate(userData.getData().getAttributes().get(i));
                                        }
                                    }

                                }
                            }
                            // Runs for every attribute, after any text change, whatever its value.
                            userData.getData().getAttributes().get(i).onSessionChanged();
                        }
                    }
                }
            }
        }
        // The same response object is returned, with its attributes changed in place.
        return userData;
    }

    public LiveData<Throwable> getErrors() {
        return errorToast;
    }

    public LiveData<LoadingIndicatorState> getLoadingState() {
        return loadingState;
    }

    /**
     * The JSONObject is created once per call and filled inside the Callable, so the work runs on
     * subscription. An empty or null comment is left out. For example, ("spam", 7) yields
     * {"comment":"spam","flagged":true,"type":7} before conversion to FlagRequest.
     */
    public final Callable<FlagRequest> createFlagRequest(final String commentDetail, final int postId) {
        final JSONObject object = new JSONObject();
        return () -> {

            if (!TextUtils.isEmpty(commentDetail)) {
                object.put("comment", commentDetail);
            }
            object.put("flagged", true);
            object.put("type", postId);
            FlagRequest request = GsonHolder.getGson().fromJson(object.toString(), FlagRequest.class);
            return request;
        };
    }

    public LiveData<Throwable> getFetchErrors() {
        return errorMessage;
    }

    public LiveData<UserData> observeUserData() {
        return userData;
    }

    /**
     * The model must be non-null. A failed call throws an ERROR_ALERT ApiException carrying the
     * server's message. A successful one may still return null data.
     */
    public final UserData extractUserData(BaseModel<UserData> userDataBaseModel) throws Exception {
        if (!userDataBaseModel.isSuccessful())
            throw new ApiException(userDataBaseModel.getErrorMessage(), ErrorType.ERROR_ALERT);
        return userDataBaseModel.getData();
    }

    public LiveData<UserData> observeProfileData() {
        return profileData;
    }


    public MutableLiveData<PositionedErrorModel> getPositionedError() {
        return positionedErrors;
    }

    /**
     * Swaps in a new holder. Observers attached to the previous holder receive nothing posted
     * afterwards, so they must observe getPositionedError again.
     */
    public void resetPositionedError() {
        positionedErrors = new MutableLiveData<>();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setLoading(final UserProfileViewModel viewModel, final boolean loading) {
        viewModel.loading = loading;
        return loading;
    }

    public void sendFlag(int id, String comment, int postId) {
        // fromCallable builds the request on the io thread. doOnSubscribe posts LOADING and
        // doFinally posts LOADING_COMPLETED after success, error or disposal. postValue is used
        // because these callbacks run off the main thread.
        Observable.fromCallable(createFlagRequest(comment, postId))
                .flatMap(contentData -> ApiManager.getInstance().flagUser(id, contentData))
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .flatMap(model -> {
                    // RxJava forbids null items, so a null payload becomes an empty Observable and
                    // userDataObserver sees only onComplete.
                    UserData data = extractUserData(model);
                    return data == null ? Observable.<UserData>empty() : Observable.just(data);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDataObserver);
    }

    public void normalizeDate(UserProfileAttribute attribute) {
        try {
            // Parses and reformats with the same yyyy-MM-dd pattern in UTC, which normalizes the
            // text. "1990-3-7" becomes "1990-03-07". Trailing text such as a time part is dropped,
            // because parse reads only a leading match. Since the parser is lenient by default,
            // "1990-02-30" becomes "1990-03-02".
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", AppSettings.currentLocale);
            myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date birthDate = myFormat.parse(attribute.getTextValue());
            attribute.setTextValue(myFormat.format(birthDate));
        } catch (ParseException parseException) {
            // Unparseable text is logged and left as it is.
            Log(parseException);
        }
    }

    public final void formatDate(UserProfileAttribute attribute, String format) {
        // Both formatters use UTC, so the calendar day cannot shift between parsing and
        // formatting. For example, "1990-03-07" with "MMMM dd" gives "March 07" in an English
        // locale. On a ParseException the text stays unchanged.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", AppSettings.currentLocale);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date birthDate = formatter.parse(attribute.getTextValue());
            SimpleDateFormat newDateFormat = new SimpleDateFormat(format, AppSettings.currentLocale);
            newDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            attribute.setTextValue(newDateFormat.format(birthDate));
        } catch (ParseException parseException) {
            Log(parseException);
        }
    }

    /**
     * map runs after subscribeOn, so normalization runs on the io thread. Any error, including a
     * normalization AppException, becomes a positioned or toast error plus the handled result, or
     * completion without a value when that result is null, so responseObserver never sees onError.
     */
    public void submitForm(final int position, final String personName, Map<String, String> parameters) {
        // position only tags errors for the UI; the request itself uses just personName and
        // parameters.
        ApiManager.getInstance().getUserByParams(personName, parameters)
                .doOnSubscribe(disposable -> loadingState.postValue(LoadingIndicatorState.LOADING))
                .doFinally(() -> loadingState.postValue(LoadingIndicatorState.LOADING_COMPLETED))
                .subscribeOn(Schedulers.io())
                .map(new ProfileFeedChecker(this))
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, Observable<BaseModel<UserData>>>) throwable -> {
                    // ErrorPositionHandler returns null on every path, so this branch yields an
                    // empty stream and responseObserver completes without a value.
                    BaseModel<UserData> handled = new ErrorPositionHandler(UserProfileViewModel.this, position).apply(throwable);
                    return handled == null ? Observable.<BaseModel<UserData>>empty() : Observable.just(handled);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
