/*
 * Holds integer identifiers for color resources as public static final int fields, one per name.
 * Most fields are initialized inline with constant expressions. That makes them constant
 * variables, so javac copies their values into every class that reads them, and a changed value
 * reaches such callers only after they are recompiled. Six fields are blank finals that the static
 * block at the end assigns once, when the class is initialized. Reading those six goes through a
 * real field access, and they cannot serve as switch case labels. Taken in declaration order,
 * every value is larger than the one before, so no two fields share a value.
 */
package app.resources;

/**
 *  Color resource identifiers.
 */
public final class ColorRes {

	/**
	 * The first 24 fields form an unbroken run from 2131099648 to 2131099671 in steps of one. Each
	 * prefixed name sits exactly one above the one before it.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
	public static final int abc_background_cache_hint_selector_material_light = 2131099649;
	public static final int abc_btn_colored_borderless_text_material = 2131099650;
	public static final int abc_btn_colored_text_material = 2131099651;
	public static final int abc_color_highlight_material = 2131099652;
	public static final int abc_hint_foreground_material_dark = 2131099653;
	public static final int abc_hint_foreground_material_light = 2131099654;
	public static final int abc_input_method_navigation_guard = 2131099655;
	public static final int abc_primary_text_disable_only_material_dark = 2131099656;
	public static final int abc_primary_text_disable_only_material_light = 2131099657;
	public static final int abc_primary_text_material_dark = 2131099658;
	public static final int abc_primary_text_material_light = 2131099659;
	public static final int abc_search_url_text = 2131099660;
	public static final int abc_search_url_text_normal = 2131099661;
	public static final int abc_search_url_text_pressed = 2131099662;
	public static final int abc_search_url_text_selected = 2131099663;
	public static final int abc_secondary_text_material_dark = 2131099664;
	public static final int abc_secondary_text_material_light = 2131099665;
	public static final int abc_tint_btn_checkable = 2131099666;
	public static final int abc_tint_default = 2131099667;
	public static final int abc_tint_edittext = 2131099668;
	public static final int abc_tint_seek_thumb = 2131099669;
	public static final int abc_tint_spinner = 2131099670;
	public static final int abc_tint_switch_track = 2131099671;
	/**
	 * The run continues across the prefix change: aboutDescriptionColor is 2131099672, one above
	 * abc_tint_switch_track at 2131099671.
	 */
	public static final int aboutDescriptionColor = 2131099672;
	public static final int aboutDescriptionLinkColor = 2131099673;
	/**
	 * Here the sequence skips a value: aboutDescriptionLinkColor is 2131099673 and
	 * accent_material_dark is 2131099675, so 2131099674 belongs to no field in this class. Later
	 * gaps work the same way, for example 2131099677 and 2131099678 before
	 * addContactUsernameColor.
	 */
	public static final int accent_material_dark = 2131099675;
	public static final int accent_material_light = 2131099676;
	public static final int addContactUsernameColor = 2131099679;
	public static final int addGroupPhotoTextColor = 2131099680;
	public static final int albumColorPrimaryBlack = 2131099681;
	public static final int albumDividerColor = 2131099682;
	public static final int albumFontDark = 2131099683;
	public static final int albumFontHint = 2131099684;
	public static final int albumFontLight = 2131099685;
	public static final int albumIconDark = 2131099686;
	public static final int albumLoadingDark = 2131099687;
	public static final int albumPageLight = 2131099688;
	public static final int albumSelectorNormal = 2131099689;
	public static final int albumSemiBlack = 2131099690;
	public static final int albumSemiWhite = 2131099691;
	public static final int albumSheetBottom = 2131099692;
	public static final int albumSheetLayer = 2131099693;
	public static final int albumTransparent = 2131099694;
	public static final int album_gray = 2131099695;
	public static final int anniversary = 2131099697;
	public static final int attachmentBgColor = 2131099699;
	/**
	 * Declared with no initializer, so Java requires the static block to assign it exactly once
	 * before class initialization ends. Its value 2131099700 falls between attachmentBgColor
	 * (2131099699) and background_floating_material_dark (2131099701), which keeps the ascending
	 * order.
	 */
	public static final int av_bitmap_background_color;
	public static final int background_floating_material_dark = 2131099701;
	public static final int background_floating_material_light = 2131099702;
	/**
	 * In every pair of names here that differ only in a final dark or light, the light value is
	 * one above the dark value. Here that is 2131099703 and 2131099704, and the same holds for
	 * accent_material at 2131099675/2131099676 and tooltip_background at 2131100184/2131100185.
	 */
	public static final int background_material_dark = 2131099703;
	public static final int background_material_light = 2131099704;
	public static final int background_progress_color = 2131099705;
	public static final int background_video_color = 2131099706;
	public static final int bg_points_color = 2131099710;
	public static final int birthday = 2131099711;
	/**
	 * The black family steps by two rather than one: black is 2131099712, black_60 is 2131099714
	 * and black_swipe is 2131099716. The odd values in between belong to no field here.
	 */
	public static final int black = 2131099712;
	public static final int black_60 = 2131099714;
	public static final int black_swipe = 2131099716;
	public static final int black_translucent = 2131099717;
	public static final int blue_button_places = 2131099724;
	public static final int blue_button_places_pressed = 2131099725;
	/**
	 * Blank final assigned 2131099727 in the static block, between blue_button_places_pressed
	 * (2131099725) and blue_nav_bar_bg (2131099733).
	 */
	public static final int blue_default;
	/**
	 * Blank final assigned 2131099733 in the static block, one below the inline
	 * blue_nav_bar_text_color.
	 */
	public static final int blue_nav_bar_bg;
	public static final int blue_nav_bar_text_color = 2131099734;
	/**
	 * Blank final assigned 2131099736 in the static block, three below border at 2131099739.
	 */
	public static final int blue_status_bar_bg;
	public static final int border = 2131099739;
	public static final int border_color = 2131099740;
	public static final int bottom_navigation_default_background_color = 2131099741;
	public static final int bright_foreground_disabled_material_dark = 2131099742;
	public static final int bright_foreground_disabled_material_light = 2131099743;
	public static final int bright_foreground_inverse_material_dark = 2131099744;
	public static final int bright_foreground_inverse_material_light = 2131099745;
	public static final int bright_foreground_material_dark = 2131099746;
	public static final int bright_foreground_material_light = 2131099747;
	public static final int brown = 2131099748;
	public static final int button_material_dark = 2131099749;
	public static final int button_material_light = 2131099750;
	public static final int cardview_dark_background = 2131099752;
	public static final int cardview_light_background = 2131099753;
	public static final int cardview_shadow_end_color = 2131099754;
	public static final int cardview_shadow_start_color = 2131099755;
	public static final int category_background = 2131099756;
	public static final int chatIncomingMessageColor = 2131099758;
	public static final int chatLastSeenColor = 2131099759;
	public static final int chatMessageColor = 2131099760;
	public static final int chatMessageInputColor = 2131099761;
	public static final int chatMessageTimeColor = 2131099762;
	public static final int chatOutgoingMessageColor = 2131099763;
	public static final int chatTextColor = 2131099764;
	public static final int chatTimeColor = 2131099765;
	public static final int chatUnreadCountBgColor = 2131099766;
	public static final int chatUnreadCountColor = 2131099767;
	public static final int chatUsernameColor = 2131099768;
	public static final int chatUsernameTextColor = 2131099769;
	public static final int chipsUsernameTextColor = 2131099774;
	/**
	 * The nine fields with this prefix take the consecutive values 2131099780 through 2131099788.
	 */
	public static final int colorBottomNavigationAccent = 2131099780;
	public static final int colorBottomNavigationActiveColored = 2131099781;
	public static final int colorBottomNavigationDisable = 2131099782;
	public static final int colorBottomNavigationInactive = 2131099783;
	public static final int colorBottomNavigationInactiveColored = 2131099784;
	public static final int colorBottomNavigationNotification = 2131099785;
	public static final int colorBottomNavigationPrimary = 2131099786;
	public static final int colorBottomNavigationPrimaryDark = 2131099787;
	public static final int colorBottomNavigationSelectedBackground = 2131099788;
	public static final int color_anonymous_bg = 2131099791;
	public static final int color_channel_error_item_title = 2131099792;
	public static final int color_survey_welcome_error_bg = 2131099793;
	public static final int color_switch_disabled = 2131099794;
	/**
	 * The content-prefixed fields form a run of 21 consecutive values, from 2131099807 up to
	 * content_unread_strip at 2131099827.
	 */
	public static final int contentCommentPostTextColor = 2131099807;
	public static final int contentCommentTextColor = 2131099808;
	public static final int contentCommentTimeColor = 2131099809;
	public static final int contentCommentTitleColor = 2131099810;
	public static final int contentCommentUsernameColor = 2131099811;
	public static final int contentDetailsBodyColor = 2131099812;
	public static final int contentDetailsBooksISBNColor = 2131099813;
	public static final int contentDetailsCaptionColor = 2131099814;
	public static final int contentDetailsEventDateColor = 2131099815;
	public static final int contentDetailsEventLocationColor = 2131099816;
	public static final int contentDetailsEventPriceColor = 2131099817;
	public static final int contentDetailsTitleColor = 2131099818;
	public static final int contentFeaturedColor = 2131099819;
	public static final int contentRowBodyColor = 2131099820;
	public static final int contentRowCaptionColor = 2131099821;
	public static final int contentRowEventDateColor = 2131099822;
	public static final int contentRowEventLocationColor = 2131099823;
	public static final int contentRowTitleReadColor = 2131099824;
	public static final int contentRowTitleUnreadColor = 2131099825;
	public static final int content_read_strip = 2131099826;
	public static final int content_unread_strip = 2131099827;
	public static final int dashboardBackgroundColor = 2131099832;
	public static final int dashboardClaimedRewardsTextColor = 2131099833;
	public static final int dashboardEarnerdCountColor = 2131099834;
	public static final int dashboardEarnerdTextColor = 2131099835;
	public static final int dashboardMemberSinceColor = 2131099836;
	public static final int dashboardUsernameTextColor = 2131099837;
	public static final int date_color = 2131099839;
	public static final int default_dot_color = 2131099849;
	public static final int default_greeting_bg = 2131099851;
	public static final int default_selected_dot_color = 2131099852;
	public static final int design_bottom_navigation_shadow_color = 2131099853;
	public static final int design_default_color_primary = 2131099854;
	public static final int design_default_color_primary_dark = 2131099855;
	public static final int design_error = 2131099856;
	public static final int design_fab_shadow_end_color = 2131099857;
	public static final int design_fab_shadow_mid_color = 2131099858;
	public static final int design_fab_shadow_start_color = 2131099859;
	public static final int design_fab_stroke_end_inner_color = 2131099860;
	public static final int design_fab_stroke_end_outer_color = 2131099861;
	public static final int design_fab_stroke_top_inner_color = 2131099862;
	public static final int design_fab_stroke_top_outer_color = 2131099863;
	public static final int design_snackbar_background_color = 2131099864;
	public static final int design_tint_password_toggle = 2131099865;
	public static final int dialogDescColor = 2131099866;
	public static final int dim_foreground_disabled_material_dark = 2131099867;
	public static final int dim_foreground_disabled_material_light = 2131099868;
	public static final int dim_foreground_material_dark = 2131099869;
	public static final int dim_foreground_material_light = 2131099870;
	public static final int divider_color = 2131099872;
	public static final int editTextUnderlineColor = 2131099879;
	public static final int error_color_material_dark = 2131099883;
	public static final int error_color_material_light = 2131099884;
	public static final int error_text_color = 2131099885;
	public static final int foreground_material_dark = 2131099889;
	public static final int foreground_material_light = 2131099890;
	public static final int gray = 2131099891;
	public static final int gray_grid = 2131099898;
	public static final int gray_light = 2131099899;
	public static final int gray_lighter = 2131099900;
	public static final int gray_nav_bar_bg = 2131099901;
	public static final int green = 2131099902;
	public static final int green_cap = 2131099905;
	public static final int green_light = 2131099907;
	public static final int groupDetailsDialogButtonColor = 2131099910;
	public static final int groupDetailsDialogDescColor = 2131099911;
	public static final int groupDetailsOwnerBorderColor = 2131099912;
	public static final int hashTagBackgroundColor = 2131099913;
	public static final int highlighted_green = 2131099914;
	public static final int highlighted_text_material_dark = 2131099915;
	public static final int highlighted_text_material_light = 2131099916;
	public static final int image_border = 2131099920;
	public static final int image_border_color = 2131099921;
	public static final int inputCodeDialogTextColor = 2131099923;
	public static final int interactionListNameColor = 2131099927;
	public static final int interactionResultCorrectAnsCountColor = 2131099928;
	public static final int interactionResultCorrectAnsTextColor = 2131099929;
	public static final int interactionResultCorrectColor = 2131099930;
	public static final int interactionResultQuestionColor = 2131099931;
	public static final int interactionResultWrongAnsColor = 2131099932;
	public static final int interactionResultWrongAnsCountColor = 2131099933;
	public static final int interactionResultWrongAnsTextColor = 2131099934;
	public static final int interactionResultWrongColor = 2131099935;
	public static final int interactionTitleColor = 2131099936;
	public static final int interactionWelcomeDescTextColor = 2131099937;
	public static final int interactionWelcomeNextTextColor = 2131099938;
	public static final int interactionWelcomeTitleBgColor = 2131099939;
	public static final int interactionWelcomeTitleTextColor = 2131099940;
	public static final int interaction_feedback_cap = 2131099941;
	public static final int interaction_mandatory_bg = 2131099942;
	public static final int interaction_take_button_color = 2131099943;
	public static final int light_dark_gray = 2131099946;
	public static final int light_gray = 2131099947;
	public static final int light_grey = 2131099948;
	public static final int line_button = 2131099950;
	public static final int line_color = 2131099951;
	public static final int loading_background = 2131099952;
	public static final int locationDetailsAddressTextColor = 2131099953;
	public static final int locationDetailsDescTextColor = 2131099954;
	public static final int locationDetailsDistanceTextColor = 2131099955;
	public static final int locationDetailsEmailTextColor = 2131099956;
	public static final int locationDetailsPhoneTextColor = 2131099957;
	public static final int locationDetailsTitleBgColor = 2131099958;
	public static final int locationDetailsTitleTextColor = 2131099959;
	public static final int locationlistDistanceColor = 2131099960;
	public static final int locationlistTextColor = 2131099961;
	public static final int locationlistTitleColor = 2131099962;
	/**
	 * The material_ fields take the twelve consecutive values 2131099966 to 2131099977.
	 */
	public static final int material_blue_grey_800 = 2131099966;
	public static final int material_blue_grey_900 = 2131099967;
	public static final int material_blue_grey_950 = 2131099968;
	public static final int material_deep_teal_200 = 2131099969;
	public static final int material_deep_teal_500 = 2131099970;
	public static final int material_grey_100 = 2131099971;
	public static final int material_grey_300 = 2131099972;
	/**
	 * The suffix is ordered as text, not as a number. material_grey_50 (2131099973) comes after
	 * material_grey_300 (2131099972) because the character 5 sorts after 3, and before
	 * material_grey_600.
	 */
	public static final int material_grey_50 = 2131099973;
	public static final int material_grey_600 = 2131099974;
	public static final int material_grey_800 = 2131099975;
	public static final int material_grey_850 = 2131099976;
	public static final int material_grey_900 = 2131099977;
	/**
	 * The values jump by 42 here, from material_grey_900 at 2131099977 to 2131100019.
	 */
	public static final int mention_selected = 2131100019;
	public static final int mention_unselected = 2131100020;
	public static final int menu_cap = 2131100022;
	public static final int message_selection_bg = 2131100024;
	/**
	 * The mtrl_ fields fill 26 consecutive values, from 2131100025 to 2131100050.
	 */
	public static final int mtrl_bottom_nav_colored_item_tint = 2131100025;
	public static final int mtrl_bottom_nav_item_tint = 2131100026;
	public static final int mtrl_btn_bg_color_disabled = 2131100027;
	public static final int mtrl_btn_bg_color_selector = 2131100028;
	public static final int mtrl_btn_ripple_color = 2131100029;
	public static final int mtrl_btn_stroke_color_selector = 2131100030;
	public static final int mtrl_btn_text_btn_ripple_color = 2131100031;
	public static final int mtrl_btn_text_color_disabled = 2131100032;
	public static final int mtrl_btn_text_color_selector = 2131100033;
	public static final int mtrl_btn_transparent_bg_color = 2131100034;
	public static final int mtrl_chip_background_color = 2131100035;
	public static final int mtrl_chip_close_icon_tint = 2131100036;
	public static final int mtrl_chip_ripple_color = 2131100037;
	public static final int mtrl_chip_text_color = 2131100038;
	public static final int mtrl_fab_ripple_color = 2131100039;
	public static final int mtrl_scrim_color = 2131100040;
	public static final int mtrl_tabs_colored_ripple_color = 2131100041;
	public static final int mtrl_tabs_icon_color_selector = 2131100042;
	public static final int mtrl_tabs_icon_color_selector_colored = 2131100043;
	public static final int mtrl_tabs_legacy_text_color_selector = 2131100044;
	public static final int mtrl_tabs_ripple_color = 2131100045;
	public static final int mtrl_text_btn_text_color_selector = 2131100046;
	public static final int mtrl_textinput_default_box_stroke_color = 2131100047;
	public static final int mtrl_textinput_disabled_color = 2131100048;
	public static final int mtrl_textinput_filled_box_default_background_color = 2131100049;
	public static final int mtrl_textinput_hovered_box_stroke_color = 2131100050;
	public static final int navigation_bar_blue = 2131100051;
	public static final int navigation_color_active = 2131100052;
	public static final int navigation_color_inactive = 2131100053;
	public static final int notification_action_color_filter = 2131100054;
	public static final int notification_icon_bg_color = 2131100055;
	public static final int notification_material_background_media_default_color = 2131100056;
	public static final int notification_selection_bar_color = 2131100057;
	public static final int off_black = 2131100058;
	public static final int off_white = 2131100060;
	public static final int off_white_details = 2131100061;
	public static final int own_comment_color = 2131100067;
	public static final int placeholder_bg = 2131100070;
	public static final int point_color = 2131100071;
	public static final int pointsBgColor = 2131100072;
	public static final int pointsColor = 2131100073;
	public static final int pointsCongratsTextColor = 2131100074;
	public static final int pointsTextColor = 2131100075;
	public static final int pointsYouEarnedTextColor = 2131100076;
	public static final int postStoryAttachTextColor = 2131100077;
	public static final int postStoryBgColor = 2131100078;
	public static final int postStoryInputTextColor = 2131100079;
	public static final int primary_dark_material_dark = 2131100082;
	public static final int primary_dark_material_light = 2131100083;
	public static final int primary_material_dark = 2131100084;
	public static final int primary_material_light = 2131100085;
	public static final int primary_text_default_material_dark = 2131100086;
	public static final int primary_text_default_material_light = 2131100087;
	public static final int primary_text_disabled_material_dark = 2131100088;
	public static final int primary_text_disabled_material_light = 2131100089;
	public static final int progress_bar_background = 2131100091;
	public static final int progress_color = 2131100093;
	public static final int provideGroupNamePhotoTextColor = 2131100094;
	public static final int recognition_card_backround_color = 2131100100;
	public static final int recognized_backround_color = 2131100101;
	/**
	 * The numbered variants follow the unnumbered name directly: the base is 2131100101, and
	 * suffixes 1 to 5 map to 2131100102 through 2131100106.
	 */
	public static final int recognized_backround_color1 = 2131100102;
	public static final int recognized_backround_color2 = 2131100103;
	public static final int recognized_backround_color3 = 2131100104;
	public static final int recognized_backround_color4 = 2131100105;
	public static final int recognized_backround_color5 = 2131100106;
	public static final int red = 2131100107;
	public static final int redeemDialogCodeTextColor = 2131100111;
	public static final int redeemDialogTapTextColor = 2131100112;
	public static final int redeemDialogTitleTextColor = 2131100113;
	public static final int redeemDialogUseCodeTextColor = 2131100114;
	public static final int referral_cap = 2131100115;
	public static final int rewardTabBackgroundColor = 2131100118;
	public static final int rewardTabSelectedTextColor = 2131100119;
	public static final int rewardTabUnseelectedTextColor = 2131100120;
	public static final int rewardsClaimButtonTextColor = 2131100121;
	public static final int rewardsDescTextColor = 2131100122;
	public static final int rewardsPointsColor = 2131100123;
	public static final int rewardsPointsTextColor = 2131100124;
	public static final int rewardsTitleTextColor = 2131100125;
	public static final int ripple_material_dark = 2131100128;
	public static final int ripple_material_light = 2131100129;
	public static final int scanner_cap = 2131100130;
	public static final int secondary_text_default_material_dark = 2131100132;
	public static final int secondary_text_default_material_light = 2131100133;
	public static final int secondary_text_disabled_material_dark = 2131100134;
	public static final int secondary_text_disabled_material_light = 2131100135;
	public static final int seekbar_thumb_tint_color = 2131100136;
	public static final int selectorPrimary = 2131100138;
	public static final int semi_transparent_black = 2131100140;
	public static final int settingMenuTextColor = 2131100141;
	public static final int shadow_color = 2131100142;
	public static final int show_more_recognition = 2131100143;
	public static final int skyblue = 2131100144;
	public static final int social_feed_date_color = 2131100146;
	/**
	 * Blank final assigned 2131100147 in the static block, between social_feed_date_color
	 * (2131100146) and stroke_color (2131100148).
	 */
	public static final int social_feed_username_color;
	public static final int stroke_color = 2131100148;
	public static final int switch_thumb_disabled_material_dark = 2131100151;
	public static final int switch_thumb_disabled_material_light = 2131100152;
	public static final int switch_thumb_material_dark = 2131100153;
	public static final int switch_thumb_material_light = 2131100154;
	public static final int switch_thumb_normal_material_dark = 2131100155;
	public static final int switch_thumb_normal_material_light = 2131100156;
	public static final int termOfServiceTitleColor = 2131100163;
	public static final int text_color = 2131100166;
	public static final int text_color_light = 2131100170;
	public static final int text_color_username = 2131100178;
	public static final int title_color = 2131100183;
	public static final int tooltip_background_dark = 2131100184;
	public static final int tooltip_background_light = 2131100185;
	/**
	 * The five transparent_black fields hold the consecutive values 2131100190 to 2131100194,
	 * rising as their numeric suffix rises from 50 to 90.
	 */
	public static final int transparent_black_50 = 2131100190;
	public static final int transparent_black_60 = 2131100191;
	public static final int transparent_black_70 = 2131100192;
	public static final int transparent_black_80 = 2131100193;
	public static final int transparent_black_90 = 2131100194;
	public static final int transparent_dark_gray = 2131100196;
	public static final int transparent_light_gray = 2131100198;
	public static final int typeGroupNameTextColor = 2131100199;
	public static final int uncheck_color = 2131100200;
	public static final int version_text_color = 2131100202;
	public static final int view_divider_color = 2131100203;
	public static final int viewpager_bg_color = 2131100204;
	/**
	 * Blank final assigned 2131100205 in the static block, between viewpager_bg_color (2131100204)
	 * and wish_stripe_bg (2131100207).
	 */
	public static final int white;
	public static final int wish_stripe_bg = 2131100207;
	/**
	 * This is the largest value in the class. It is still below Integer.MAX_VALUE (2147483647) by
	 * 16383439, so every constant here fits as a positive int.
	 */
	public static final int wrong_ans = 2131100208;

	static {
		// Runs once, during class initialization, before any of these six fields can be read. Each
		// blank final declared above must be assigned exactly once, or compilation fails.
		av_bitmap_background_color = 2131099700;
		// The three blue values 2131099727, 2131099733 and 2131099736 slot between the inline blue
		// fields without breaking the ascending order.
		blue_default = 2131099727;
		blue_nav_bar_bg = 2131099733;
		blue_status_bar_bg = 2131099736;
		// Assigned one above social_feed_date_color, so its place in the sequence matches its
		// declaration order.
		social_feed_username_color = 2131100147;
		white = 2131100205;
	}
}
