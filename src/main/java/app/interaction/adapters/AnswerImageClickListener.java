/*
 * Opens a full-screen drag-to-dismiss view of one answer's image when its thumbnail is tapped.
 * AnswerListAdapter creates one listener per bind, capturing the adapter, the bound position and
 * the holder. On click it reads that answer from the adapter's shared list and wraps the image id
 * and URL in a one-element MediaData list. It then starts DragToDismissActivity from the holder's
 * context, passing the answer id, the position and the thumbnail view.
 */
package app.interaction.adapters;

import android.app.Activity;
import android.view.View;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AnswerImageClickListener implements View.OnClickListener {
    public final AnswerListAdapter adapter;
    public final int position;
    public final AnswerListAdapter.AnswerViewHolder holder;

    public AnswerImageClickListener(AnswerListAdapter adapter, int position, AnswerListAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only images with media type 0 open the viewer, the same test onBindViewHolder uses to
        // show the thumbnail; for any other answer a tap does nothing.
        if(adapter.mList.get(position).getImage()!=null&&adapter.mList.get(position).getImage().getMediaType()==0) {
                try {

                    ArrayList<MediaData> lstImages = new ArrayList<>();
                    MediaData mediaData = new MediaData();
                    mediaData.setId(adapter.mList.get(position).getImage().getId());
                    mediaData.setImageUrl(adapter.mList.get(position).getImage().getImageUrl());
                    lstImages.add(mediaData);
                    // The holder's context is cast to Activity; if it is not one, the cast throws
                    // and the catch below logs it instead of crashing.
                    DragToDismissActivity.start((Activity) holder.itemView.getContext(), lstImages, adapter.mList.get(position).getId(), position, holder.ivAnswer);
                }catch (Exception e){
                    Utilities.Log(e);
                }
            }
    }
}
