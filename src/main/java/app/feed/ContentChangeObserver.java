/*
 * Observer that takes a content object with fresh like data and copies its liked flag, like count
 * and liked users onto the fragment's entry at the fragment's current position, then clears that
 * entry's loading flag and redraws just that row.
 */
package app.feed;

import com.cybenex.content.new_models.Content;

import androidx.lifecycle.Observer;

public class ContentChangeObserver implements Observer<Content> {
    public final BirthdayFragment birthdayFragment;

    public ContentChangeObserver(BirthdayFragment birthdayFragment) {
        this.birthdayFragment = birthdayFragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            // A null content or an out-of-range position throws; setters that already ran stay
            // applied, later ones, including the loading reset, are skipped, and the error goes to
            // reportLikeError.
            BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).setLiked(content.isLiked());
            BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).setLikeCount(content.getLikeCount());
            BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).setLikedUsers(content.getLikedUsers());
            BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).setLoading(false);
            BirthdayFragment.getContents(this.birthdayFragment).get(BirthdayFragment.getPosition(birthdayFragment)).notifyUpdated();
            BirthdayFragment.getContentAdapter(this.birthdayFragment).notifyItemChanged(BirthdayFragment.getPosition(birthdayFragment));
        } catch (Exception e) {
            BirthdayFragment.reportLikeError(this.birthdayFragment, e);
        }
    }
}
