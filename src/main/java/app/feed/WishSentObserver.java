/*
 * LiveData observer for a sent comment: shows a success toast naming the first recognized user of
 * the content at the fragment's current position, then dismisses the loading dialog if one exists.
 */
package app.feed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.resources2.StringResources;

import com.cybenex.content.new_models.Comment;

public class WishSentObserver implements Observer<Comment> {
    public final AnniversaryFragment fragment;

    public WishSentObserver(AnniversaryFragment anniversaryFragment) {
        this.fragment = anniversaryFragment;
    }

    /**
     * The toast expects that content to have at least one recognized user; get(0) on an empty list
     * throws before the dialog is dismissed.
     */
    @Override
    public void onChanged(Comment comment) {
        /*show wish sent message*/
        Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(StringResources.anniversary_wish_success_msg, AnniversaryFragment.getContents(fragment).get(AnniversaryFragment.getPosition(fragment)).getRecognizedUsers().get(0).getFirstName()), Toast.LENGTH_SHORT).show();
        /*hide loading dialog*/
        if (AnniversaryFragment.getLoadingDialog(fragment) != null) AnniversaryFragment.getLoadingDialog(fragment).dismiss();
    }
}
