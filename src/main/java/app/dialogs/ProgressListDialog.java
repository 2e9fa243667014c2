/*
 * Non-cancelable dialog listing upload items and their progress, closed only by its close button.
 * The constructor requires a non-empty list. onCreate sets the layout and window, then setupViews
 * binds a RecyclerView to an UploadMediaAdapter over that list. Closing dismisses the dialog and
 * notifies each currently bound row's media view.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.UploadMediaAdapter;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.UploadMediaType;

import java.util.ArrayList;

public class ProgressListDialog extends Dialog implements View.OnClickListener {

    public ArrayList<UploadMediaType> mediaTypes;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public androidx.appcompat.app.AppCompatActivity context;

    /**
     * Passing null or an empty list throws, so a dialog is never built with nothing to show.
     */
    public ProgressListDialog(@NonNull androidx.appcompat.app.AppCompatActivity context, ArrayList<UploadMediaType> mediaTypes) throws Exception {
        super(context);

        if (mediaTypes == null || mediaTypes.isEmpty())
            throw new Exception(String.format("List is Empty at %1$s", ProgressListDialog.class.getName()));

        this.context = context;
        this.mediaTypes = mediaTypes;
    }

    public final void configureWindow() throws Exception {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans the full display width and is only as tall as its content; the
        // transparent background lets the layout supply the visible shape.
        getWindow().setLayout(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void setupViews() throws Exception {
        TextView tvTitle = findViewById(ViewIds.tvTitle);
        closeButton = findViewById(ViewIds.ivClose);

        recyclerView = findViewById(ViewIds.rvProgress);

        layoutManager = new LinearLayoutManager(context);

        // The activity given to the constructor must also be an app.base.ui.BaseActivity, or this
        // cast throws.
        UploadMediaAdapter adapter = new UploadMediaAdapter((app.base.ui.BaseActivity) context, mediaTypes);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new DebouncedClickListener(this));


    }

    public final int getScreenWidth() throws Exception {
        Point point = new Point();
        // Display.getSize reports the usable display size in pixels; x is the width.
        context.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    @Override
    public void onClick(View v) {

        if (v == closeButton) {
            dismiss();

            try {
                if (recyclerView != null) {

                    // Tells each row's media view the dialog closed; rows off screen have no
                    // holder and are skipped.
                    for (int index = 0; index < recyclerView.getAdapter().getItemCount(); index++) {
                        UploadMediaAdapter.UploadMediaViewHolder holder = (UploadMediaAdapter.UploadMediaViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                        if (holder != null)
                            holder.mediaView.onDialogClosed();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            // The title feature must be requested before setContentView, which Android requires
            // for window features.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(LayoutIds.dialog_progresslist);
            // Back presses and outside touches do not close the dialog; the close button is the
            // way out.
            setCancelable(false);

            // Runs after setContentView so the window already holds the layout it is sizing.
            configureWindow();

            setupViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only after onCreate has bound closeButton; called earlier it throws on a null view.
     */
    public void setCloseVisible(boolean visible) {
        if (visible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }
}
