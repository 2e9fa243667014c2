/*
 * Reacts to a flagged post returned by the view model by showing a success toast and copying the
 * returned flagged state onto the fragment's current content. Any failure, such as a null content,
 * is logged through logEventError.
 */
package app.content.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.R;

import com.cybenex.content.new_models.Content;

public class FlagPostObserver implements Observer<Content> {

    private final ContentDetailFragment fragment;

    public FlagPostObserver(ContentDetailFragment contentDetailFragment) {
        this.fragment = contentDetailFragment;
    }

    @Override
    public void onChanged(Content content) {
        try {
            Toast.makeText(fragment.getActivity(), fragment.getContext().getResources().getString(R.string.success_flag_post), Toast.LENGTH_SHORT).show();
            fragment.getCurrentContent().setFlagged(content.isFlagged());
        } catch (Exception e) {
            fragment.logEventError(e);
        }
    }
}
