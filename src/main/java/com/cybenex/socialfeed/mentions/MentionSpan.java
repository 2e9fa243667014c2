/*
 * Marks one mention inside rich text as a clickable span that draws in selected or unselected
 * colors and is stored in a Parcel. A click inside a RichEditText moves the cursor to the span's
 * end and toggles its selection, clearing the others first. A click inside a RichTextView instead
 * passes the mentioned user id and email to mentionClickListener. Names, the id and the email all
 * come from the wrapped Mentionable, read through the current displayMode. writeToParcel and the
 * Parcel constructor share one fixed field order.
 */
package com.cybenex.socialfeed.mentions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import feed.widget.hashtag.SelectionListener;
import app.mention.parcel.MentionSpanCreator;
import app.resources2.ColorResources;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.socialfeed.models.Person;

public class MentionSpan extends ClickableSpan implements Parcelable {

    /**
     * Toggled by onClick and read by updateDrawState to choose which color pair to paint.
     */
    public boolean selected = false;
    /**
     * Passed to every Mentionable lookup below and stored in the parcel as its ordinal.
     */
    public Mentionable.DisplayMode displayMode = Mentionable.DisplayMode.FULL;
    public int unselectedTextColor;
    public int unselectedBgColor;
    public int selectedTextColor;
    public int selectedBgColor;
    public Mentionable mentionable;
    public SelectionListener mentionClickListener;

    /**
     * Unselected background 0 is a fully transparent ARGB color, so an unselected mention shows
     * only its text color.
     */
    public MentionSpan(Context context, Mentionable mentionable) {
        this.mentionable = mentionable;

        Resources resources = context.getResources();

        unselectedTextColor = resources.getColor(ColorResources.mention_unselected);
        unselectedBgColor = 0;

        selectedTextColor = Color.WHITE;
        selectedBgColor = resources.getColor(ColorResources.mention_selected);
    }

    public void setMentionClickListener(SelectionListener listener) {
        mentionClickListener = listener;
    }

    public void setDisplayMode(Mentionable.DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public Mentionable.DisplayMode getDisplayMode() {
        return displayMode;
    }

    public String getDisplayName() {
        return mentionable.getDisplayName(displayMode);
    }

    public int getUserId() {
        return mentionable.getMentionUserId(displayMode);
    }

    public Mentionable getMentionable() {
        return mentionable;
    }

    /**
     * Returns null when the mentionable is not a Person, because the failed cast is caught along
     * with any other exception.
     */
    public String getPersonEmail() {
        try {
            String email = ((Person) mentionable).getEmail();
            return email;
        } catch (Exception e) {
            return null;
        }
    }

    public String getFirstName() {
        return mentionable.getFirstNameFor(displayMode);
    }

    public String getLastName() {
        return mentionable.getLastNameFor(displayMode);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
    }

    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    /**
     * Inside the editor, other spans are cleared only when this span is about to become selected,
     * so clicking an already selected span just unselects it; the editor is told only after the
     * flag has changed.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof RichEditText) {
            RichEditText editor = (RichEditText) view;

            Editable text = editor.getText();
            if (text == null) return;

            editor.setSelection(text.getSpanEnd(this));

            if (!isSelected()) editor.deselectAllSpans();

            setSelected(!isSelected());
            editor.onMentionSpanToggled(this);
        } else if (view instanceof RichTextView) {
            // A span read back from a Parcel has no listener, so clicks here do nothing until
            // setMentionClickListener is called again.
            if (mentionClickListener != null) {
                mentionClickListener.onSelection(getUserId(), getPersonEmail());
            }
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (isSelected()) {
            textPaint.setColor(this.selectedTextColor);
            textPaint.bgColor = this.selectedBgColor;
        } else {
            textPaint.setColor(this.unselectedTextColor);
            textPaint.bgColor = this.unselectedBgColor;
        }
        // Don't want the underline that ClickableSpan brings to the table...
        textPaint.setUnderlineText(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these values back in exactly this order; display mode is stored
     * by ordinal, so reordering the DisplayMode constants changes how stored values are read, and
     * the selection flag is stored as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unselectedTextColor);
        dest.writeInt(unselectedBgColor);

        dest.writeInt(selectedTextColor);
        dest.writeInt(selectedBgColor);

        dest.writeInt(getDisplayMode().ordinal());
        dest.writeInt(isSelected() ? 1 : 0);
        dest.writeParcelable(getMentionable(), flags);
    }

    public static final Parcelable.Creator<MentionSpan> CREATOR;

    static {
        CREATOR = new MentionSpanCreator();
    }

    /**
     * The click listener is not restored, and an ordinal outside the DisplayMode range throws when
     * the values array is indexed.
     */
    public MentionSpan(Parcel in) {
        unselectedTextColor = in.readInt();
        unselectedBgColor = in.readInt();

        selectedTextColor = in.readInt();
        selectedBgColor = in.readInt();
        displayMode = Mentionable.DisplayMode.values()[in.readInt()];
        setSelected(in.readInt() == 1);
        mentionable = in.readParcelable(MentionSpan.class.getClassLoader());
    }
}
