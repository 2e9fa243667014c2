/*
 * Models one menu entry from JSON, which may contain child entries through subMenus, so a menu
 * forms a tree. It mixes server fields, list-row state set by the dashboard (not parcelled), and
 * many second-name getters that map onto a few fields such as menuSubType and hasSubMenu.
 * writeToParcel and the Parcel constructor share a fixed field order, with each nullable Integer
 * preceded by a presence byte. clone copies the submenu tree deeply, while equals and hashCode
 * compare only the server and parcelled fields.
 */
package com.cybenex.dashboard.newmodels.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.menu.parcel.AppMenuCreator;

import com.cybenex.base.model.LeaderboardModel;
import com.cybenex.base.model.SocialChannelModel;

import java.util.ArrayList;
import java.util.Objects;

public class AppMenu implements Parcelable, SessionListener, Cloneable {

    @SerializedName("appMenuType")
    public int type;

    @SerializedName("id")
    public int id;

    @SerializedName("label")
    public String label;

    @SerializedName("showInQuickLaunch")
    public boolean showInQuickLaunch;

    /**
     * Defaults to true; Gson uses the no-arg constructor, so the default stays when the JSON has
     * no showLabel key.
     */
    @SerializedName("showLabel")
    public boolean showLabel = true;

    /**
     * Boxed so that a missing value is null; it is parcelled as a presence byte followed by the
     * int value.
     */
    @SerializedName("order")
    public Integer order;

    @SerializedName("hasSubMenu")
    public boolean hasSubMenu;

    @SerializedName("options")
    public AppMenuOptions options;

    @SerializedName("subMenus")
    public ArrayList<AppMenu> subMenus;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("canSubmit")
    public boolean canSubmit;

    @SerializedName("sortType")
    public Integer sortType;

    @SerializedName("badgeCount")
    public int badgeCount;

    public int labelVisibility;

    @SerializedName("menuSubType")
    public int menuSubType;

    @SerializedName("socialChannelList")
    public ArrayList<SocialChannelModel> socialChannelList;

    @SerializedName("leaderBoardList")
    public ArrayList<LeaderboardModel> leaderBoardList;

    @SerializedName("isLoadingSocialChannels")
    public boolean isLoadingSocialChannels;

    @SerializedName("isLoadingLeaderboard")
    public boolean isLoadingLeaderboard;

    @SerializedName("socialChannelModel")
    public SocialChannelModel socialChannelModel;

    @SerializedName("channelViewType")
    public int channelViewType = -1;

    @SerializedName("rankType")
    public int rankType;

    /**
     * Booleans come back from single bytes, where any non-zero byte reads as true, and the read
     * order must match writeToParcel field for field.
     */
    public AppMenu(Parcel in) {
        this.type = in.readInt();
        this.id = in.readInt();
        this.label = in.readString();
        this.showInQuickLaunch = in.readByte() != 0;
        this.showLabel = in.readByte() != 0;
        // For example, a null order was written as the single byte 0, while order 5 was written as
        // byte 1 followed by int 5, so the flag decides whether an int follows.
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readInt();
        }
        this.hasSubMenu = in.readByte() != 0;
        this.options = in.readParcelable(AppMenuOptions.class.getClassLoader());
        // Reads the nested menus through AppMenu.CREATOR, which rebuilds the whole submenu tree
        // recursively.
        this.subMenus = in.createTypedArrayList(AppMenu.CREATOR);
        this.iconUrl = in.readString();
        this.canSubmit = in.readByte() != 0;
        if (in.readByte() == 0) {
            sortType = null;
        } else {
            sortType = in.readInt();
        }
        this.badgeCount = in.readInt();
        this.labelVisibility = in.readInt();
        this.menuSubType = in.readInt();
        this.socialChannelList = in.createTypedArrayList(SocialChannelModel.CREATOR);
        this.leaderBoardList = in.createTypedArrayList(LeaderboardModel.CREATOR);
        this.isLoadingSocialChannels = in.readByte() != 0;
        this.isLoadingLeaderboard = in.readByte() != 0;
        this.socialChannelModel = in.readParcelable(SocialChannelModel.class.getClassLoader());
        // rankType comes before channelViewType, matching the last two writes in writeToParcel.
        this.rankType = in.readInt();
        this.channelViewType = in.readInt();
    }

    /**
     * State of a menu row in the dashboard lists, kept with the menu (and in the cached JSON of a
     * channel's menus) but not parcelled.
     */
    public boolean fixed;
    /**
     * These row fields are left out of equals and hashCode, so two menus that differ only in row
     * state compare as equal; clone copies them shallowly, so action is shared with the copy.
     */
    public Object action;
    public boolean expandable;
    public boolean subItem;
    public int position;
    public boolean channelItem;
    public int index;
    public boolean subMenuFlag;
    public boolean dummyEntry;
    public boolean dummyCategory;

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getAction() {
        return action;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setSubItem(boolean subItem) {
        this.subItem = subItem;
    }

    public boolean isSubItem() {
        return subItem;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setChannelItem(boolean channelItem) {
        this.channelItem = channelItem;
    }

    public boolean isChannelItem() {
        return channelItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSubMenuFlag(boolean subMenuFlag) {
        this.subMenuFlag = subMenuFlag;
    }

    public boolean isSubMenuFlag() {
        return subMenuFlag;
    }

    public boolean isDummyEntry() {
        return dummyEntry;
    }

    public boolean isDummyCategory() {
        return dummyCategory;
    }

    // Other names callers use for fields above.

    /** The row kind of a channel list: 1 loading, 2 error, 3 empty (-1 a real channel). */
    public void setViewType(int viewType) {
        this.channelViewType = viewType;
    }

    /**
     * Returns the value that setViewType and setChannelViewType store.
     */
    public int getStatus() {
        return channelViewType;
    }

    public int getSubType() {
        return menuSubType;
    }

    /**
     * getSubType, getStyleId, getDisplayMode and getDisplayType all read menuSubType, and
     * setStyleId writes it.
     */
    public int getStyleId() {
        return menuSubType;
    }

    public void setStyleId(int styleId) {
        this.menuSubType = styleId;
    }

    public int getDisplayMode() {
        return menuSubType;
    }

    public int getDisplayType() {
        return menuSubType;
    }

    /**
     * This group of names all reads or writes hasSubMenu; the flag is separate from whether
     * subMenus actually holds entries.
     */
    public boolean isGroup() {
        return hasSubMenu;
    }

    public boolean hasSubMenus() {
        return hasSubMenu;
    }

    public boolean isSubMenuEnabled() {
        return hasSubMenu;
    }

    public void setHasSubMenus(boolean hasSubMenus) {
        this.hasSubMenu = hasSubMenus;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasSubMenu = hasChildren;
    }

    public ArrayList<AppMenu> getChildMenus() {
        return subMenus;
    }

    public boolean canSubmit() {
        return canSubmit;
    }

    /**
     * setCanPost and isEnabled are other names for the canSubmit flag.
     */
    public void setCanPost(boolean canPost) {
        this.canSubmit = canPost;
    }

    public boolean isEnabled() {
        return canSubmit;
    }

    /**
     * "Direct post" is the quick-launch flag.
     */
    public boolean isDirectPost() {
        return showInQuickLaunch;
    }

    public boolean isLabelVisible() {
        return showLabel;
    }

    /**
     * The source type is the rank type field.
     */
    public int getSourceType() {
        return rankType;
    }

    public SocialChannelModel getSocialChannel() {
        return socialChannelModel;
    }

    public void setSocialChannel(SocialChannelModel socialChannel) {
        this.socialChannelModel = socialChannel;
    }

    public AppMenu() {

    }

    public ArrayList<AppMenu> getSubMenus() {
        return subMenus;
    }

    public boolean getHasSubMenu() {
        return hasSubMenu;
    }

    public boolean getIsLoadingLeaderboard() {
        return isLoadingLeaderboard;
    }

    public boolean getIsLoadingSocialChannels() {
        return isLoadingSocialChannels;
    }

    public boolean getShowInQuickLaunch() {
        return showInQuickLaunch;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    public void setHasSubMenu(boolean hasSubMenu) {
        this.hasSubMenu = hasSubMenu;
    }

    public void setIsLoadingLeaderboard(boolean isLoadingLeaderboard) {
        this.isLoadingLeaderboard = isLoadingLeaderboard;
    }

    public void setIsLoadingSocialChannels(boolean isLoadingSocialChannels) {
        this.isLoadingSocialChannels = isLoadingSocialChannels;
    }

    public void setSubMenus(ArrayList<AppMenu> subMenus) {
        this.subMenus = subMenus;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setChannelViewType(int channelViewType) {
        this.channelViewType = channelViewType;
    }

    public void setMenuSubType(int menuSubType) {
        this.menuSubType = menuSubType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setOptions(AppMenuOptions options) {
        this.options = options;
    }

    public void setSocialChannelModel(SocialChannelModel socialChannelModel) {
        this.socialChannelModel = socialChannelModel;
    }

    /**
     * super.clone copies every field shallowly; the submenu list is then replaced by clones of
     * each child, made recursively, so editing a copied child leaves the original tree unchanged.
     * Other lists, options and socialChannelModel stay shared. A null list stays null, and an
     * empty list is shared as the same instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            AppMenu clone = (AppMenu) super.clone();
            if (getSubMenus() != null && !getSubMenus().isEmpty()) {
                ArrayList<AppMenu> subMenusClone = new ArrayList<>();
                for (AppMenu subMenu : getSubMenus()) {
                    subMenusClone.add((AppMenu) subMenu.clone());
                }
                clone.setSubMenus(subMenusClone);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new CloneNotSupportedException("CloneNotSupportedException");
        }
    }

    public boolean getCanSubmit() {
        return canSubmit;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o instanceof AppMenu) {
            AppMenu appMenu = (AppMenu) o;
            // Compares every server and parcelled field, and Objects.equals on subMenus compares
            // the child menus one by one with this same method, so the whole tree must match.
            return getType() == appMenu.getType()
                && getId() == appMenu.getId()
                && getShowInQuickLaunch() == appMenu.getShowInQuickLaunch()
                && getShowLabel() == appMenu.getShowLabel()
                && getHasSubMenu() == appMenu.getHasSubMenu()
                && getCanSubmit() == appMenu.getCanSubmit()
                && getBadgeCount() == appMenu.getBadgeCount()
                && getLabelVisibility() == appMenu.getLabelVisibility()
                && getMenuSubType() == appMenu.getMenuSubType()
                && getChannelViewType() == appMenu.getChannelViewType()
                && getIsLoadingSocialChannels() == appMenu.getIsLoadingSocialChannels()
                && getIsLoadingLeaderboard() == appMenu.getIsLoadingLeaderboard()
                && getRankType() == appMenu.getRankType()
                && Objects.equals(getLabel(), appMenu.getLabel())
                && Objects.equals(getOrder(), appMenu.getOrder())
                && Objects.equals(getOptions(), appMenu.getOptions())
                && Objects.equals(getSubMenus(), appMenu.getSubMenus())
                && Objects.equals(getIconUrl(), appMenu.getIconUrl())
                && Objects.equals(getSortType(), appMenu.getSortType())
                && Objects.equals(getSocialChannelList(), appMenu.getSocialChannelList())
                && Objects.equals(getLeaderBoardList(), appMenu.getLeaderBoardList())
                && Objects.equals(getSocialChannelModel(), appMenu.getSocialChannelModel());
        }
        return false;
    }

    public int getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    public int getType() { return type; }

    public AppMenuOptions getOptions()
    {
        return options;
    }

    public Integer getOrder()
    {
        return order;
    }

    // Menu types 4 and 3 load with their own request types; every other type is used as is
    public int getRequestType()
    {
        // Type 4 maps to 9 and type 3 to 10; type 11 returns 11, the same value the final branch
        // would give, so for example type 7 gives 7.
        if(getType() == 4)
        {
            return 9;
        }
        else if(getType() == 3)
        {
            return 10;
        } else if(getType() == 11) {
            return 11;
        } else{
            return getType();
        }
    }

    public Integer getSortType() {
        return sortType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal menus always share a hash; because
        // fields such as badgeCount are mutable, changing a menu held in a hash-based collection
        // changes its hash.
        return Objects.hash(
                getType(),
                getId(),
                getLabel(),
                getShowInQuickLaunch(),
                getShowLabel(),
                getOrder(),
                getHasSubMenu(),
                getOptions(),
                getSubMenus(),
                getIconUrl(),
                getCanSubmit(),
                getSortType(),
                getBadgeCount(),
                getLabelVisibility(),
                getMenuSubType(),
                getChannelViewType(),
                getSocialChannelList(),
                getLeaderBoardList(),
                getIsLoadingSocialChannels(),
                getIsLoadingLeaderboard(),
                getSocialChannelModel(),
                getRankType());
    }

    public int getRankType() {
        return rankType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    public String toString() {
        // Nested submenus and lists print through their own toString, so a deep tree gives a long
        // string; socialChannelModel, rankType and channelViewType are not printed.
        return "AppMenu{" +
                "type=" + type +
                ", id=" + id +
                ", label='" + label + '\'' +
                ", showInQuickLaunch=" + showInQuickLaunch +
                ", showLabel=" + showLabel +
                ", order=" + order +
                ", hasSubMenu=" + hasSubMenu +
                ", options=" + options +
                ", subMenus=" + subMenus +
                ", icon=" + iconUrl + "'" +
                ", canSubmit=" + canSubmit +
                ", sortType=" + sortType +
                ", badgeCount=" + badgeCount +
                ", labelVisibility=" + labelVisibility +
                ", menuSubType=" + menuSubType +
                ", socialChannelList=" + socialChannelList +
                ", leaderboardList=" + leaderBoardList +
                ", isLoadingSocialChannels=" + isLoadingSocialChannels +
                ", isLoadingLeaderboard=" + isLoadingLeaderboard +
                '}';
    }

    public int getChannelViewType() {
        return channelViewType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLabelVisibility() {
        return labelVisibility;
    }

    public ArrayList<LeaderboardModel> getLeaderBoardList() {
        return leaderBoardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is read back by the Parcel constructor in the same position; adding a
        // field means adding it at the same point on both sides.
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeByte((byte) (this.showInQuickLaunch ? 1 : 0));
        dest.writeByte((byte) (this.showLabel ? 1 : 0));
        // The presence byte lets a null Integer survive the trip, since writeInt alone cannot
        // express null.
        if (order == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(order);
        }
        dest.writeByte((byte) (this.hasSubMenu ? 1 : 0));
        dest.writeParcelable(this.options, flags);
        // Each child menu is written through its own writeToParcel, so the submenu tree is written
        // recursively.
        dest.writeTypedList(this.subMenus);
        dest.writeString(this.iconUrl);
        dest.writeByte((byte) (this.canSubmit ? 1 : 0));
        if (sortType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(sortType);
        }
        dest.writeInt(this.badgeCount);
        dest.writeInt(this.labelVisibility);
        dest.writeInt(this.menuSubType);
        dest.writeTypedList(this.socialChannelList);
        dest.writeTypedList(this.leaderBoardList);
        dest.writeByte((byte) (this.isLoadingSocialChannels ? 1 : 0));
        dest.writeByte((byte) (this.isLoadingLeaderboard ? 1 : 0));
        dest.writeParcelable(this.socialChannelModel, flags);
        dest.writeInt(this.rankType);
        dest.writeInt(this.channelViewType);
    }

    /**
     * A session change leaves a menu as it is.
     */
    @Override
    public void onSessionChanged() {

    }

    public int getMenuSubType() {
        return menuSubType;
    }

    public ArrayList<SocialChannelModel> getSocialChannelList() {
        return socialChannelList;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public SocialChannelModel getSocialChannelModel() {
        return socialChannelModel;
    }

    /**
     * Android uses this creator both for top-level menus and for the nested submenu lists.
     */
    public static final Parcelable.Creator<AppMenu> CREATOR = new AppMenuCreator();
}
