/*
 * Plain mutable holder for a chooser entry's icon resource, title and type string. Fields stay 0
 * and null until their setters run, and no value is checked.
 */
package app.mediapicker;

/**
 * One entry of the media type chooser: its icon, title and the picker type name it starts.
 */
public class MediaTypeItem {

    private int icon;
    private String title;
    private String type;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
