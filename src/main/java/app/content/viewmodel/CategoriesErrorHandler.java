/*
 * Used as the onErrorReturn step of CategoriesViewModel.getCategories. Any failure, whether from
 * the network or from parseCategories, is wrapped as an ERROR_ALERT ErrorEvent on the view model's
 * errorToast and replaced by an empty list.
 */
package app.content.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Category;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CategoriesErrorHandler implements Function<Throwable, List<Category>> {

	public final CategoriesViewModel categoriesViewModel;

	public CategoriesErrorHandler(
			CategoriesViewModel categoriesViewModel
	) {
		this.categoriesViewModel = categoriesViewModel;
	}

	@Override
	public List<Category> apply(Throwable throwable) throws Exception {

		ErrorEvent errorEvent = new ErrorEvent(
				throwable,
				ErrorType.ERROR_ALERT
		);

		CategoriesViewModel.peekErrors(categoriesViewModel).postValue(errorEvent);

		// The empty list keeps the stream alive, and CategoriesObserver ignores it, so the
		// categories already shown stay in place.
		return new ArrayList<>();
	}
}
