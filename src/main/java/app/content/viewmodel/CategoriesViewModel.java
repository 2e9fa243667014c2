/*
 * Loads the category list for a screen and exposes it, together with loading and error state, as
 * LiveData. getCategories builds one RxJava chain: the call runs on the io scheduler,
 * parseCategories turns unsuccessful or data-less responses into ApiException,
 * CategoriesErrorHandler turns any failure into an error event plus an empty list, and
 * CategoriesObserver publishes only non-empty results. The peek and log statics let those two
 * helper classes reach the view model's LiveData and logging.
 */
package app.content.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.resources2.StringResources;
import app.api.ApiManager;
import app.api.LoadingIndicatorState;
import app.base.ui.SurveyViewModel;
import app.error.ApiException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Category;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoriesViewModel extends SurveyViewModel {

	/**
	 * Written only by CategoriesObserver, and only with non-empty lists, so after a failure it
	 * keeps its last value.
	 */
	public MutableLiveData<List<Category>> categories = new MutableLiveData<>();

	/**
	 * Created once per view model and reused by every getCategories call.
	 */
	public Observer<List<Category>> categoriesObserver = new CategoriesObserver(
			this
	);

	public CategoriesViewModel(Application application) {

		super(application);

		// Applies the saved locale before any string resources are read, since parseCategories
		// builds its error text from resources.
		AppUtils.setAppLanguage(
				getApplication(),
				AppSettings.getLocale(
						getApplication()
				)
		);
	}

	/**
	 * Lets CategoriesErrorHandler post to the base class's errorToast.
	 */
	public static MutableLiveData peekErrors(CategoriesViewModel categoriesViewModel) {
		return categoriesViewModel.errorToast;
	}

	public static MutableLiveData peekCategories(CategoriesViewModel categoriesViewModel) {
		return categoriesViewModel.categories;
	}

	/**
	 * Runs inside map on the io thread. Throwing here sends control to CategoriesErrorHandler
	 * rather than to the observer.
	 */
	public final List<Category> parseCategories(BaseModel<List<Category>> baseModel) throws Exception {

		if (!baseModel.isSuccessful()) {
			throw new ApiException(baseModel.getErrorMessage(), ErrorType.ERROR_VIEW);
		}

		if (baseModel.getData() == null) {

			// The localized category label is inserted into the generic empty_message template so
			// the user sees which list is empty.
			final String categories = getApplication().getResources().getString(StringResources.categories);

			throw new ApiException(
					getApplication().getResources().getString(
							StringResources.empty_message,
							categories
					),
					ErrorType.ERROR_VIEW
			);
		}

		return baseModel.getData();
	}

	/**
	 * The doOnSubscribe and doFinally calls sit above subscribeOn, so they run off the main
	 * thread; that is why they use postValue. doFinally posts SHIMMER_LOADING_COMPLETED on both
	 * success and failure.
	 */
	public void getCategories() {

		ApiManager.getInstance().getCategories(
				4
		)
				.doOnSubscribe(__ -> loadingState.postValue(LoadingIndicatorState.SHIMMER_LOADING))
				.doFinally(() -> loadingState.postValue(LoadingIndicatorState.SHIMMER_LOADING_COMPLETED))
				.map(this::parseCategories)
				.onErrorReturn(new CategoriesErrorHandler(
						this
				))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(categoriesObserver);
	}

	public MutableLiveData<LoadingIndicatorState> loadingState() {
		return loadingState;
	}

	public MutableLiveData<Throwable> errors() {
		return errorToast;
	}

	public MutableLiveData<List<Category>> categories() {
		return categories;
	}

	/**
	 * Routes observer errors to the base class's Log method.
	 */
	public static void logError(CategoriesViewModel categoriesViewModel, Throwable throwable) {
		categoriesViewModel.Log(throwable);
	}
}
