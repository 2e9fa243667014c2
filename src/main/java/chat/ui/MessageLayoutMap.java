/*
 * Lookup from view type number to item layout id for the chat list adapter, filled once in the
 * constructor. Keys 0 to 13 are all present, and keys 0 and 3 both map to the left text layout.
 * For any other key, SparseIntArray.get returns 0 unless a default is passed.
 */
package chat.ui;

import android.util.SparseIntArray;

import app.resources2.LayoutIds;

public class MessageLayoutMap extends SparseIntArray {
    public final MessageAdapter messageAdapter;

    public MessageLayoutMap(MessageAdapter messageAdapter) {
        super();
        this.messageAdapter = messageAdapter;
        this.put(0, LayoutIds.list_item_text_left);
        this.put(1, LayoutIds.list_item_notification);
        this.put(2, LayoutIds.list_item_text_right);
        this.put(3, LayoutIds.list_item_text_left);
        this.put(4, LayoutIds.list_item_attach_right);
        this.put(5, LayoutIds.list_item_attach_left);
        this.put(6, LayoutIds.list_item_attach_right_audio);
        this.put(7, LayoutIds.list_item_attach_left_audio);
        this.put(8, LayoutIds.list_item_attach_right_video);
        this.put(9, LayoutIds.list_item_attach_left_video);
        this.put(11, LayoutIds.layout_right_internal_share);
        this.put(10, LayoutIds.layout_left_internal_share);
        this.put(12, LayoutIds.list_item_doc_right);
        this.put(13, LayoutIds.list_item_doc_left);
    }
}
