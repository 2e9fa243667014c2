/*
 * Shows a success toast naming the first recognized user of the content item at the fragment's
 * current position, then dismisses the fragment's dialog if one is open.
 */
package app.feed;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.content.new_models.Comment;

public class BirthdayWishObserver implements androidx.lifecycle.Observer<Comment> {
    public final BirthdayFragment fragment;

    public BirthdayWishObserver(BirthdayFragment b) {
        fragment = b;
    }


    @Override
    public void onChanged(Comment comment) {
        // This needs a valid position and at least one recognized user on that item. The toast is
        // shown before the dialog closes.
        Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(StringResources.birthday_wish_success_msg, BirthdayFragment.getContents(fragment).get(BirthdayFragment.getPosition(fragment)).getRecognizedUsers().get(0).getFirstName()), Toast.LENGTH_SHORT).show();
        if (BirthdayFragment.getDialog(fragment) != null) {
            BirthdayFragment.getDialog(fragment).dismiss();
        }
    }
}
