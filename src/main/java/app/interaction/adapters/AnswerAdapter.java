/*
 * Shows a single-choice list of answers, each row with a radio button, text, an optional image and
 * an "other" text field. The adapter keeps one selected index in selectedPosition. A row tap
 * stores its position there through AnswerClickListener and then reports it to the
 * AnswerSelectListener. The tap itself redraws nothing, and refresh() rebinds every row so the new
 * selection appears. While the selected answer is an "other" answer, its field is visible and
 * AnswerTextWatcher writes each edit, trimmed, back into that answer's model, so typed text lives
 * in the data list rather than in the view.
 */
package app.interaction.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {
    public ArrayList<AnswerModel> mData;
    /**
     * -1 means no answer is selected; any other value is an index into mData. No row position is
     * negative, so with -1 every radio button binds unchecked.
     */
    public int selectedPosition = -1;
    public AnswerSelectListener listener;

    public AnswerAdapter(ArrayList<AnswerModel> mData) {
        this.mData = mData;
    }

    /**
     * Static accessor that the watcher class uses to reach the shared answer list.
     */
    public static ArrayList<AnswerModel> getData(AnswerAdapter adapter) {
        return adapter.mData;
    }

    public static AnswerSelectListener getListener(AnswerAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_item, parent, false);
        return new AnswerViewHolder(view);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * The checked state and the visibility of the other field are set only in onBindViewHolder, so
     * rebinding every row is how a changed selectedPosition reaches the screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(AnswerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the tapped position and the row view; selectedPosition already holds that
     * position when it runs.
     */
    public interface AnswerSelectListener {
        void onSelect(int position, View answerView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        // Detach first, because the setText call below would otherwise fire the watcher from the
        // previous bind and write this row's text into the model at that earlier position.
        if (holder.otherTextWatcher != null)
            holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
        holder.tvAnswerText.setText(mData.get(position).getAnswerText());

        if (selectedPosition == position) {
            holder.rbAnswer.setChecked(true);
            if (mData.get(position).isOther()) {
                holder.etOtherText.setVisibility(View.VISIBLE);
                holder.etOtherText.setText(mData.get(position).getExtraText());
                // Puts the cursor after the restored text, for example at 3 for "abc". Empty or
                // null text skips this, so length() is only called on a non-null string.
                if (!TextUtils.isEmpty(mData.get(position).getExtraText()))
                    holder.etOtherText.setSelection(mData.get(position).getExtraText().length());
            } else
                holder.etOtherText.setVisibility(View.GONE);
        } else {
            holder.rbAnswer.setChecked(false);
            holder.etOtherText.setVisibility(View.GONE);
        }

        // An image is loaded only when the model has one whose visibility value is 0. Otherwise
        // the view is hidden, so a recycled row drops the image it showed before.
        if (mData.get(position).getImage() != null && mData.get(position).getImage().getImageVisibility() == 0) {
            ImageLoader.loadImage(holder.itemView.getContext(), mData.get(position).getImage().getImageUrl(), holder.ivAnswer);
            holder.ivAnswer.setVisibility(View.VISIBLE);
        } else
            holder.ivAnswer.setVisibility(View.GONE);

        // New listeners are built on every bind so that they capture this bind's position and
        // holder.
        holder.ivAnswer.setOnClickListener(new DebouncedClickListener(new SingleAnswerImageClickListener(this, position, holder)));
        holder.itemView.setOnClickListener(new DebouncedClickListener(new AnswerClickListener(this, position, holder)));
        // The previous watcher is removed at the start of each bind, so a recycled EditText
        // only carries the watcher for its current position.
        holder.otherTextWatcher = new AnswerTextWatcher(this, position);
        holder.etOtherText.addTextChangedListener(holder.otherTextWatcher);
    }

    /**
     * Holds the row views together with the watcher currently attached to etOtherText, so the next
     * bind can detach it.
     */
    static class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvAnswerText;
        public AppCompatRadioButton rbAnswer;
        public ImageView ivAnswer;
        public EditText etOtherText;
        public LinearLayout llSelection;
        public AnswerTextWatcher otherTextWatcher;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            this.tvAnswerText = itemView.findViewById(R.id.tvAnswerText);
            this.rbAnswer = itemView.findViewById(R.id.rbAnswer);
            this.ivAnswer = itemView.findViewById(R.id.ivAnswer);
            this.llSelection = itemView.findViewById(R.id.llSelection);
            this.etOtherText = itemView.findViewById(R.id.etOtherText);

            // The checked and unchecked states both map to the theme's button color, so the radio
            // button keeps the same tint in either state.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked} // checked
                    },
                    new int[]{
                            ThemeUtils.getButtonBackgroundColor(itemView.getContext()),
                            ThemeUtils.getButtonBackgroundColor(itemView.getContext())
                    }
            );
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(rbAnswer, colorStateList);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
