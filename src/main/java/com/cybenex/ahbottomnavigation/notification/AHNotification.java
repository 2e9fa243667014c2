/*
 * Parcelable badge value for a navigation tab, holding a text and two colour ints. justText makes
 * a text-only badge whose colours stay 0, and the getters taking a default hand the choice between
 * stored colour and default to NotificationColors. Parcelling writes and reads the three fields in
 * one fixed order.
 */
package com.cybenex.ahbottomnavigation.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.notification2.NotificationColors;
import app.notification2.NotificationCreator;

/**
 * Badge shown on a bottom navigation tab: a text with its own colours. A colour of 0 means
 * "use the bar's default" (see NotificationColors).
 */
public class AHNotification implements Parcelable {

    private String text;
    private int textColor;
    private int backgroundColor;

    /**
     * Android finds this field by the name CREATOR when it reads an AHNotification back from a
     * Parcel.
     */
    public static final Parcelable.Creator<AHNotification> CREATOR = new NotificationCreator();

    public AHNotification() {
    }

    /**
     * Used by NotificationCreator; the second argument is not read.
     */
    public AHNotification(Parcel in, Object unused) {
        // Reads text, text colour, background colour, the order writeToParcel writes them;
        // changing one side alone mixes up the fields.
        text = in.readString();
        textColor = in.readInt();
        backgroundColor = in.readInt();
    }

    /**
     * Both colours stay 0, so the default colours apply.
     */
    public static AHNotification justText(String text) {
        AHNotification notification = new AHNotification();
        notification.text = text;
        return notification;
    }

    /**
     * True for a null text as well as an empty one.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor(int defaultColor) {
        return NotificationColors.orTextColor(this, defaultColor);
    }

    public int getBackgroundColor(int defaultColor) {
        return NotificationColors.orBackgroundColor(this, defaultColor);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads.
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
    }
}
