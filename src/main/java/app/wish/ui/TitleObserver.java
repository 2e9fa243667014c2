/*
 * Shows each string from the observed LiveData in the activity's liked view, making that view
 * visible first so a hidden view appears along with its text.
 */
package app.wish.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybenex.content.wish.ActivityWish;

public class TitleObserver implements Observer<String> {
    public final ActivityWish wish;

    public TitleObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onChanged(String text) {
        ActivityWish.getLikedView(wish).setVisibility(View.VISIBLE);
        ActivityWish.getLikedView(wish).setText(text);
    }
}
