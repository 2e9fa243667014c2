/*
 * Shows a list of answer choices, each with text, a checkbox, an optional image and a free-text
 * field for an "other" answer. The caller owns the AnswerModel list, and the adapter reads and
 * writes each model's selected flag and extra text directly. A row click goes through the holder
 * to OnAnswerActionListener with the current adapter position. toggleSelection flips a row's flag
 * and rebinds it. Image taps go to AnswerImageClickListener, and typing goes to an
 * OtherTextWatcher tied to the bound position.
 */
package app.interaction.adapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerViewHolder> {
    /**
     * Shared with AnswerImageClickListener and OtherTextWatcher, which index into it by the
     * position captured at bind time; changes to the list must be followed by a notify call so
     * rows rebind with fresh positions.
     */
    public List<AnswerModel> mList;
     /**
      * Must be set through setListener before any row is clicked, since the holder's click handler
      * calls it without a null check.
      */
     public OnAnswerActionListener listener;
     public int toolbarColor = -1;

    public AnswerListAdapter(List<AnswerModel> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Flips only this row's flag; any deselection of other rows is left to the caller.
     */
    public void toggleSelection(int position) {
        if(mList.get(position).isSelected()){
            mList.get(position).setSelected(false);
        }else{
            mList.get(position).setSelected(true);
        }
        notifyItemChanged(position,mList.get(position));
    }

    public void setToolbarColor(int color){
        toolbarColor = color;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.fragment_item, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AnswerViewHolder holder, final int position, List<Object> payloads) {

        // Either branch ends in the full two-argument bind: this one calls it directly under a
        // try, and the base implementation calls it for any other payload, including an empty
        // list.
        if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof SocialFeedDataModel) {
            if (holder != null) {
                try {
                    onBindViewHolder(holder, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    public void onBindViewHolder(final AnswerViewHolder holder, final int position) {
        // Detaching the old watcher first keeps the setText below from writing this row's text
        // into the answer the holder showed before it was recycled.
        if(holder.otherTextWatcher!=null)
            holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
        holder.tvAnswerText.setText(mList.get(position).getAnswerText());
        // Both the checkbox and the radio button mirror the flag, but the holder hides the radio
        // button, so only the checkbox is seen.
        holder.cbAnswer.setChecked(mList.get(position).isSelected());
        if(mList.get(position).isSelected()){
            holder.rbAnswer.setChecked(true);
            if(mList.get(position).isOther()){
                holder.etOtherText.setVisibility(View.VISIBLE);
                // Runs while no watcher is attached, so restoring the text does not call
                // setExtraText.
                holder.etOtherText.setText(mList.get(position).getExtraText());
                // Puts the cursor after the restored text, e.g. "abc" places it at 3; skipped for
                // null or empty text, where calling length() on null would throw.
                if(!TextUtils.isEmpty(mList.get(position).getExtraText()))
                    holder.etOtherText.setSelection(mList.get(position).getExtraText().length());
            }else{
                holder.etOtherText.setVisibility(View.GONE);
            }
        }else{
            holder.rbAnswer.setChecked(false);
            holder.etOtherText.setVisibility(View.GONE);
        }

        if(mList.get(position).getImage()!=null&&mList.get(position).getImage().getMediaType()==0) {
            ImageLoader.loadImage(holder.itemView.getContext(), mList.get(position).getImage().getImageUrl(), holder.ivAnswer);
            holder.ivAnswer.setVisibility(View.VISIBLE);
        }else
            holder.ivAnswer.setVisibility(View.GONE);

        // A new listener is made on each bind so it carries this row's current position and
        // holder.
        holder.ivAnswer.setOnClickListener(new DebouncedClickListener(new AnswerImageClickListener(this,position,holder)));

        // A new watcher is added on every bind and the previous one is removed at the start of
        // bind, so a recycled field only writes to its current position.
        holder.otherTextWatcher = new OtherTextWatcher(this, position);
        holder.etOtherText.addTextChangedListener(holder.otherTextWatcher);
    }

    /**
     * Inner class so its click handler can reach the adapter's listener; it also keeps the current
     * text watcher so the next bind can remove it.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvAnswerText;
        public ImageView ivAnswer;
        public RadioButton rbAnswer;
        public AppCompatCheckBox cbAnswer;
        public LinearLayout llSelection;
        public EditText etOtherText;
        public TextWatcher otherTextWatcher;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            tvAnswerText = itemView.findViewById(ViewIds.tvAnswerText);
            ivAnswer = itemView.findViewById(ViewIds.ivAnswer);
            rbAnswer = itemView.findViewById(ViewIds.rbAnswer);
            cbAnswer = itemView.findViewById(ViewIds.cbAnswer);
            llSelection =itemView.findViewById(ViewIds.llSelection);
            etOtherText = itemView.findViewById(ViewIds.etOtherText);

            cbAnswer.setVisibility(View.VISIBLE);
            rbAnswer.setVisibility(View.GONE);

            // Unchecked and checked states get the same theme button background color, so the box
            // keeps one tint either way.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            ThemeUtils.getButtonBackgroundColor(itemView.getContext()),ThemeUtils.getButtonBackgroundColor(itemView.getContext())
                    }
            );
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(cbAnswer, colorStateList);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so it follows moved rows; it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or before layout.
            listener.onAnswerAction(getAdapterPosition(), v);
        }
    }

    public interface OnAnswerActionListener {
        void onAnswerAction(int position, View view);
    }
    public void setListener(OnAnswerActionListener listener) {
        this.listener = listener;
    }

}
