/*
 * Declares what the preview of picked media must offer to the code that drives it: paging and item
 * selection by index, per-position storage of a raw caption, a posted caption and the mentioned
 * users, and edit actions. Items are always addressed by int index or position, while the crop,
 * trim, delete and complete actions take no index at all.
 */
package sdk.core.picker.album.preview;

import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

/**
 * The preview screen of picked media, as its page view and listeners drive it: paging, captions
 * and mentions per item, crop, trim, delete and Done.
 */
public interface SelectionView {

    /** Shows the page at index. */
    void selectPage(int index);

    /** Makes index the current item: title, media type, duration, crop and its caption. */
    void selectItem(int index);

    /** Saves the caption being edited into the item at index. */
    void loadPreviewItem(int index);

    /** Fills the caption editor from the item at index. */
    void refreshItem(int index);

    /** Loads the pages, starting at index. */
    void initPages(int index);

    void refreshTitle();

    /** Raw caption (with mention marks) of the item at position. */
    void setCaption(int position, String caption);

    /** Caption as posted, of the item at position. */
    void setEditedCaption(int position, String caption);

    /**
     * Mentioned users of the item at position, kept per item next to the two captions set above.
     */
    void setMentionedUsers(int position, ArrayList<MentionedUser> users);

    void startCrop();

    void trimVideo();

    void delete();

    void complete();

    void onDismissed(int position);
}
