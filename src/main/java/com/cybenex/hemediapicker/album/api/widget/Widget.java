/*
 * Holds the title and colours that a picker screen applies to its toolbar and system bars. Builder
 * starts from a dark default and its setters overwrite single values; build then copies them into
 * a Widget. The Widget travels between screens as a Parcel, written and read field by field in one
 * fixed order.
 */
package com.cybenex.hemediapicker.album.api.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Look of a picker screen: title, toolbar, status bar and navigation bar colours. Built by the
 * callers of the picker and passed to its screens as the "KEY_INPUT_WIDGET" extra.
 */
public class Widget implements Parcelable {

    /** Dark icons on a light toolbar. */
    public static final int STYLE_LIGHT = 1;
    /** Light icons on a dark toolbar. */
    public static final int STYLE_DARK = 2;

    /**
     * Builder has no setter for this, so a built Widget keeps STYLE_DARK unless the Builder field
     * is assigned directly; the same holds for navigationBarColor and black.
     */
    public int uiStyle;
    public String title;
    public int titleColor;
    public int primaryColor;
    public int statusBarColor;
    public int toolBarColor;
    public int navigationBarColor;

    public Widget(Builder builder) {
        uiStyle = builder.uiStyle;
        title = builder.title;
        titleColor = builder.titleColor;
        primaryColor = builder.primaryColor;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
        navigationBarColor = builder.navigationBarColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added at
     * the same place in both methods.
     */
    public Widget(Parcel in) {
        uiStyle = in.readInt();
        title = in.readString();
        titleColor = in.readInt();
        primaryColor = in.readInt();
        statusBarColor = in.readInt();
        toolBarColor = in.readInt();
        navigationBarColor = in.readInt();
    }

    /**
     * The context is only stored on the Builder; build never uses it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getToolBarColor() {
        return toolBarColor;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uiStyle);
        dest.writeString(title);
        dest.writeInt(titleColor);
        dest.writeInt(primaryColor);
        dest.writeInt(statusBarColor);
        dest.writeInt(toolBarColor);
        dest.writeInt(navigationBarColor);
    }

    /**
     * Bundle.getParcelable and getParcelableExtra use this to rebuild the Widget from the
     * KEY_INPUT_WIDGET extra.
     */
    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public static class Builder {
        public final Context context;
        public int uiStyle = STYLE_DARK;
        public String title;
        /**
         * The defaults give a dark look: a white title on a black primary colour, status bar,
         * toolbar and navigation bar.
         */
        public int titleColor = Color.WHITE;
        public int primaryColor = Color.BLACK;
        public int statusBarColor = Color.BLACK;
        public int toolBarColor = Color.BLACK;
        public int navigationBarColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets titleColor. AlbumActivity also uses this colour for its count text, so changing it
         * affects more than the title.
         */
        public Builder setToolbarTextColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setPrimaryColor(int color) {
            this.primaryColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder setToolbarColor(int color) {
            this.toolBarColor = color;
            return this;
        }

        /**
         * Copies the current values, so Builder changes made after build do not reach a Widget
         * that is already built.
         */
        public Widget build() {
            return new Widget(this);
        }
    }
}
