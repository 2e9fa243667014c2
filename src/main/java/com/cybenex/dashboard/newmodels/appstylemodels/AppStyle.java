/*
 * Holds the app's visual theme: colour strings, logos, a background image set and per-language UI
 * labels. Gson fills it from the JSON keys given in the @SerializedName annotations, and it is
 * passed between Android components as a Parcelable. Many getters are second names for the same
 * field; for example getToolbarColor and getToolbarBackgroundColor both return
 * appHeaderBackgroundColor. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, and CREATOR delegates to AppStyleCreator.
 */
package com.cybenex.dashboard.newmodels.appstylemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.style.parcel.AppStyleCreator;

import com.cybenex.dashboard.newmodels.BackgroundImages;
import com.cybenex.socialfeed.models.MediaData;

import java.util.ArrayList;

public class AppStyle implements Parcelable {

    /**
     * Colours are kept as the raw strings from the JSON; nothing in this class parses or checks
     * their format, and a missing key leaves the field null.
     */
    @SerializedName("appHeaderBackgroundColor")
    public String appHeaderBackgroundColor;

    @SerializedName("appHeaderForegroundColor")
    public String appHeaderForegroundColor;

    /**
     * One entry per language, each carrying its own sort and submit label texts; null when the
     * JSON has no such key.
     */
    @SerializedName("appUILabelLangs")
    public ArrayList<AppUILabelItem> appUILabelLangs;

    @SerializedName("appHomeScreenLogo")
    public MediaData appHomeScreenLogo;

    @SerializedName("emailHeaderLogo")
    public MediaData emailHeaderLogo;

    @SerializedName("loginAndSignupScreenLogo")
    public MediaData loginAndSignupScreenLogo;

    @SerializedName("buttonBackgroundColor")
    public String buttonBackgroundColor;

    @SerializedName("buttonForegroundColor")
    public String buttonForegroundColor;

    /**
     * Uses the Logo type, which works out its own visibility, unlike the three MediaData logos
     * above.
     */
    @SerializedName("logo")
    public Logo logo;
    @SerializedName("logoBackgroundColor")
    public String logoBackgroundColor;

    @SerializedName("logoForegroundColor")
    public String logoForegroundColor;

    @SerializedName("menuBadgeBackgroundColor")
    public String menuBadgeBackgroundColor;

    @SerializedName("menuBadgeForegroundColor")
    public String menuBadgeForegroundColor;

    @SerializedName("menuBarBackgroundColor")
    public String menuBarBackgroundColor;

    @SerializedName("menuItemBackgroundColor")
    public String menuItemBackgroundColor;

    @SerializedName("menuItemForegroundColor")
    public String menuItemForegroundColor;

    @SerializedName("subMenuBackgroundColor")
    public String subMenuBackgroundColor;

    @SerializedName("subMenuForegroundColor")
    public String subMenuForegroundColor;

    @SerializedName("tabBarSelectedBackgroundColor")
    public String tabBarSelectedBackgroundColor;

    @SerializedName("tabBarSelectedForegroundColor")
    public String tabBarSelectedForegroundColor;

    @SerializedName("background")
    public BackgroundImages background;

    /**
     * Only some colours have setters; logoForegroundColor, the logos, the background and the label
     * list are set only by Gson, the Parcel constructor or direct field access.
     */
    public void setAppHeaderBackgroundColor(String appHeaderBackgroundColor) {
        this.appHeaderBackgroundColor = appHeaderBackgroundColor;
    }

    public void setAppHeaderForegroundColor(String appHeaderForegroundColor) {
        this.appHeaderForegroundColor = appHeaderForegroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonForegroundColor(String buttonForegroundColor) {
        this.buttonForegroundColor = buttonForegroundColor;
    }

    public void setLogoBackgroundColor(String logoBackgroundColor) {
        this.logoBackgroundColor = logoBackgroundColor;
    }

    public void setMenuBadgeBackgroundColor(String menuBadgeBackgroundColor) {
        this.menuBadgeBackgroundColor = menuBadgeBackgroundColor;
    }

    public void setMenuBadgeForegroundColor(String menuBadgeForegroundColor) {
        this.menuBadgeForegroundColor = menuBadgeForegroundColor;
    }

    public void setMenuBarBackgroundColor(String menuBarBackgroundColor) {
        this.menuBarBackgroundColor = menuBarBackgroundColor;
    }

    public void setMenuItemBackgroundColor(String menuItemBackgroundColor) {
        this.menuItemBackgroundColor = menuItemBackgroundColor;
    }

    public void setMenuItemForegroundColor(String menuItemForegroundColor) {
        this.menuItemForegroundColor = menuItemForegroundColor;
    }

    public void setSubMenuBackgroundColor(String subMenuBackgroundColor) {
        this.subMenuBackgroundColor = subMenuBackgroundColor;
    }

    public void setSubMenuForegroundColor(String subMenuForegroundColor) {
        this.subMenuForegroundColor = subMenuForegroundColor;
    }

    public void setTabBarSelectedBackgroundColor(String tabBarSelectedBackgroundColor) {
        this.tabBarSelectedBackgroundColor = tabBarSelectedBackgroundColor;
    }

    public void setTabBarSelectedForegroundColor(String tabBarSelectedForegroundColor) {
        this.tabBarSelectedForegroundColor = tabBarSelectedForegroundColor;
    }

    // The names callers use for these colours and images.
    public BackgroundImages getBackgroundImage() {
        return background;
    }

    /**
     * getToolbarColor and getToolbarBackgroundColor are two names for the header background
     * colour.
     */
    public String getToolbarColor() {
        return appHeaderBackgroundColor;
    }

    public String getToolbarBackgroundColor() {
        return appHeaderBackgroundColor;
    }

    public String getToolbarForegroundColor() {
        return appHeaderForegroundColor;
    }

    /**
     * The toolbar icon shares the header foreground colour, so it always matches
     * getToolbarForegroundColor.
     */
    public String getToolbarIconColor() {
        return appHeaderForegroundColor;
    }

    public String getMenuColor() {
        return menuBarBackgroundColor;
    }

    /**
     * The menu accent is the selected-tab background colour, not any of the menu fields.
     */
    public String getMenuAccentColor() {
        return tabBarSelectedBackgroundColor;
    }

    /**
     * "Menu background" means the menu item background here; the menu bar colour comes from
     * getMenuColor instead.
     */
    public String getMenuBackgroundColor() {
        return menuItemBackgroundColor;
    }

    public String getMenuForegroundColor() {
        return menuItemForegroundColor;
    }

    public String getMenuTextColor() {
        return menuItemForegroundColor;
    }

    /**
     * Badge getters return the same fields as getMenuBadgeBackgroundColor and
     * getMenuBadgeForegroundColor further down.
     */
    public String getBadgeBackgroundColor() {
        return menuBadgeBackgroundColor;
    }

    public String getBadgeTextColor() {
        return menuBadgeForegroundColor;
    }

    public String getSubmenuBackgroundColor() {
        return subMenuBackgroundColor;
    }

    public String getSubmenuForegroundColor() {
        return subMenuForegroundColor;
    }

    /**
     * Returns the same object as getBackgroundImage.
     */
    public BackgroundImages getBackground() {
        return background;
    }

    public String getAppHeaderBackgroundColor() {
        return appHeaderBackgroundColor;
    }

    public String getAppHeaderForegroundColor() {
        return appHeaderForegroundColor;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this style.
     */
    public ArrayList<AppUILabelItem> getAppUILabelLangs() {
        return appUILabelLangs;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getButtonForegroundColor() {
        return buttonForegroundColor;
    }

    public String getLogoBackgroundColor() {
        return logoBackgroundColor;
    }

    public String getLogoForegroundColor() {
        return logoForegroundColor;
    }

    public String getMenuBadgeBackgroundColor() {
        return menuBadgeBackgroundColor;
    }

    public String getMenuBadgeForegroundColor() {
        return menuBadgeForegroundColor;
    }

    public String getMenuBarBackgroundColor() {
        return menuBarBackgroundColor;
    }

    public String getMenuItemBackgroundColor() {
        return menuItemBackgroundColor;
    }

    public String getMenuItemForegroundColor() {
        return menuItemForegroundColor;
    }

    public String getSubMenuBackgroundColor() {
        return subMenuBackgroundColor;
    }

    public String getSubMenuForegroundColor() {
        return subMenuForegroundColor;
    }

    public Logo getLogo() {
        return logo;
    }


    public String getTabBarSelectedBackgroundColor() {
        return tabBarSelectedBackgroundColor;
    }

    public String getTabBarSelectedForegroundColor() {
        return tabBarSelectedForegroundColor;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (logo, header colours, the three MediaData logos, remaining colours,
        // labels, background) is the read order the Parcel constructor relies on.
        dest.writeParcelable(this.logo, flags);
        dest.writeString(this.appHeaderBackgroundColor);
        dest.writeString(this.appHeaderForegroundColor);
        dest.writeParcelable(this.appHomeScreenLogo, flags);
        dest.writeParcelable(this.emailHeaderLogo, flags);
        dest.writeParcelable(this.loginAndSignupScreenLogo, flags);
        dest.writeString(this.logoBackgroundColor);
        dest.writeString(this.logoForegroundColor);
        dest.writeString(this.menuBadgeBackgroundColor);
        dest.writeString(this.menuBadgeForegroundColor);
        dest.writeString(this.menuBarBackgroundColor);
        dest.writeString(this.menuItemBackgroundColor);
        dest.writeString(this.menuItemForegroundColor);
        dest.writeString(this.subMenuBackgroundColor);
        dest.writeString(this.subMenuForegroundColor);
        dest.writeString(this.tabBarSelectedBackgroundColor);
        dest.writeString(this.tabBarSelectedForegroundColor);
        dest.writeString(this.buttonBackgroundColor);
        dest.writeString(this.buttonForegroundColor);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList reads that
        // back as null, so a missing label list stays null after a round trip.
        dest.writeTypedList(this.appUILabelLangs);
        dest.writeParcelable(this.background, flags);
    }

    /**
     * Leaves every field null; Gson uses this constructor and then sets the fields present in the
     * JSON.
     */
    public AppStyle() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; because most fields are strings,
     * swapping two reads would silently put colours into the wrong fields rather than fail.
     */
    public AppStyle(Parcel in) {
        // The class loader is needed so the parcel can find the Logo type's creator when reading
        // the nested object.
        this.logo = in.readParcelable(Logo.class.getClassLoader());
        this.appHeaderBackgroundColor = in.readString();
        this.appHeaderForegroundColor = in.readString();
        this.appHomeScreenLogo = in.readParcelable(MediaData.class.getClassLoader());
        this.emailHeaderLogo = in.readParcelable(MediaData.class.getClassLoader());
        this.loginAndSignupScreenLogo = in.readParcelable(MediaData.class.getClassLoader());
        this.logoBackgroundColor = in.readString();
        this.logoForegroundColor = in.readString();
        this.menuBadgeBackgroundColor = in.readString();
        this.menuBadgeForegroundColor = in.readString();
        this.menuBarBackgroundColor = in.readString();
        this.menuItemBackgroundColor = in.readString();
        this.menuItemForegroundColor = in.readString();
        this.subMenuBackgroundColor = in.readString();
        this.subMenuForegroundColor = in.readString();
        this.tabBarSelectedBackgroundColor = in.readString();
        this.tabBarSelectedForegroundColor = in.readString();
        this.buttonBackgroundColor = in.readString();
        this.buttonForegroundColor = in.readString();
        // Reads the label list with AppUILabelItem.CREATOR directly, to match the writeTypedList
        // call on the writing side.
        this.appUILabelLangs = in.createTypedArrayList(AppUILabelItem.CREATOR);
        this.background = in.readParcelable(BackgroundImages.class.getClassLoader());
    }

    /**
     * Android uses this creator to build AppStyle instances from a Parcel.
     */
    public static final Creator<AppStyle> CREATOR = new AppStyleCreator();
}
