/*
 * Shows one survey question followed by its answers in a RecyclerView and lets the user reorder
 * the answers by dragging. The shared data list holds a QuestionModel at index 0 and AnswerModel
 * objects after it. getItemViewType relies on that layout, and onItemMoved reorders the same list
 * in place, so getItems returns the current order. A drag begins when DragTouchListener on an
 * answer's handle calls dragStarter; ItemTouchCallback then reports moves, selection and release
 * back through the ItemTouchListener methods.
 */
package app.survey.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.interactions.NewInteraction.view.InteractionQuestionView;

import java.util.ArrayList;
import java.util.Collections;

public class SurveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallback.ItemTouchListener {
    /**
     * Mixed list read by both holder types. Elements are cast to QuestionModel or AnswerModel by
     * position, so a wrong type at a position throws ClassCastException, which onBindViewHolder
     * catches.
     */
    public ArrayList<Object> data;
    /**
     * Receives the holder whose drag handle was pressed; DragTouchListener reaches it through
     * AnswerViewHolder.getAdapter().
     */
    public final DragStarter dragStarter;
    // true if items moved.
    public boolean itemsMoved;
    /**
     * Passed unchanged to InteractionQuestionView.bindQuestion for the question row.
     */
    public int viewMode;

    public SurveyAdapter(ArrayList<Object> data, DragStarter dragStarter, int viewMode) {
        this.dragStarter = dragStarter;
        this.data = data;
        this.viewMode = viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            // View type 0 is the question row and 1 an answer row, matching getItemViewType.
            if (viewType == 0) {
                // Inflating against the parent without attaching gives the row the parent's layout
                // params; RecyclerView attaches the row itself.
                View view = inflater.inflate(LayoutIds.survey_question_item, parent, false);
                return new QuestionViewHolder(view);
            } else if ((viewType == 1)) {
                View view = inflater.inflate(
                        LayoutIds.fragment_item, parent, false);
                return new AnswerViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Dispatch uses the holder's type rather than the position, so the cast below matches
            // the holder built in onCreateViewHolder.
            switch (holder.getItemViewType()) {
                case 0:
                    QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                    QuestionModel questionModel = (QuestionModel) data.get(position);
                    questionViewHolder.interactionQuestionView.bindQuestion(questionModel, viewMode);
                    break;
                case 1:
                    AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                    // The holder is passed as its own argument; bindAnswer reads the answer at
                    // this position from the adapter's data.
                    answerViewHolder.bindAnswer(answerViewHolder, position);
                    break;
                default:
                    AnswerViewHolder answerViewHolder2 = (AnswerViewHolder) holder;
                    answerViewHolder2.bindAnswer(answerViewHolder2, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a question and every other position is an answer, so the list must
        // keep its question first.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swapping neighbours one step at a time shifts the items in between. Moving from 1 to 3
        // swaps (1,2) then (2,3), so the dragged answer lands at 3 and the former items 2 and 3
        // move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) Collections.swap(data, i, i + 1);
        } else {
            for (int i = fromPosition; i > toPosition; i--) Collections.swap(data, i, i - 1);
        }
        // Records that the order changed; nothing in this class sets it back to false.
        itemsMoved = true;
        // notifyItemMoved animates this single move without a full data refresh.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder itemViewHolder) {
        // Gray marks the row being dragged, and onItemCleared restores white when the row is
        // released.
        itemViewHolder.itemView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder itemViewHolder) {
        itemViewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Returns the list itself, not a copy, so it reflects every drag reorder.
     */
    public ArrayList<Object> getItems() {
        return data;
    }

    /**
     * Holder for position 0, wrapping the InteractionQuestionView that renders the question.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public InteractionQuestionView interactionQuestionView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            interactionQuestionView = itemView.findViewById(ViewIds.interactionQuestionView);
        }
    }

    /**
     * Holder for answer rows. Its layout has checkbox and radio controls, which this adapter
     * always hides, and a drag handle, which it always shows.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAnswerText;
        public ImageView ivAnswer;
        public ImageView ivDragImage;
        public LinearLayout llSelection;
        public RadioButton rbAnswer;
        public CheckBox cbAnswer;

        public AnswerViewHolder(View view) {
            super(view);
            tvAnswerText = view.findViewById(ViewIds.tvAnswerText);
            ivAnswer = view.findViewById(ViewIds.ivAnswer);
            llSelection = view.findViewById(ViewIds.llSelection);
            cbAnswer = view.findViewById(ViewIds.cbAnswer);
            rbAnswer = view.findViewById(ViewIds.rbAnswer);
            ivDragImage = view.findViewById(ViewIds.ivDragImage);
            ivDragImage.setVisibility(View.VISIBLE);
            cbAnswer.setVisibility(View.GONE);
            rbAnswer.setVisibility(View.GONE);

        }

        /**
         * Fills the row from data.get(position): the text always, and the image only for media
         * type 0. It attaches new click and touch listeners on each bind, so they capture this
         * answer and position.
         */
        public void bindAnswer(AnswerViewHolder holder, int position) {
            AnswerModel answer = (AnswerModel) data.get(position);
            holder.tvAnswerText.setText(answer.getAnswerText());
            // Every branch sets ivAnswer's visibility because holders are recycled: a row that
            // showed an image before must not keep it for an answer without one.
            if (answer.getImage() != null) {
                if (answer.getImage().getMediaType() == 0) {
                    ImageLoader.loadImage(holder.itemView.getContext(), answer.getImage().getImageUrl(), holder.ivAnswer);
                    holder.ivAnswer.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAnswer.setVisibility(View.GONE);
                }
            } else {
                holder.ivAnswer.setVisibility(View.GONE);
            }

            holder.ivAnswer.setOnClickListener(new DebouncedClickListener(new AnswerClickListener(this, answer, holder, position)));
            holder.ivDragImage.setOnTouchListener(new DragTouchListener(this, holder));

        }

        public ImageView getAnswerImage() {
            return ivAnswer;
        }

        /**
         * Lets DragTouchListener reach the enclosing adapter's dragStarter from a holder.
         */
        SurveyAdapter getAdapter() {
            return SurveyAdapter.this;
        }

    }

}
