/*
 * Click handler that opens the drag-to-dismiss media viewer with a one-item list built from the
 * content's id and its recognition type image URL, passing the fragment's user image view along.
 */
package app.content.detail;

import android.view.View;

import com.cybenex.content.new_models.Content;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;

import java.util.ArrayList;

public class MediaClickListener implements View.OnClickListener {

    public final RecognitionDetailFragment fragment;
    public final Content content;

    public MediaClickListener(RecognitionDetailFragment fragment, Content content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        ArrayList<MediaData> list = new ArrayList<>();
        MediaData data = new MediaData();
        data.setId(content.getId());
        data.setImageUrl(content.getRecognitionType().getImageUrl());
        list.add(data);
        // The content id is passed both inside the list item and as a separate argument.
        DragToDismissActivity.start(fragment.getActivity(), list, content.getId(), 0,
                fragment.getUserImageView());
    }
}
