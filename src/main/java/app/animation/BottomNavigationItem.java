/*
 * Immutable holder for one tab: all four values are fixed in the constructor and only read through
 * getters, so one instance can be shared freely once built.
 */
package app.animation;

/**
 * One tab of the dashboard bottom navigation: its tab type (home 0, search 1, messages 2,
 * recognition 3, notifications 4), title, and the icons for the normal and the selected state.
 */
public class BottomNavigationItem {

    private final int tabType;
    private final String title;
    private final int iconRes;
    private final int activeIconRes;

    public BottomNavigationItem(int tabType, String title, int iconRes, int activeIconRes) {
        this.tabType = tabType;
        this.title = title;
        this.iconRes = iconRes;
        this.activeIconRes = activeIconRes;
    }

    public int getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getActiveIconRes() {
        return activeIconRes;
    }
}
