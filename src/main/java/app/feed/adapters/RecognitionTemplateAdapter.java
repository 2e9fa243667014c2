/*
 * Lists recognition templates with title, description and image, plus a progress row wherever the
 * list holds null, and lets the user pick one template. The selection lives in the public
 * selectedPosition field and is mirrored in each template's available flag. Binding picks the
 * first available template when nothing is selected yet, then rewrites the flag so only the
 * selected row keeps it. Taps go through a debounced TemplateClickListener, which moves
 * selectedPosition, asks for the old row to be rebound and reports the template to
 * OnTemplateSelectedListener.
 */
package app.feed.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.RecognitionTemplet;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.List;

public class RecognitionTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<RecognitionTemplet> templates;
    public OnTemplateSelectedListener listener;
    /**
     * -1 means no template is chosen yet; the first bind of an available template then claims it.
     */
    public int selectedPosition = -1;

    public RecognitionTemplateAdapter(List<RecognitionTemplet> templates, OnTemplateSelectedListener listener) {
        this.templates = templates;
        this.listener = listener;
    }

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(RecognitionTemplet templet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder recyclerViewHolder = null;

        try {

            // View types come from getItemViewType: 1 is a template row and 2 a progress row. Any
            // other type, or an inflation failure (which is logged), returns null.
            if (viewType == 1) {
                View row = inflater.inflate(LayoutIds.item_recognition_type, parent, false);
                recyclerViewHolder = new RecognitionTemplateViewHolder(row);
            } else if (viewType == 2) {
                View row = inflater.inflate(LayoutIds.progress_item, parent, false);
                recyclerViewHolder = new ProgressViewHolder(row);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return recyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry stands for a loading row, so the list may mix templates and nulls.
        if (templates.get(position) == null)
            return 2;    //Progress Type
        else
            return 1;
    }

    @Override
    public void onViewRecycled( RecyclerView.ViewHolder holder) {

        try {
            if (holder instanceof RecognitionTemplateViewHolder) {
                RecognitionTemplateViewHolder templateHolder = (RecognitionTemplateViewHolder) holder;
                if (templateHolder != null) {
                    // Cancels any pending image load for this view and drops the drawable, so a
                    // reused row neither shows nor later receives the previous template's image.
                    Glide.with(templateHolder.itemView.getContext()).clear(templateHolder.image);
                    templateHolder.image.setImageDrawable(null);
                }
            }

        } catch (Exception e) {

            Utilities.Log(e);
        }

        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            try {
                int viewType = holder.getItemViewType();
                if (viewType == 1) {

                    ((RecognitionTemplateViewHolder) holder).tvTitle.setText(templates.get(position).getTitle());
                    ((RecognitionTemplateViewHolder) holder).tvDescription.setText(templates.get(position).getDescription());
                    // Example, with rows bound in order, available flags false, true, true and
                    // selectedPosition -1: row 0 leaves it at -1 and row 1 sets it to 1.
                    // Afterwards only row 1 keeps available true, and rows 0 and 2 are set to
                    // false.
                    if (selectedPosition == -1 && templates.get(position).getAvailable()) {
                        selectedPosition = position;
                    }

                    // From here on the available flag means "selected", so after binding it no
                    // longer holds the value the template arrived with.
                    if (selectedPosition == position) {
                        templates.get(position).setAvailable(true);
                    } else {
                        templates.get(position).setAvailable(false);
                    }

                    ImageLoader.getInstance().loadInto(((RecognitionTemplateViewHolder) holder).itemView.getContext(), templates.get(position).getImageUrl(), ((RecognitionTemplateViewHolder) holder).image);

                    ((RecognitionTemplateViewHolder) holder).rlMain.setOnClickListener(new DebouncedClickListener(new TemplateClickListener( this,position)));

                } else if (viewType == 2) {
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholders are counted too, since each becomes a progress row.
        return templates.size();
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);

            // Tints the spinner with the theme's button colour, or with the
            // social_feed_username_color resource when that lookup returns -1.
            if (ThemeUtils.getButtonBackgroundColor(view.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Holds the title, description, tap target and rounded image of a template row.
     */
    private class RecognitionTemplateViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvDescription;
        public RelativeLayout rlMain;
        public RoundedImageView image;

        public RecognitionTemplateViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            rlMain = (RelativeLayout) view.findViewById(ViewIds.rlMain);
            tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
            image = (RoundedImageView) view.findViewById(ViewIds.ivImage);
        }
    }
}
