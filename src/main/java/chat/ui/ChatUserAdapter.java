/*
 * Shows chat rooms from a paged list of Message items, binding each row to a ChatUserView.
 * Selection is optional: once setSelectionTracker is called, rows are highlighted by the tracker's
 * state. ChatUserKeyProvider maps Message keys to positions through the current list.
 * ChatUserTouchProvider finds the row under a touch and asks its holder for item details. Binding
 * and recycling errors are logged rather than thrown.
 */
package chat.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.R;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.views.ChatUserView;
import com.cybenex.util.Utilities;

/**
 * Adapter to display chat users
 */
public class ChatUserAdapter extends PagedListAdapter<Message, ChatUserAdapter.ChatUserViewHolder> {

    /**
     * Shared diff rules: rows are the same room when room ids match, and unchanged when
     * Message.equals holds.
     */
    public static DiffUtil.ItemCallback<Message> DIFF_CALLBACK =
            new MessageDiffCallback();
    private SelectionTracker<Message> selectionTracker;

    public ChatUserAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * super.getItem is called for its side effect of telling the paged list which index was read,
     * so pages around it can load. Its return value is discarded, and the item is read from the
     * current list, which may be null for a placeholder.
     */
    @Override
    public Message getItem(int position) {
        super.getItem(position);
        return getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Relies on Message.equals and returns -1 when the key is not in the current list, which
     * equals RecyclerView.NO_POSITION.
     */
    private int indexOfMessage(@NonNull Message message) {
        return getCurrentList().indexOf(message);
    }

    @NonNull
    @Override
    public ChatUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chatuser, parent, false);
        return new ChatUserViewHolder(view);
    }

    public void setSelectionTracker(SelectionTracker<Message> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    /**
     * A null item, such as a placeholder, skips binding, so the holder keeps its previous content.
     * Without a tracker the row is bound with no selection styling.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatUserViewHolder holder, int position) {
        try {
            Message receivingChat = getItem(position);
            if (receivingChat != null) {
                if (null != selectionTracker) {
                    holder.bindSelection(selectionTracker.isSelected(getItem(position)), position, getItem(position));
                } else {
                    holder.chatUserView.setChatUserView(getItem(position));
                }
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }


    /**
     * The avatar is released before the holder returns to the pool.
     */
    @Override
    public void onViewRecycled(@NonNull ChatUserViewHolder holder) {
        try {
            if (holder instanceof ChatUserViewHolder) {
                if (holder.chatUserView != null) {
                    holder.chatUserView.releaseAvatar();
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Selection details of a single chat row
    static class ChatUserItemDetails extends ItemDetailsLookup.ItemDetails<Message> {
        final int position;
        private final Message message;

        public ChatUserItemDetails(int position, Message message) {
            this.position = position;
            this.message = message;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Nullable
        @Override
        public Message getSelectionKey() {
            return message;
        }

        /**
         * No part of the row is a selection hotspot, while every touch point reports being in the
         * drag region.
         */
        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean inDragRegion(@NonNull MotionEvent e) {
            return true;
        }
    }

    /**
     * A key provider for selection tracking, so that we can get chatItem details by using a key. The key here is a chat object
     */
    public static class ChatUserKeyProvider extends ItemKeyProvider<Message> {

        private ChatUserAdapter adapter;

        /**
         * SCOPE_MAPPED lets the selection library ask for the key or position of any item, not
         * only rows currently bound. getKey returns null for a placeholder.
         */
        public ChatUserKeyProvider(ChatUserAdapter adapter) {
            super(SCOPE_MAPPED);
            this.adapter = adapter;
        }

        @Nullable
        @Override
        public Message getKey(int position) {
            return adapter.getItem(position);
        }

        @Override
        public int getPosition(@NonNull Message key) {
            int position = adapter.indexOfMessage(key);
            return position;
        }
    }

    public static class ChatUserTouchProvider extends ItemDetailsLookup<Message> {

        RecyclerView recyclerView;

        public ChatUserTouchProvider(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Returns null when nothing lies under the touch, the holder is of another type, or the
         * holder has no position yet.
         */
        @Nullable
        @Override
        public ItemDetails<Message> getItemDetails(@NonNull MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof ChatUserViewHolder) {
                    return ((ChatUserViewHolder) holder).createItemDetails();
                }
            }
            return null;
        }
    }

    /**
     * Inner class so it can read the adapter's items and selectionTracker.
     */
    class ChatUserViewHolder extends RecyclerView.ViewHolder {
        ChatUserView chatUserView;

        public ChatUserViewHolder(@NonNull View itemView) {
            super(itemView);
            chatUserView = itemView.findViewById(R.id.rlChatUser);

        }

        public ChatUserItemDetails createItemDetails() {
            // getAdapterPosition can be NO_POSITION while layout is pending, and no details are
            // returned then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            return new ChatUserItemDetails(position, getItem(position));
        }

        /**
         * The background comes from the tracker's state for item, and the root view's activated
         * state from selected. onBindViewHolder passes both from the same lookup.
         */
        public void bindSelection(boolean selected, int currentPosition, Message item) {
            chatUserView.setChatUserView(getItem(currentPosition));
            if (selectionTracker != null) {
                //to show highlight on selection
                if (selectionTracker.isSelected(item)) {
                    chatUserView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.message_selection_bg));
                    itemView.getRootView().setActivated(selected);
                } else {
                    chatUserView.setBackground(ContextCompat.getDrawable(itemView.getContext(), android.R.color.transparent));
                    itemView.getRootView().setActivated(selected);
                }
            }
        }
    }
}
