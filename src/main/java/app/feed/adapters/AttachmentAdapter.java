/*
 * Shows a list of picked documents, each row with its title, a clear button and an editable label
 * field. Binding fills a row from the DocFile at that position and attaches three helpers.
 * ClearClickListener empties the field and reports onClear, FocusHintListener swaps the field's
 * hint as focus changes, and AttachmentTextWatcher receives typed text with the row's position.
 * The hosting Activity must implement AttachmentListener, because the constructor casts it to
 * receive those callbacks.
 */
package app.feed.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.cybenex.hemediapicker.album.DocFile;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so anyone who changes that list must notify
     * the adapter for rows to update.
     */
    public List<DocFile> attachments;
    public LayoutInflater inflater;
    public AttachmentListener listener;
    public Activity activity;

    public interface AttachmentListener {

        void onTextChanged(String text, int position);

        void onClear(int position);
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAttachmentTitle;
        public ImageView ivClose;
        public EditText editText;
        public TextInputLayout tilAttachment;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            tvAttachmentTitle = (TextView) itemView.findViewById(ViewIds.tvAttachmentTitle);
            ivClose = (ImageView) itemView.findViewById(ViewIds.ivClose);
            editText = (EditText) itemView.findViewById(ViewIds.etAttachment);
            tilAttachment = (TextInputLayout) itemView.findViewById(ViewIds.tilAttachment);
        }

        TextView getTitleView() {
            return tvAttachmentTitle;
        }

        ImageView getCloseButton() {
            return ivClose;
        }

        EditText getEditText() {
            return editText;
        }

        TextInputLayout getInputLayout() {
            return tilAttachment;
        }
    }

    public AttachmentAdapter(Activity activity, List<DocFile> attachments) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attachments = attachments;
        // This cast throws ClassCastException when the Activity does not implement
        // AttachmentListener, so a wrong host fails at construction rather than on the first tap.
        this.listener = (AttachmentListener) activity;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutIds.row_attachment, parent, false);
        return new AttachmentViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position. onCreateViewHolder ignores the type and always inflates
        // row_attachment.
        return position;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        try {
            holder.getTitleView().setText(attachments.get(position).getTitle());
            holder.getCloseButton().setColorFilter(activity.getResources().getColor(ColorResources.text_color), PorterDuff.Mode.SRC_IN);
            // A null or empty label sets the field to "", so the field never keeps text left over
            // from an earlier bind.
            if (!TextUtils.isEmpty(attachments.get(position).getLabel())) {
                holder.getEditText().setText(attachments.get(position).getLabel());
            } else {
                holder.getEditText().setText("");
            }
            // The position is captured at bind time, so these listeners report the index the row
            // had when it was last bound.
            holder.getCloseButton().setOnClickListener(new ClearClickListener(this, holder, position));
            holder.getEditText().setOnFocusChangeListener(new FocusHintListener(this, holder));
            holder.getEditText().addTextChangedListener(new AttachmentTextWatcher(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public AttachmentListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }
}
