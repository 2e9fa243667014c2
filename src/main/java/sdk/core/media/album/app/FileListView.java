/*
 * The activity sets colors, title, loading and Done through these methods, hands the rows over
 * with showItems, and calls notifyItemChanged with a position when one item's state changes.
 * FileListScreen implements it over Android views.
 */
package sdk.core.media.album.app;

import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.List;

/**
 * The list screen of the audio and document pickers, as its activity drives it.
 */
public interface FileListView<T> {

    void setWidget(Widget widget);

    void setTitle(String title);

    void setTitleColor(int color);

    void setTintColor(int color);

    void setDoneVisible(boolean visible);

    void setLoadingVisible(boolean visible);

    void setSelectedCount(int count);

    void setSelectionText(String text);

    void showItems(List<T> items);

    void notifyItemChanged(int position);

    void showMessage(String message);

    void showMessageRes(int messageId);
}
