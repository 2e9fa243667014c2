/*
 * Holds 26 int constants, valued 2131623936 to 2131623961 in steps of one that follow the
 * alphabetical order of the names.
 */
package app.resources2;

public final class MenuResources {
    /**
     * The five album_menu_ entries take the first five values, 2131623936 to 2131623940, and
     * crop_image_menu takes the sixth. Every menu_ entry comes after, starting with
     * menu_add_group_contact at 2131623942.
     */
    public static final int album_menu_album = 2131623936;
    public static final int album_menu_crop = 2131623937;
    public static final int album_menu_gallery = 2131623938;
    public static final int album_menu_item_camera = 2131623939;
    public static final int album_menu_selected_list = 2131623940;
    public static final int crop_image_menu = 2131623941;
    public static final int menu_add_group_contact = 2131623942;
    public static final int menu_all_delete = 2131623943;
    public static final int menu_chat_list = 2131623944;
    public static final int menu_chat_user_search = 2131623945;
    public static final int menu_chat_window = 2131623946;
    public static final int menu_close = 2131623947;
    public static final int menu_content_details = 2131623948;
    public static final int menu_dashboard = 2131623949;
    /**
     * menu_delete and menu_all_delete are distinct constants, 2131623950 and 2131623943, just as
     * menu_chat_list, menu_chat_user_search and menu_chat_window hold 2131623944 to 2131623946.
     */
    public static final int menu_delete = 2131623950;
    public static final int menu_done = 2131623951;
    public static final int menu_empty = 2131623952;
    public static final int menu_feed_item = 2131623953;
    public static final int menu_group_edit = 2131623954;
    public static final int menu_idea = 2131623955;
    public static final int menu_new_group = 2131623956;
    public static final int menu_post_feed = 2131623957;
    public static final int menu_post_story = 2131623958;
    public static final int menu_profile_edit = 2131623959;
    public static final int menu_search = 2131623960;
    public static final int menu_view_attachment = 2131623961;
}
