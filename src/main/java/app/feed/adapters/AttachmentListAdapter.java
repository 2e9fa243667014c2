/*
 * Lists attachments as rows with a file-type icon and a label, where tapping the label opens the
 * file. Binding takes the extension from the resolved URL to pick a pdf, image or generic document
 * icon. It then wraps an AttachmentClickListener in a DebouncedClickListener on the label. The
 * showLabel flag is not used in this file; AttachmentClickListener reads it back through
 * isShowLabel.
 */
package app.feed.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Attachment;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class AttachmentListAdapter extends RecyclerView.Adapter<AttachmentListAdapter.AttachmentRowHolder> {

    /**
     * This flag is handed to whichever viewer AttachmentClickListener opens.
     */
    public boolean showLabel;

    class AttachmentRowHolder extends RecyclerView.ViewHolder {
        public TextView tvAttachment;
        public ImageView ivAttachment;

        public AttachmentRowHolder(View itemView) {
            super(itemView);
            tvAttachment = (TextView) itemView.findViewById(ViewIds.tvAttachment);
            ivAttachment = (ImageView) itemView.findViewById(ViewIds.ivAttachment);
        }
    }

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Attachment> attachments;

    public AttachmentListAdapter(Context context, ArrayList<Attachment> attachments, boolean showLabel) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attachments = attachments;
        this.showLabel = showLabel;
    }

    @Override
    public AttachmentRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutIds.content_attachment_row, parent, false);
        return new AttachmentRowHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(AttachmentRowHolder holder, int position) {
        try {
            final Attachment attachment = attachments.get(position);
            // The icon is chosen from the URL returned by getFileUrlOnWebActivity.
            // AttachmentClickListener resolves the same path with getFileUrl instead.
            String baseUrl = Utilities.getFileUrlOnWebActivity(attachment.getPath());
            String ext = Utilities.getFileExtension(baseUrl);

            Drawable drawable;
            // For example, "report.PDF" gets ic_pdf and "photo.jpeg" gets ic_image. Anything else,
            // gif included, gets ic_doc.
            if (ext.equalsIgnoreCase("pdf")) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_pdf);
            } else if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_image);
            } else {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_doc);
            }

            holder.ivAttachment.setImageDrawable(drawable);

            // With an empty label, the text view keeps whatever the layout or an earlier bind put
            // there.
            if (!TextUtils.isEmpty(attachment.getLabel()))
                holder.tvAttachment.setText(attachment.getLabel());
            // The tap is routed through DebouncedClickListener, which wraps the
            // AttachmentClickListener that opens the file.
            holder.tvAttachment.setOnClickListener(new DebouncedClickListener(new AttachmentClickListener(this, attachment, holder)));
        } catch (Exception e) {
            // Any failure is logged, and the row keeps whatever was set before it.
            Utilities.Log(e);
        }
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowLabel() {
        return showLabel;
    }
}
