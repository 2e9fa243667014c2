/*
 * Holds the shared Android views of a picker list screen and drives a RecyclerView from a list
 * that subclasses describe through titleOf, detailOf and isChecked. The activity pushes state in
 * through the FileListView methods. User actions flow back out through the abstract onRowClicked,
 * onRowLongClicked and onDoneClicked hooks, which subclasses forward to their callbacks. The list
 * is shared by reference with whoever called showItems, and each row's state is read again on
 * every bind.
 */
package sdk.core.media.album.app.album;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.utils.StatusBarUtils;
import sdk.core.media.album.app.FileListView;

import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Views of a picker list screen (toolbar, list, loading layer, count text and Done button) that
 * the audio and document screens share. A row shows two lines and is activated while checked.
 */
public abstract class FileListScreen<T> implements FileListView<T> {

    public final Activity activity;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View loadingLayout;
    public final View doneButton;
    public final TextView selectionText;
    public final RowAdapter adapter = new RowAdapter();
    /**
     * Starts empty so the adapter can count before showItems runs; showItems then replaces it with
     * the caller's own list, not a copy.
     */
    public List<T> items = new ArrayList<>();

    public FileListScreen(Activity activity) {
        this.activity = activity;
        // Every view is looked up here, so setContentView must already have run with a layout
        // holding each of these ids, or the listener calls below throw.
        toolbar = activity.findViewById(ViewIds.toolbar);
        recyclerView = activity.findViewById(ViewIds.recycler_view);
        loadingLayout = activity.findViewById(ViewIds.layout_loading);
        doneButton = activity.findViewById(ViewIds.fabDone);
        selectionText = activity.findViewById(ViewIds.tvCount);
        // The toolbar's back arrow behaves exactly like the system back key.
        toolbar.setNavigationOnClickListener(v -> this.activity.onBackPressed());
        doneButton.setOnClickListener(v -> onDoneClicked());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public abstract String titleOf(T item);

    public abstract String detailOf(T item);

    public abstract boolean isChecked(T item);

    public abstract void onRowClicked(int position);

    public abstract boolean onRowLongClicked(int position);

    public abstract void onDoneClicked();

    @Override
    public void setWidget(Widget widget) {
        toolbar.setBackgroundColor(widget.getToolBarColor());
        StatusBarUtils.setStatusBarColor(activity, widget.getStatusBarColor());
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setTitleColor(int color) {
        toolbar.setTitleTextColor(color);
        selectionText.setTextColor(color);
    }

    @Override
    public void setTintColor(int color) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // mutate keeps the color filter on this drawable only, since drawables loaded from the
        // same resource share state. SRC_IN repaints the icon's shape in the given color. When
        // there is no icon, nothing is tinted.
        if (navigationIcon != null) navigationIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setDoneVisible(boolean visible) {
        doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectedCount(int count) {
        // Done is enabled only while something is picked: a count of 0 disables it, and 1 or more
        // enables it. The count's text is set separately, through setSelectionText.
        doneButton.setEnabled(count > 0);
    }

    @Override
    public void setSelectionText(String text) {
        selectionText.setText(text);
    }

    @Override
    public void showItems(List<T> items) {
        this.items = items;
        // Rebinds every row, since the whole list may differ.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        // Rebinds just that row, which is enough after one item's checked flag flips.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessageRes(int messageId) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
    }

    /**
     * Inner rather than static, so its click listeners can reach the outer abstract hooks.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            detail = itemView.findViewById(android.R.id.text2);
            // The position is read when the row is tapped, not when it is bound, so it stays right
            // after rows shift.
            itemView.setOnClickListener(v -> onRowClicked(getAdapterPosition()));
            itemView.setOnLongClickListener(v -> onRowLongClicked(getAdapterPosition()));
        }
    }

    public class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_activated_2, parent, false);
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            T item = items.get(position);
            holder.title.setText(titleOf(item));
            holder.detail.setText(detailOf(item));
            // Set on every bind because holders are recycled; without it, a reused row would keep
            // the previous item's highlight.
            holder.itemView.setActivated(isChecked(item));
        }

        @Override
        public int getItemCount() {
            // A null list passed to showItems shows as empty rather than failing.
            return items == null ? 0 : items.size();
        }
    }
}
