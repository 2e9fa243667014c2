/*
 * Maps 572 names to distinct int values, one public static final int per name, in a final class
 * with no methods, so callers read each value directly through the class name. Every value shares
 * the upper half 0x7f06, and its lower half counts up from 0x0000 to 0x023b by one per field in
 * declaration order. The declarations run in ascending character-code order of the names. Most
 * fields take their value in the declaration, which makes them compile-time constants copied into
 * callers' class files. The other 55 are blank finals, assigned in the static initializer at the
 * end, so they are read at run time and the first such read initializes the class.
 */
package app.resources2;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but an instance would carry
 * no state because every member is static. Being final, the class cannot be extended, so no
 * subclass can declare a field that hides one of these names.
 */
public final class ColorResources {

    /**
     * Opens the sequence with low half zero; 0x7f060000 is 2131099648 in decimal. Each later field
     * adds one, so value & 0xFFFF gives a field's zero-based position and value >>> 16 gives
     * 0x7f06 for every field. The top byte 0x7f leaves the sign bit clear, so all values are
     * positive ints. Comparing them numerically therefore matches their declaration order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060005;
    public static final int abc_hint_foreground_material_light = 0x7f060006;
    public static final int abc_input_method_navigation_guard = 0x7f060007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
    /**
     * Hex digits past 9 continue the count, so 0x7f06000a is the eleventh field, index 10,
     * directly after 0x7f060009.
     */
    public static final int abc_primary_text_material_dark = 0x7f06000a;
    public static final int abc_primary_text_material_light = 0x7f06000b;
    /**
     * A name that is a prefix of another sorts first, so this field takes 0x0c. Its longer forms
     * _normal, _pressed and _selected follow at 0x0d to 0x0f, ordered by their first differing
     * letters n, p, s.
     */
    public static final int abc_search_url_text = 0x7f06000c;
    public static final int abc_search_url_text_normal = 0x7f06000d;
    public static final int abc_search_url_text_pressed = 0x7f06000e;
    public static final int abc_search_url_text_selected = 0x7f06000f;
    public static final int abc_secondary_text_material_dark = 0x7f060010;
    public static final int abc_secondary_text_material_light = 0x7f060011;
    public static final int abc_tint_btn_checkable = 0x7f060012;
    public static final int abc_tint_default = 0x7f060013;
    public static final int abc_tint_edittext = 0x7f060014;
    public static final int abc_tint_seek_thumb = 0x7f060015;
    public static final int abc_tint_spinner = 0x7f060016;
    public static final int abc_tint_switch_track = 0x7f060017;
    /**
     * Constant variable: because it is initialized with a literal, code that reads it gets
     * 0x7f060018 compiled into its own class file, and that read does not trigger initialization
     * of this class. Changing the literal here has no effect on callers until they are recompiled.
     */
    public static final int aboutDescriptionColor = 0x7f060018;
    /**
     * First blank final. It has no initializer here and receives 0x7f060019 in the static block,
     * the slot between aboutDescriptionColor at 0x18 and aboutTextColor at 0x1a, so the numbering
     * has no gap. Unlike its neighbours it is not a constant variable, so each read loads the
     * field at run time. It also cannot appear as a switch case label or as an annotation element
     * value.
     */
    public static final int aboutDescriptionLinkColor;
    public static final int aboutTextColor = 0x7f06001a;
    public static final int accent_material_dark = 0x7f06001b;
    public static final int accent_material_light = 0x7f06001c;
    public static final int action_list_bg = 0x7f06001d;
    public static final int action_text = 0x7f06001e;
    public static final int addContactUsernameColor = 0x7f06001f;
    public static final int addGroupPhotoTextColor = 0x7f060020;
    /**
     * Blank final, assigned 0x7f060021 in the static block. Among the album names, blank and
     * initialized fields alternate without a pattern: albumFontDark is blank while albumFontHint
     * is initialized. Whether one of them can be used in a constant expression has to be checked
     * field by field.
     */
    public static final int albumColorPrimaryBlack;
    public static final int albumDividerColor = 0x7f060022;
    public static final int albumFontDark;
    public static final int albumFontHint = 0x7f060024;
    public static final int albumFontLight = 0x7f060025;
    public static final int albumIconDark;
    public static final int albumLoadingDark;
    public static final int albumPageLight;
    public static final int albumSelectorNormal;
    public static final int albumSemiBlack = 0x7f06002a;
    public static final int albumSemiWhite;
    public static final int albumSheetBottom = 0x7f06002c;
    public static final int albumSheetLayer = 0x7f06002d;
    public static final int albumTransparent = 0x7f06002e;
    /**
     * albumTransparent (0x2e) precedes this field (0x2f) because names compare by character code.
     * Uppercase 'T' is 0x54 and underscore is 0x5f, so every camel-case album name sorts before
     * album_gray.
     */
    public static final int album_gray = 0x7f06002f;
    public static final int all_rank = 0x7f060030;
    public static final int anniversary;
    public static final int appVersionTextColor = 0x7f060032;
    public static final int attachmentBgColor = 0x7f060033;
    public static final int av_bitmap_background_color = 0x7f060034;
    public static final int background_floating_material_dark = 0x7f060035;
    public static final int background_floating_material_light = 0x7f060036;
    public static final int background_material_dark = 0x7f060037;
    public static final int background_material_light = 0x7f060038;
    public static final int background_progress_color = 0x7f060039;
    public static final int background_video_color = 0x7f06003a;
    public static final int banner_color = 0x7f06003b;
    public static final int banner_points = 0x7f06003c;
    public static final int banner_title = 0x7f06003d;
    public static final int bg_points_color = 0x7f06003e;
    /**
     * birthday and black are both blank finals, assigned 0x7f06003f and 0x7f060040 in the static
     * block. Reading either one from another class first runs the static initializer if the class
     * is not yet initialized, and that assigns every other blank final here at the same time.
     */
    public static final int birthday;
    public static final int black;
    public static final int black_54 = 0x7f060041;
    public static final int black_60 = 0x7f060042;
    public static final int black_overlay = 0x7f060043;
    public static final int black_swipe = 0x7f060044;
    public static final int black_translucent = 0x7f060045;
    /**
     * Blank final at 0x46, while its suffixed forms are initialized. Digits sort before letters,
     * so blue_200, blue_400 and blue_500 take 0x47 to 0x49, ahead of blue_a100 at 0x4a and
     * blue_button at 0x4b.
     */
    public static final int blue;
    public static final int blue_200 = 0x7f060047;
    public static final int blue_400 = 0x7f060048;
    public static final int blue_500 = 0x7f060049;
    public static final int blue_a100 = 0x7f06004a;
    public static final int blue_button = 0x7f06004b;
    /**
     * Assigned 0x7f06004c in the static block. blue_button at 0x4b precedes it as its prefix.
     * blue_button_places_pressed at 0x4d comes before blue_button_pressed at 0x4e because 'l'
     * sorts before 'r'.
     */
    public static final int blue_button_places;
    public static final int blue_button_places_pressed = 0x7f06004d;
    public static final int blue_button_pressed = 0x7f06004e;
    public static final int blue_default;
    public static final int blue_engage = 0x7f060050;
    public static final int blue_grey_200 = 0x7f060051;
    public static final int blue_grey_500 = 0x7f060052;
    public static final int blue_heading = 0x7f060053;
    public static final int blue_icon = 0x7f060054;
    public static final int blue_nav_bar_bg = 0x7f060055;
    public static final int blue_nav_bar_text_color = 0x7f060056;
    public static final int blue_socialfeed_cap = 0x7f060057;
    public static final int blue_status_bar_bg;
    public static final int body1TextColor = 0x7f060059;
    public static final int body2TextColor = 0x7f06005a;
    public static final int border = 0x7f06005b;
    public static final int border_color = 0x7f06005c;
    /**
     * Blank final set to 0x7f06005d in the static block, which keeps the run from border_color at
     * 0x5c to bright_foreground_disabled_material_dark at 0x5e unbroken.
     */
    public static final int bottom_navigation_default_background_color;
    public static final int bright_foreground_disabled_material_dark = 0x7f06005e;
    public static final int bright_foreground_disabled_material_light = 0x7f06005f;
    public static final int bright_foreground_inverse_material_dark = 0x7f060060;
    public static final int bright_foreground_inverse_material_light = 0x7f060061;
    public static final int bright_foreground_material_dark = 0x7f060062;
    public static final int bright_foreground_material_light = 0x7f060063;
    public static final int brown = 0x7f060064;
    public static final int button_material_dark = 0x7f060065;
    public static final int button_material_light = 0x7f060066;
    public static final int captionTextColor = 0x7f060067;
    public static final int cardview_dark_background = 0x7f060068;
    public static final int cardview_light_background = 0x7f060069;
    public static final int cardview_shadow_end_color = 0x7f06006a;
    public static final int cardview_shadow_start_color = 0x7f06006b;
    public static final int category_background = 0x7f06006c;
    public static final int channel_gray = 0x7f06006d;
    public static final int chatIncomingMessageColor = 0x7f06006e;
    public static final int chatLastSeenColor = 0x7f06006f;
    public static final int chatMessageColor = 0x7f060070;
    public static final int chatMessageInputColor = 0x7f060071;
    public static final int chatMessageTimeColor = 0x7f060072;
    public static final int chatOutgoingMessageColor = 0x7f060073;
    public static final int chatTextColor = 0x7f060074;
    public static final int chatTimeColor = 0x7f060075;
    public static final int chatUnreadCountBgColor = 0x7f060076;
    public static final int chatUnreadCountColor = 0x7f060077;
    public static final int chatUsernameColor = 0x7f060078;
    public static final int chatUsernameTextColor = 0x7f060079;
    public static final int chat_msg_color = 0x7f06007a;
    public static final int chat_msg_notification_color = 0x7f06007b;
    public static final int chat_msg_receiver_name = 0x7f06007c;
    public static final int chat_msg_time_color = 0x7f06007d;
    public static final int chipsUsernameTextColor = 0x7f06007e;
    public static final int circular_progress_default_background = 0x7f06007f;
    public static final int circular_progress_default_progress = 0x7f060080;
    public static final int circular_progress_default_subtitle = 0x7f060081;
    public static final int circular_progress_default_title = 0x7f060082;
    /**
     * Holding the literal 0x7f060083, this field can serve as a case label in a switch over an
     * int. colorBottomNavigationAccent directly below gets 0x7f060084 only in the static block, so
     * a case label naming it fails to compile; a caller has to compare with == instead.
     */
    public static final int colorAccent = 0x7f060083;
    public static final int colorBottomNavigationAccent;
    public static final int colorBottomNavigationActiveColored;
    public static final int colorBottomNavigationDisable;
    public static final int colorBottomNavigationInactive;
    public static final int colorBottomNavigationInactiveColored;
    /**
     * Resumes the initialized fields at 0x89 after five blank finals at 0x84 to 0x88. Those five
     * sort Accent, ActiveColored, Disable, Inactive, InactiveColored: 'c' precedes 't' in the
     * first pair, and Inactive precedes InactiveColored as its prefix.
     */
    public static final int colorBottomNavigationNotification = 0x7f060089;
    public static final int colorBottomNavigationPrimary = 0x7f06008a;
    public static final int colorBottomNavigationPrimaryDark = 0x7f06008b;
    public static final int colorBottomNavigationSelectedBackground = 0x7f06008c;
    /**
     * colorPrimary (0x8d) and colorPrimaryDark (0x8e) are blank finals. color_anonymous_bg follows
     * at 0x8f because 'P' (0x50) sorts before '_' (0x5f), so the color_ names come after every
     * camel-case color name.
     */
    public static final int colorPrimary;
    public static final int colorPrimaryDark;
    public static final int color_anonymous_bg;
    public static final int color_channel_error_item_title;
    public static final int color_survey_welcome_error_bg = 0x7f060091;
    public static final int color_switch_disabled;
    /**
     * Eleven consecutive initialized fields, from 0x93 to 0x9d, share this prefix. The shorter
     * text_dark and text_light names precede their state suffixes, and _tint comes last because
     * 'i' follows 'e'.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f060093;
    public static final int common_google_signin_btn_text_dark_default = 0x7f060094;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060095;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060096;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060097;
    public static final int common_google_signin_btn_text_light = 0x7f060098;
    public static final int common_google_signin_btn_text_light_default = 0x7f060099;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f06009a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f06009b;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f06009c;
    public static final int common_google_signin_btn_tint = 0x7f06009d;
    public static final int contact_chips_bg = 0x7f06009e;
    public static final int contentCommentPostTextColor = 0x7f06009f;
    public static final int contentCommentTextColor = 0x7f0600a0;
    public static final int contentCommentTimeColor = 0x7f0600a1;
    public static final int contentCommentTitleColor = 0x7f0600a2;
    /**
     * The only blank final among the content names, assigned 0x7f0600a3 in the static block,
     * between contentCommentTitleColor at 0xa2 and contentDetailsBodyColor at 0xa4.
     */
    public static final int contentCommentUsernameColor;
    public static final int contentDetailsBodyColor = 0x7f0600a4;
    public static final int contentDetailsBooksISBNColor = 0x7f0600a5;
    public static final int contentDetailsCaptionColor = 0x7f0600a6;
    public static final int contentDetailsEventDateColor = 0x7f0600a7;
    public static final int contentDetailsEventLocationColor = 0x7f0600a8;
    public static final int contentDetailsEventPriceColor = 0x7f0600a9;
    public static final int contentDetailsTitleColor = 0x7f0600aa;
    public static final int contentFeaturedColor = 0x7f0600ab;
    public static final int contentRowBodyColor = 0x7f0600ac;
    public static final int contentRowCaptionColor = 0x7f0600ad;
    public static final int contentRowEventDateColor = 0x7f0600ae;
    public static final int contentRowEventLocationColor = 0x7f0600af;
    public static final int contentRowTitleReadColor = 0x7f0600b0;
    public static final int contentRowTitleUnreadColor = 0x7f0600b1;
    public static final int content_read_strip = 0x7f0600b2;
    public static final int content_unread_strip = 0x7f0600b3;
    public static final int cyan_300 = 0x7f0600b4;
    public static final int cyan_600 = 0x7f0600b5;
    public static final int cyan_a700 = 0x7f0600b6;
    public static final int dark_gray = 0x7f0600b7;
    public static final int dashboardBackgroundColor = 0x7f0600b8;
    public static final int dashboardClaimedRewardsTextColor = 0x7f0600b9;
    public static final int dashboardEarnerdCountColor = 0x7f0600ba;
    public static final int dashboardEarnerdTextColor = 0x7f0600bb;
    public static final int dashboardMemberSinceColor = 0x7f0600bc;
    public static final int dashboardUsernameTextColor = 0x7f0600bd;
    public static final int dashboard_heading = 0x7f0600be;
    public static final int date_color = 0x7f0600bf;
    public static final int deep_orange_200 = 0x7f0600c0;
    public static final int deep_orange_300 = 0x7f0600c1;
    public static final int deep_orange_400 = 0x7f0600c2;
    public static final int deep_orange_500 = 0x7f0600c3;
    public static final int deep_orange_800 = 0x7f0600c4;
    public static final int deep_orange_a200 = 0x7f0600c5;
    public static final int default_circle_indicator_fill_color = 0x7f0600c6;
    public static final int default_circle_indicator_page_color = 0x7f0600c7;
    public static final int default_circle_indicator_stroke_color = 0x7f0600c8;
    /**
     * Blank final at 0xc9. default_gray (0xca) and default_greeting_bg (0xcb) stay initialized and
     * sit between it and default_selected_dot_color, the next blank final at 0xcc.
     */
    public static final int default_dot_color;
    public static final int default_gray = 0x7f0600ca;
    public static final int default_greeting_bg = 0x7f0600cb;
    public static final int default_selected_dot_color;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600cd;
    public static final int design_default_color_primary = 0x7f0600ce;
    public static final int design_default_color_primary_dark = 0x7f0600cf;
    public static final int design_error = 0x7f0600d0;
    public static final int design_fab_shadow_end_color = 0x7f0600d1;
    public static final int design_fab_shadow_mid_color = 0x7f0600d2;
    public static final int design_fab_shadow_start_color = 0x7f0600d3;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600d4;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600d5;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600d6;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600d7;
    public static final int design_snackbar_background_color = 0x7f0600d8;
    public static final int design_tint_password_toggle = 0x7f0600d9;
    public static final int dialogDescColor = 0x7f0600da;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600db;
    public static final int dim_foreground_disabled_material_light = 0x7f0600dc;
    public static final int dim_foreground_material_dark = 0x7f0600dd;
    public static final int dim_foreground_material_light = 0x7f0600de;
    public static final int dismiss_bg_color = 0x7f0600df;
    public static final int divider_color;
    public static final int divider_list_leaders = 0x7f0600e1;
    public static final int divider_social_feed_item = 0x7f0600e2;
    public static final int dontHaveAccessCodeTextColor = 0x7f0600e3;
    public static final int dropdown_background_dim = 0x7f0600e4;
    public static final int dropdown_default_divider_color = 0x7f0600e5;
    public static final int dropdown_default_text_color = 0x7f0600e6;
    public static final int editTextUnderlineColor = 0x7f0600e7;
    public static final int enterAccessCodeTextColor = 0x7f0600e8;
    public static final int enterCodeDialogTextColor = 0x7f0600e9;
    public static final int enter_key_pressed_color = 0x7f0600ea;
    public static final int error_color_material_dark = 0x7f0600eb;
    public static final int error_color_material_light = 0x7f0600ec;
    public static final int error_text_color = 0x7f0600ed;
    public static final int exo_edit_mode_background_color = 0x7f0600ee;
    public static final int fb_blue = 0x7f0600ef;
    public static final int first_rank = 0x7f0600f0;
    public static final int foreground_material_dark = 0x7f0600f1;
    public static final int foreground_material_light = 0x7f0600f2;
    /**
     * Blank final at 0xf3. Its longer names follow by character code: gray2 and gray3 (digits
     * 0x32, 0x33) come before gray_50 (underscore 0x5f), gray_50 comes before gray_500 as its
     * prefix, and then gray_700, gray_common and gray_grid run up to gray_nav_bar_bg at 0xfd.
     */
    public static final int gray;
    public static final int gray2 = 0x7f0600f4;
    public static final int gray3 = 0x7f0600f5;
    public static final int gray_50 = 0x7f0600f6;
    public static final int gray_500 = 0x7f0600f7;
    public static final int gray_700 = 0x7f0600f8;
    public static final int gray_common;
    public static final int gray_grid;
    public static final int gray_light = 0x7f0600fb;
    public static final int gray_lighter = 0x7f0600fc;
    public static final int gray_nav_bar_bg = 0x7f0600fd;
    /**
     * Takes the literal 0x7f0600fe even though gray above is blank. How a field is initialized
     * varies name by name and follows no prefix or colour grouping, so check the declaration
     * before relying on inlining.
     */
    public static final int green = 0x7f0600fe;
    public static final int green_400 = 0x7f0600ff;
    public static final int green_500 = 0x7f060100;
    public static final int green_cap = 0x7f060101;
    public static final int green_content_cap;
    public static final int green_light = 0x7f060103;
    public static final int greeting_background = 0x7f060104;
    public static final int grey = 0x7f060105;
    public static final int groupDetailsDialogButtonColor = 0x7f060106;
    public static final int groupDetailsDialogDescColor = 0x7f060107;
    public static final int groupDetailsOwnerBorderColor = 0x7f060108;
    public static final int hashTagBackgroundColor = 0x7f060109;
    /**
     * Blank final at 0x10a. It precedes highlighted_text_material_dark at 0x10b because 'g' sorts
     * before 't'.
     */
    public static final int highlighted_green;
    public static final int highlighted_text_material_dark = 0x7f06010b;
    public static final int highlighted_text_material_light = 0x7f06010c;
    public static final int icon_playpause_pause = 0x7f06010d;
    public static final int icon_playpause_play = 0x7f06010e;
    public static final int idea_green = 0x7f06010f;
    public static final int image_border = 0x7f060110;
    public static final int image_border_color = 0x7f060111;
    public static final int indigo_500 = 0x7f060112;
    public static final int inputCodeDialogTextColor = 0x7f060113;
    public static final int inputFloatingLabelTextColor = 0x7f060114;
    public static final int inputHintTextColor = 0x7f060115;
    public static final int inputTextColor = 0x7f060116;
    public static final int interactionListNameColor = 0x7f060117;
    public static final int interactionResultCorrectAnsCountColor = 0x7f060118;
    public static final int interactionResultCorrectAnsTextColor = 0x7f060119;
    public static final int interactionResultCorrectColor = 0x7f06011a;
    public static final int interactionResultQuestionColor = 0x7f06011b;
    public static final int interactionResultWrongAnsColor = 0x7f06011c;
    public static final int interactionResultWrongAnsCountColor = 0x7f06011d;
    public static final int interactionResultWrongAnsTextColor = 0x7f06011e;
    public static final int interactionResultWrongColor = 0x7f06011f;
    public static final int interactionTitleColor = 0x7f060120;
    public static final int interactionWelcomeDescTextColor = 0x7f060121;
    public static final int interactionWelcomeNextTextColor = 0x7f060122;
    public static final int interactionWelcomeTitleBgColor = 0x7f060123;
    public static final int interactionWelcomeTitleTextColor = 0x7f060124;
    public static final int interaction_feedback_cap = 0x7f060125;
    public static final int interaction_mandatory_bg = 0x7f060126;
    public static final int interaction_take_button_color = 0x7f060127;
    public static final int light_blue_500 = 0x7f060128;
    public static final int light_blue_a400 = 0x7f060129;
    public static final int light_dark_gray = 0x7f06012a;
    public static final int light_gray = 0x7f06012b;
    /**
     * Blank final at 0x12c, placed between light_gray at 0x12b ('a' before 'e') and
     * light_off_white at 0x12d.
     */
    public static final int light_grey;
    public static final int light_off_white = 0x7f06012d;
    public static final int line_button = 0x7f06012e;
    public static final int line_color = 0x7f06012f;
    public static final int loading_background = 0x7f060130;
    public static final int locationDetailsAddressTextColor = 0x7f060131;
    public static final int locationDetailsDescTextColor = 0x7f060132;
    public static final int locationDetailsDistanceTextColor = 0x7f060133;
    public static final int locationDetailsEmailTextColor = 0x7f060134;
    public static final int locationDetailsPhoneTextColor = 0x7f060135;
    public static final int locationDetailsTitleBgColor = 0x7f060136;
    public static final int locationDetailsTitleTextColor = 0x7f060137;
    public static final int locationlistDistanceColor = 0x7f060138;
    public static final int locationlistTextColor = 0x7f060139;
    public static final int locationlistTitleColor = 0x7f06013a;
    public static final int login_button_pressed = 0x7f06013b;
    public static final int logout_button = 0x7f06013c;
    public static final int logout_button_pressed = 0x7f06013d;
    public static final int material_blue_grey_800 = 0x7f06013e;
    public static final int material_blue_grey_900 = 0x7f06013f;
    public static final int material_blue_grey_950 = 0x7f060140;
    public static final int material_deep_teal_200 = 0x7f060141;
    public static final int material_deep_teal_500 = 0x7f060142;
    /**
     * material_grey_300 holds 0x144 and material_grey_50 holds 0x145. The suffixes compare as text
     * ('3' before '5' before '6'), not as numbers, so a shade's position here does not follow its
     * numeric suffix.
     */
    public static final int material_grey_100 = 0x7f060143;
    public static final int material_grey_300 = 0x7f060144;
    public static final int material_grey_50 = 0x7f060145;
    public static final int material_grey_600 = 0x7f060146;
    public static final int material_grey_800 = 0x7f060147;
    public static final int material_grey_850 = 0x7f060148;
    public static final int material_grey_900 = 0x7f060149;
    /**
     * A run of 41 initialized fields with this prefix fills 0x14a to 0x172, ending at mdtp_white.
     * None is a blank final, so each can be used in constant expressions.
     */
    public static final int mdtp_accent_color = 0x7f06014a;
    public static final int mdtp_accent_color_dark = 0x7f06014b;
    public static final int mdtp_accent_color_focused = 0x7f06014c;
    public static final int mdtp_ampm_text_color = 0x7f06014d;
    public static final int mdtp_background_color = 0x7f06014e;
    public static final int mdtp_button_color = 0x7f06014f;
    public static final int mdtp_button_selected = 0x7f060150;
    public static final int mdtp_calendar_header = 0x7f060151;
    public static final int mdtp_calendar_selected_date_text = 0x7f060152;
    public static final int mdtp_circle_background = 0x7f060153;
    public static final int mdtp_circle_background_dark_theme = 0x7f060154;
    public static final int mdtp_circle_color = 0x7f060155;
    public static final int mdtp_dark_gray = 0x7f060156;
    public static final int mdtp_date_picker_month_day = 0x7f060157;
    public static final int mdtp_date_picker_month_day_dark_theme = 0x7f060158;
    public static final int mdtp_date_picker_selector = 0x7f060159;
    public static final int mdtp_date_picker_text_disabled = 0x7f06015a;
    public static final int mdtp_date_picker_text_disabled_dark_theme = 0x7f06015b;
    public static final int mdtp_date_picker_text_highlighted = 0x7f06015c;
    public static final int mdtp_date_picker_text_highlighted_dark_theme = 0x7f06015d;
    public static final int mdtp_date_picker_text_normal = 0x7f06015e;
    public static final int mdtp_date_picker_text_normal_dark_theme = 0x7f06015f;
    public static final int mdtp_date_picker_view_animator = 0x7f060160;
    public static final int mdtp_date_picker_view_animator_dark_theme = 0x7f060161;
    public static final int mdtp_date_picker_year_selector = 0x7f060162;
    public static final int mdtp_done_disabled_dark = 0x7f060163;
    public static final int mdtp_done_text_color = 0x7f060164;
    public static final int mdtp_done_text_color_dark = 0x7f060165;
    public static final int mdtp_done_text_color_dark_disabled = 0x7f060166;
    public static final int mdtp_done_text_color_dark_normal = 0x7f060167;
    public static final int mdtp_done_text_color_disabled = 0x7f060168;
    public static final int mdtp_done_text_color_normal = 0x7f060169;
    public static final int mdtp_light_gray = 0x7f06016a;
    public static final int mdtp_line_background = 0x7f06016b;
    public static final int mdtp_line_dark = 0x7f06016c;
    public static final int mdtp_neutral_pressed = 0x7f06016d;
    public static final int mdtp_numbers_text_color = 0x7f06016e;
    public static final int mdtp_red = 0x7f06016f;
    public static final int mdtp_red_focused = 0x7f060170;
    public static final int mdtp_transparent_black = 0x7f060171;
    public static final int mdtp_white = 0x7f060172;
    /**
     * mention_selected and mention_unselected are adjacent blank finals at 0x173 and 0x174. They
     * sort before menuTextColor at 0x175 because, after the shared "men", 't' precedes 'u'.
     */
    public static final int mention_selected;
    public static final int mention_unselected;
    public static final int menuTextColor = 0x7f060175;
    public static final int menu_cap = 0x7f060176;
    public static final int message_input_bg = 0x7f060177;
    public static final int message_selection_bg;
    /**
     * The mtrl_ group from 0x179 to 0x192 is fully initialized. Inside it,
     * mtrl_text_btn_text_color_selector at 0x18e precedes mtrl_textinput_default_box_stroke_color
     * at 0x18f because '_' (0x5f) sorts before 'i' (0x69).
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060179;
    public static final int mtrl_bottom_nav_item_tint = 0x7f06017a;
    public static final int mtrl_btn_bg_color_disabled = 0x7f06017b;
    public static final int mtrl_btn_bg_color_selector = 0x7f06017c;
    public static final int mtrl_btn_ripple_color = 0x7f06017d;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06017e;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06017f;
    public static final int mtrl_btn_text_color_disabled = 0x7f060180;
    public static final int mtrl_btn_text_color_selector = 0x7f060181;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060182;
    public static final int mtrl_chip_background_color = 0x7f060183;
    public static final int mtrl_chip_close_icon_tint = 0x7f060184;
    public static final int mtrl_chip_ripple_color = 0x7f060185;
    public static final int mtrl_chip_text_color = 0x7f060186;
    public static final int mtrl_fab_ripple_color = 0x7f060187;
    public static final int mtrl_scrim_color = 0x7f060188;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060189;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06018a;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06018b;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06018c;
    public static final int mtrl_tabs_ripple_color = 0x7f06018d;
    public static final int mtrl_text_btn_text_color_selector = 0x7f06018e;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f06018f;
    public static final int mtrl_textinput_disabled_color = 0x7f060190;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060191;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060192;
    public static final int navigation_bar_blue = 0x7f060193;
    public static final int navigation_color_active = 0x7f060194;
    public static final int navigation_color_inactive = 0x7f060195;
    public static final int notification_action_color_filter = 0x7f060196;
    public static final int notification_icon_bg_color = 0x7f060197;
    public static final int notification_material_background_media_default_color = 0x7f060198;
    public static final int notification_selection_bar_color = 0x7f060199;
    public static final int off_black = 0x7f06019a;
    public static final int off_gray = 0x7f06019b;
    public static final int off_white = 0x7f06019c;
    public static final int off_white_details = 0x7f06019d;
    public static final int opaque_blue = 0x7f06019e;
    public static final int opaque_white = 0x7f06019f;
    public static final int orange = 0x7f0601a0;
    public static final int orange_button_places = 0x7f0601a1;
    public static final int orange_button_places_pressed = 0x7f0601a2;
    public static final int own_comment_color = 0x7f0601a3;
    public static final int pastel_blue = 0x7f0601a4;
    public static final int pink_a200 = 0x7f0601a5;
    public static final int placeholder_bg;
    /**
     * Sits at 0x1a7, ahead of pointsBgColor at 0x1a8, since '_' (0x5f) precedes 's' (0x73). The
     * same rule puts red_rewards before redeemDialogCodeTextColor further down.
     */
    public static final int point_color = 0x7f0601a7;
    public static final int pointsBgColor = 0x7f0601a8;
    public static final int pointsColor = 0x7f0601a9;
    public static final int pointsCongratsTextColor = 0x7f0601aa;
    public static final int pointsTextColor = 0x7f0601ab;
    public static final int pointsYouEarnedTextColor = 0x7f0601ac;
    public static final int postStoryAttachTextColor = 0x7f0601ad;
    public static final int postStoryBgColor = 0x7f0601ae;
    public static final int postStoryInputTextColor = 0x7f0601af;
    public static final int preference_fallback_accent_color = 0x7f0601b0;
    public static final int primaryColor = 0x7f0601b1;
    public static final int primary_dark_material_dark = 0x7f0601b2;
    public static final int primary_dark_material_light = 0x7f0601b3;
    public static final int primary_material_dark = 0x7f0601b4;
    public static final int primary_material_light = 0x7f0601b5;
    public static final int primary_text_default_material_dark = 0x7f0601b6;
    public static final int primary_text_default_material_light = 0x7f0601b7;
    public static final int primary_text_disabled_material_dark = 0x7f0601b8;
    public static final int primary_text_disabled_material_light = 0x7f0601b9;
    /**
     * Lookups go by the exact name as written, and that spelling sets the sort slot: this field at
     * 0x1ba falls between primary_text_disabled_material_light and progress_bar_background.
     */
    public static final int problem_orang = 0x7f0601ba;
    public static final int progress_bar_background = 0x7f0601bb;
    public static final int progress_bar_color = 0x7f0601bc;
    /**
     * Blank final at 0x1bd. The two progress_bar_ names precede it because 'b' sorts before 'c'.
     */
    public static final int progress_color;
    public static final int provideGroupNamePhotoTextColor = 0x7f0601be;
    public static final int purple_200 = 0x7f0601bf;
    public static final int radio_button_selected_color = 0x7f0601c0;
    public static final int radio_button_unselected_color = 0x7f0601c1;
    public static final int read_feed_cap = 0x7f0601c2;
    /**
     * recognised_userlist (0x1c3), recognition_card_backround_color (0x1c4) and
     * recognized_backround_color (0x1c5) first differ at the eighth character, ordered s, t, z.
     * The numbered recognized names 1 to 5 then follow at 0x1c6 to 0x1ca.
     */
    public static final int recognised_userlist = 0x7f0601c3;
    public static final int recognition_card_backround_color = 0x7f0601c4;
    public static final int recognized_backround_color = 0x7f0601c5;
    public static final int recognized_backround_color1 = 0x7f0601c6;
    public static final int recognized_backround_color2 = 0x7f0601c7;
    public static final int recognized_backround_color3 = 0x7f0601c8;
    public static final int recognized_backround_color4 = 0x7f0601c9;
    public static final int recognized_backround_color5 = 0x7f0601ca;
    /**
     * Blank final at 0x1cb, followed by the initialized red_500, red_a400 and red_rewards at 0x1cc
     * to 0x1ce, with digits before letters.
     */
    public static final int red;
    public static final int red_500 = 0x7f0601cc;
    public static final int red_a400 = 0x7f0601cd;
    public static final int red_rewards = 0x7f0601ce;
    public static final int redeemDialogCodeTextColor = 0x7f0601cf;
    public static final int redeemDialogTapTextColor = 0x7f0601d0;
    public static final int redeemDialogTitleTextColor = 0x7f0601d1;
    public static final int redeemDialogUseCodeTextColor = 0x7f0601d2;
    public static final int referral_cap = 0x7f0601d3;
    public static final int requestAccessCodeTextColor = 0x7f0601d4;
    public static final int request_one_pressed = 0x7f0601d5;
    public static final int rewardTabBackgroundColor = 0x7f0601d6;
    public static final int rewardTabSelectedTextColor = 0x7f0601d7;
    /**
     * Precedes rewardsClaimButtonTextColor (0x1d9) because uppercase 'T' (0x54) sorts before
     * lowercase 's' (0x73). As a result, all rewardTab names come before all rewards names.
     */
    public static final int rewardTabUnseelectedTextColor = 0x7f0601d8;
    public static final int rewardsClaimButtonTextColor = 0x7f0601d9;
    public static final int rewardsDescTextColor = 0x7f0601da;
    public static final int rewardsPointsColor = 0x7f0601db;
    public static final int rewardsPointsTextColor = 0x7f0601dc;
    public static final int rewardsTitleTextColor = 0x7f0601dd;
    public static final int rippleEffectMaskColor = 0x7f0601de;
    public static final int rippleEffectWaveColor = 0x7f0601df;
    public static final int ripple_material_dark = 0x7f0601e0;
    public static final int ripple_material_light = 0x7f0601e1;
    public static final int scanner_cap = 0x7f0601e2;
    public static final int second_rank = 0x7f0601e3;
    public static final int secondary_text_default_material_dark = 0x7f0601e4;
    public static final int secondary_text_default_material_light = 0x7f0601e5;
    public static final int secondary_text_disabled_material_dark = 0x7f0601e6;
    public static final int secondary_text_disabled_material_light = 0x7f0601e7;
    public static final int seekbar_thumb_tint_color;
    /**
     * Sorts before selectorPrimary (0x1ea) because its fourth character 'c' precedes 'e'.
     */
    public static final int selcted_gray = 0x7f0601e9;
    public static final int selectorPrimary = 0x7f0601ea;
    public static final int semi_transparent = 0x7f0601eb;
    public static final int semi_transparent_black = 0x7f0601ec;
    public static final int settingMenuTextColor = 0x7f0601ed;
    /**
     * shadow_color and show_more_recognition are consecutive blank finals at 0x1ee and 0x1ef,
     * assigned in the static block.
     */
    public static final int shadow_color;
    public static final int show_more_recognition;
    public static final int skyblue = 0x7f0601f0;
    public static final int socialFeedLikeCommentCountColor = 0x7f0601f1;
    /**
     * social_feed_date_color and social_feed_username_color are blank finals at 0x1f2 and 0x1f3.
     * They follow socialFeedLikeCommentCountColor at 0x1f1 because 'F' sorts before '_'.
     */
    public static final int social_feed_date_color;
    public static final int social_feed_username_color;
    public static final int stroke_color = 0x7f0601f4;
    public static final int subheadTextColor = 0x7f0601f5;
    public static final int survey_title_background = 0x7f0601f6;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601f7;
    public static final int switch_thumb_disabled_material_light = 0x7f0601f8;
    public static final int switch_thumb_material_dark = 0x7f0601f9;
    public static final int switch_thumb_material_light = 0x7f0601fa;
    public static final int switch_thumb_normal_material_dark = 0x7f0601fb;
    public static final int switch_thumb_normal_material_light = 0x7f0601fc;
    public static final int teal_100 = 0x7f0601fd;
    public static final int teal_200 = 0x7f0601fe;
    public static final int teal_400 = 0x7f0601ff;
    /**
     * Blank final that receives 0x7f060200 in the static block. It is the first field whose low
     * half reaches 0x200 (index 512), between teal_400 at 0x1ff and teal_a700 at 0x201.
     */
    public static final int teal_500;
    public static final int teal_a700 = 0x7f060201;
    public static final int termOfServiceTextColor = 0x7f060202;
    public static final int termOfServiceTitleColor = 0x7f060203;
    public static final int textHintColor = 0x7f060204;
    public static final int textPrimaryColor = 0x7f060205;
    /**
     * Blank final at 0x206. textHintColor and textPrimaryColor precede it at 0x204 and 0x205
     * because 'H' and 'P' sort before '_'.
     */
    public static final int text_color;
    public static final int text_color_black = 0x7f060207;
    public static final int text_color_dark_grey = 0x7f060208;
    public static final int text_color_green = 0x7f060209;
    public static final int text_color_light = 0x7f06020a;
    public static final int text_color_light_grey = 0x7f06020b;
    public static final int text_color_link = 0x7f06020c;
    public static final int text_color_link_preview_description = 0x7f06020d;
    public static final int text_color_link_preview_title = 0x7f06020e;
    public static final int text_color_medium_dark_grey = 0x7f06020f;
    public static final int text_color_medium_grey = 0x7f060210;
    public static final int text_color_primary = 0x7f060211;
    public static final int text_color_username = 0x7f060212;
    public static final int text_color_white = 0x7f060213;
    public static final int text_gray = 0x7f060214;
    public static final int third_rank = 0x7f060215;
    public static final int titleTextColor = 0x7f060216;
    public static final int title_color;
    public static final int tooltip_background_dark = 0x7f060218;
    public static final int tooltip_background_light = 0x7f060219;
    public static final int translucent_blue = 0x7f06021a;
    /**
     * Blank final at 0x21b. It precedes transparent_black at 0x21c because, after "transparen",
     * 'c' comes before 't'.
     */
    public static final int transparency_color;
    public static final int transparent_black = 0x7f06021c;
    public static final int transparent_black_25 = 0x7f06021d;
    public static final int transparent_black_50 = 0x7f06021e;
    public static final int transparent_black_60;
    public static final int transparent_black_70 = 0x7f060220;
    public static final int transparent_black_80 = 0x7f060221;
    public static final int transparent_black_90 = 0x7f060222;
    /**
     * Blank final at 0x223, after transparent_black_90, because the letter 'g' sorts after every
     * digit.
     */
    public static final int transparent_black_greetings;
    public static final int transparent_dark_gray = 0x7f060224;
    public static final int transparent_gray_50 = 0x7f060225;
    public static final int transparent_light_gray = 0x7f060226;
    public static final int typeGroupNameTextColor = 0x7f060227;
    public static final int uncheck_color = 0x7f060228;
    public static final int unified_background = 0x7f060229;
    public static final int version_text_color = 0x7f06022a;
    public static final int view_divider_color;
    public static final int viewpager_bg_color = 0x7f06022c;
    /**
     * The last blank final in declaration order, assigned 0x7f06022d in the static block, between
     * view_divider_color-adjacent viewpager_bg_color at 0x22c and white_selected at 0x22e.
     */
    public static final int white;
    public static final int white_selected = 0x7f06022e;
    public static final int wish_stripe_bg = 0x7f06022f;
    public static final int wrong_ans = 0x7f060230;
    public static final int yellow = 0x7f060231;
    /**
     * The zxing_ names fill 0x232 to 0x23b, all initialized. The zxing_custom_ forms come first
     * because 'c' precedes 'p', 'r', 's', 't' and 'v'.
     */
    public static final int zxing_custom_possible_result_points = 0x7f060232;
    public static final int zxing_custom_result_view = 0x7f060233;
    public static final int zxing_custom_viewfinder_laser = 0x7f060234;
    public static final int zxing_custom_viewfinder_mask = 0x7f060235;
    public static final int zxing_possible_result_points = 0x7f060236;
    public static final int zxing_result_view = 0x7f060237;
    public static final int zxing_status_text = 0x7f060238;
    public static final int zxing_transparent = 0x7f060239;
    public static final int zxing_viewfinder_laser = 0x7f06023a;
    /**
     * Last field: 0x7f06023b is 2131099648 + 571 = 2131100219, index 571, so the low halves span 0
     * to 571 for 572 fields. Inserting a name earlier in this order would push every later value
     * up by one. Callers compiled against the old literals would keep the old numbers until
     * recompiled.
     */
    public static final int zxing_viewfinder_mask = 0x7f06023b;

    static {
        // Runs once, during class initialization, and gives each of the 55 blank finals its value.
        // The compiler rejects the class if any of them is left unassigned or assigned twice. The
        // assignments follow the declaration order, but none reads another field, so that order
        // has no effect on the results.
        aboutDescriptionLinkColor = 0x7f060019;
        albumColorPrimaryBlack = 0x7f060021;
        albumFontDark = 0x7f060023;
        albumIconDark = 0x7f060026;
        albumLoadingDark = 0x7f060027;
        albumPageLight = 0x7f060028;
        albumSelectorNormal = 0x7f060029;
        albumSemiWhite = 0x7f06002b;
        anniversary = 0x7f060031;
        birthday = 0x7f06003f;
        black = 0x7f060040;
        blue = 0x7f060046;
        blue_button_places = 0x7f06004c;
        blue_default = 0x7f06004f;
        blue_status_bar_bg = 0x7f060058;
        bottom_navigation_default_background_color = 0x7f06005d;
        colorBottomNavigationAccent = 0x7f060084;
        colorBottomNavigationActiveColored = 0x7f060085;
        colorBottomNavigationDisable = 0x7f060086;
        colorBottomNavigationInactive = 0x7f060087;
        colorBottomNavigationInactiveColored = 0x7f060088;
        // Values skip wherever initialized fields sit between two blank finals. After 0x88 the
        // next assignment is 0x8d, because 0x89 to 0x8c belong to
        // colorBottomNavigationNotification through colorBottomNavigationSelectedBackground.
        colorPrimary = 0x7f06008d;
        colorPrimaryDark = 0x7f06008e;
        color_anonymous_bg = 0x7f06008f;
        color_channel_error_item_title = 0x7f060090;
        color_switch_disabled = 0x7f060092;
        contentCommentUsernameColor = 0x7f0600a3;
        default_dot_color = 0x7f0600c9;
        default_selected_dot_color = 0x7f0600cc;
        divider_color = 0x7f0600e0;
        // gray, gray_common and gray_grid get 0xf3, 0xf9 and 0xfa. The values 0xf4 to 0xf8 between
        // them belong to the initialized gray2 through gray_700.
        gray = 0x7f0600f3;
        gray_common = 0x7f0600f9;
        gray_grid = 0x7f0600fa;
        green_content_cap = 0x7f060102;
        highlighted_green = 0x7f06010a;
        light_grey = 0x7f06012c;
        mention_selected = 0x7f060173;
        mention_unselected = 0x7f060174;
        message_selection_bg = 0x7f060178;
        placeholder_bg = 0x7f0601a6;
        progress_color = 0x7f0601bd;
        red = 0x7f0601cb;
        seekbar_thumb_tint_color = 0x7f0601e8;
        shadow_color = 0x7f0601ee;
        show_more_recognition = 0x7f0601ef;
        social_feed_date_color = 0x7f0601f2;
        social_feed_username_color = 0x7f0601f3;
        teal_500 = 0x7f060200;
        text_color = 0x7f060206;
        title_color = 0x7f060217;
        transparency_color = 0x7f06021b;
        transparent_black_60 = 0x7f06021f;
        transparent_black_greetings = 0x7f060223;
        view_divider_color = 0x7f06022b;
        // Final assignment. Once it completes, class initialization is finished, and because every
        // field is final none of the 572 values can be reassigned afterwards.
        white = 0x7f06022d;
    }
}
