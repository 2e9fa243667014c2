/*
 * Opens a tapped answer's media in DragToDismissActivity when the answer has media of type 0.
 * SurveyAdapter.AnswerViewHolder.bindAnswer attaches one of these, wrapped in
 * DebouncedClickListener, to each answer image, and the answer and adapter position are fixed at
 * bind time.
 */
package app.survey.adapter;

import android.app.Activity;
import android.view.View;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AnswerClickListener implements View.OnClickListener {
    public final SurveyAdapter.AnswerViewHolder outer;

    public final AnswerModel answer;
    public final SurveyAdapter.AnswerViewHolder holder;
    public final int position;

    public AnswerClickListener(SurveyAdapter.AnswerViewHolder outer, AnswerModel answer, SurveyAdapter.AnswerViewHolder holder, int position) {
        this.outer = outer;
        this.answer = answer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An answer with no media, or with any media type other than 0, makes the click do
        // nothing.
        if (answer.getImage() != null) if (answer.getImage().getMediaType() == 0) {
            try {
                // The viewer takes a list, so the single media item is wrapped as a one-element
                // list carrying its id and URL.
                ArrayList<MediaData> data = new ArrayList<MediaData>();
                MediaData singleData = new MediaData();
                singleData.setId(answer.getImage().getId());
                singleData.setUrl(answer.getImage().getImageUrl());
                data.add(singleData);
                // The item view's context is cast to Activity; a non-Activity context throws
                // ClassCastException, which the catch below logs.
                DragToDismissActivity.launch((Activity) holder.itemView.
                        getContext(), data, answer.getId(), position, holder.getAnswerImage());
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

}
