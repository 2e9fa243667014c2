/*
 * Click handler for an answer row's image. It looks up the answer at the captured position in the
 * adapter's data and wraps that answer's image id and URL in a one-item MediaData list. It then
 * starts DragToDismissActivity with that list, the answer id, the position and the row's ivAnswer
 * view.
 */
package app.interaction.adapters;

import android.app.Activity;
import android.view.View;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * Opens the tapped answer's image full screen, only when the answer has an image with media type
 * 0.
 */
public class SingleAnswerImageClickListener implements View.OnClickListener {
    public final AnswerAdapter adapter;
    public final int position;
    public final AnswerAdapter.AnswerViewHolder holder;

    public SingleAnswerImageClickListener(AnswerAdapter adapter, int position, AnswerAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (AnswerAdapter.getData(adapter).get(position).getImage() != null && AnswerAdapter.getData(adapter).get(position).getImage().getMediaType() == 0) {
            try {
                // Only the tapped answer's image goes in, so the viewer shows just one item.
                ArrayList<MediaData> images = new ArrayList<>();
                MediaData mediaData = new MediaData();
                mediaData.setId(AnswerAdapter.getData(adapter).get(position).getImage().getId());
                mediaData.setImageUrl(AnswerAdapter.getData(adapter).get(position).getImage().getImageUrl());
                images.add(mediaData);
                // The context cast to Activity fails outside an Activity; the exception is caught
                // and logged.
                DragToDismissActivity.start((Activity) holder.itemView.getContext(), images,
                        AnswerAdapter.getData(adapter).get(position).getId(), position,
                        holder.ivAnswer);
            } catch (Exception e) {
                // Any exception while building the list or starting the viewer is only logged, and
                // the tap then has no visible effect.
                Utilities.Log(e);

            }
        }
    }
}
