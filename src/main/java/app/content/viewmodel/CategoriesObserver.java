/*
 * Final subscriber of CategoriesViewModel.getCategories, running on the main thread. Non-empty
 * lists are published to the categories LiveData, and errors that get past the error handler are
 * only logged through the view model.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Category;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CategoriesObserver implements Observer<List<Category>> {

	public final CategoriesViewModel categoriesViewModel;

	public CategoriesObserver(
			CategoriesViewModel categoriesViewModel
	) {
		this.categoriesViewModel = categoriesViewModel;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(List<Category> categories) {

		// Empty lists come from CategoriesErrorHandler after a failure; skipping them stops an
		// error from wiping the current categories.
		if (!categories.isEmpty()) {
			CategoriesViewModel.peekCategories(categoriesViewModel).postValue(
					categories
			);
		}
	}

	@Override
	public void onError(Throwable e) {
		CategoriesViewModel.logError(categoriesViewModel, e);
	}

	@Override
	public void onComplete() {

	}
}
