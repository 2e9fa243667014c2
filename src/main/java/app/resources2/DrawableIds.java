/*
 * Holds one table of named int constants, each set by a literal, so there is no logic, no changing
 * state and no required call order. Other code reads a field by name to get its number. Because
 * each field is a static final primitive with a constant initializer, the Java compiler copies the
 * number into the reading class rather than fetching it at run time. The names are sorted by
 * character code, with the underscore after digits and before lowercase letters. The numbers rise
 * with them, from 2131230734 at the top to 2131231653 at the bottom.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one, and an instance would hold nothing because every member is static. Because the values are
 * compile-time constants, classes compiled against an earlier value keep that number until they
 * are rebuilt. After changing a number here, every class that reads the field has to be
 * recompiled.
 */
public final class DrawableIds {
  /**
   * Lowest value in the table, 2131230734, with the next field one higher at 2131230735. For two
   * fields with no jump between them, the difference of their values equals the difference of
   * their positions in the list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;

  public static final int abc_action_bar_item_background_material = 2131230735;

  public static final int abc_btn_borderless_material = 2131230736;

  public static final int abc_btn_check_material = 2131230737;

  /**
   * Suffix digits do not feed the value. This field is 2131230738 and the _015 field below is
   * 2131230739: one apart, although the suffixes differ by 15, because the number follows only the
   * field's place in the sorted list.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_colored_material = 2131230740;

  public static final int abc_btn_default_mtrl_shape = 2131230741;

  public static final int abc_btn_radio_material = 2131230742;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230743;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230744;

  /**
   * Same pattern as the check fields above: the _00001 and _00012 fields hold 2131230745 and
   * 2131230746, consecutive values for suffixes eleven apart.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230745;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230746;

  public static final int abc_cab_background_internal_bg = 2131230747;

  public static final int abc_cab_background_top_material = 2131230748;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230749;

  public static final int abc_control_background_material = 2131230750;

  public static final int abc_dialog_material_background = 2131230751;

  public static final int abc_edit_text_material = 2131230752;

  public static final int abc_ic_ab_back_material = 2131230753;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230754;

  public static final int abc_ic_clear_material = 2131230755;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230756;

  public static final int abc_ic_go_search_api_material = 2131230757;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230758;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230759;

  public static final int abc_ic_menu_overflow_material = 2131230760;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230761;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230762;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230763;

  public static final int abc_ic_search_api_material = 2131230764;

  public static final int abc_ic_star_black_16dp = 2131230765;

  public static final int abc_ic_star_black_36dp = 2131230766;

  public static final int abc_ic_star_black_48dp = 2131230767;

  public static final int abc_ic_star_half_black_16dp = 2131230768;

  public static final int abc_ic_star_half_black_36dp = 2131230769;

  public static final int abc_ic_star_half_black_48dp = 2131230770;

  public static final int abc_ic_voice_search_api_material = 2131230771;

  public static final int abc_item_background_holo_dark = 2131230772;

  public static final int abc_item_background_holo_light = 2131230773;

  public static final int abc_list_divider_material = 2131230774;

  public static final int abc_list_divider_mtrl_alpha = 2131230775;

  public static final int abc_list_focused_holo = 2131230776;

  public static final int abc_list_longpressed_holo = 2131230777;

  public static final int abc_list_pressed_holo_dark = 2131230778;

  public static final int abc_list_pressed_holo_light = 2131230779;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230780;

  public static final int abc_list_selector_background_transition_holo_light = 2131230781;

  public static final int abc_list_selector_disabled_holo_dark = 2131230782;

  public static final int abc_list_selector_disabled_holo_light = 2131230783;

  public static final int abc_list_selector_holo_dark = 2131230784;

  public static final int abc_list_selector_holo_light = 2131230785;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;

  public static final int abc_popup_background_mtrl_mult = 2131230787;

  public static final int abc_ratingbar_indicator_material = 2131230788;

  public static final int abc_ratingbar_material = 2131230789;

  public static final int abc_ratingbar_small_material = 2131230790;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;

  /**
   * The _000 and _005 fields hold 2131230792 and 2131230793; the suffix gap of five does not
   * appear in the values.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230795;

  public static final int abc_seekbar_thumb_material = 2131230796;

  public static final int abc_seekbar_tick_mark_material = 2131230797;

  public static final int abc_seekbar_track_material = 2131230798;

  public static final int abc_spinner_mtrl_am_alpha = 2131230799;

  public static final int abc_spinner_textfield_background_material = 2131230800;

  public static final int abc_switch_thumb_material = 2131230801;

  public static final int abc_switch_track_mtrl_alpha = 2131230802;

  public static final int abc_tab_indicator_material = 2131230803;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230804;

  public static final int abc_text_cursor_material = 2131230805;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230806;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230807;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230808;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230809;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230810;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230811;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230812;

  public static final int abc_textfield_default_mtrl_alpha = 2131230813;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;

  public static final int abc_textfield_search_material = 2131230816;

  /**
   * Last of the fields whose names start with abc_. Those fields run without a jump from
   * 2131230734 to 2131230817: 84 fields for 84 values. add_person below continues at 2131230818,
   * so a value range test from 2131230734 to 2131230817 matches exactly the abc_ fields.
   */
  public static final int abc_vector_test = 2131230817;

  public static final int add_person = 2131230818;

  public static final int add_photo = 2131230819;

  public static final int album_abc_spinner_white = 2131230820;

  public static final int album_ic_crop_icon = 2131230821;

  public static final int album_ic_crop_video_icon = 2131230822;

  public static final int album_ic_cross_icon = 2131230823;

  public static final int album_ic_delete = 2131230824;

  public static final int album_ic_eye_white = 2131230825;

  public static final int album_ic_image_camera_white = 2131230826;

  public static final int album_ic_mic_icon = 2131230827;

  public static final int album_ic_pause_icon = 2131230828;

  public static final int album_ic_play_icon = 2131230829;

  public static final int album_ic_play_primary = 2131230830;

  public static final int album_ic_record_icon = 2131230831;

  public static final int album_ic_stop_icon = 2131230832;

  public static final int album_ic_tick_icon = 2131230833;

  public static final int album_ic_video_camera_white = 2131230834;

  public static final int album_rectangle_border = 2131230835;

  public static final int animat_image_circle = 2131230836;

  /**
   * The sequence jumps here. animat_image_circle above is 2131230836 and arrow is 2131230839, so
   * no field in this class holds 2131230837 or 2131230838. Stepping to the next field by adding
   * one fails at this point: 2131230836 + 1 names nothing in this table.
   */
  public static final int arrow = 2131230839;

  public static final int arrow_left_up_icon = 2131230840;

  public static final int arrow_vector = 2131230841;

  public static final int asl_playpause = 2131230842;

  public static final int attachment = 2131230843;

  public static final int avd_hide_password = 2131230844;

  public static final int avd_show_password = 2131230845;

  public static final int b_1 = 2131230846;

  /**
   * Character-code order puts b_10 right after b_1, because b_1 is a prefix of b_10 and the
   * character 1 sorts before 2. So b_1 is 2131230846, b_10 is 2131230847 and b_2 is 2131230848.
   * Computing b_1 + (n - 1) gives the wrong field for every n above 1: for n = 2 it yields b_10,
   * and for n = 3 it yields 2131230848, which is b_2. Map a number to one of these fields by
   * naming each field.
   */
  public static final int b_10 = 2131230847;

  public static final int b_2 = 2131230848;

  public static final int b_3 = 2131230849;

  public static final int b_4 = 2131230850;

  public static final int b_5 = 2131230851;

  public static final int b_6 = 2131230852;

  public static final int b_7 = 2131230853;

  public static final int b_8 = 2131230854;

  public static final int b_9 = 2131230855;

  public static final int back_layout_event = 2131230856;

  public static final int back_recognition_users = 2131230857;

  public static final int background_attachment_circle = 2131230858;

  public static final int background_badge_count = 2131230859;

  public static final int background_chat_url_preview = 2131230860;

  public static final int background_error_media_progress_bar = 2131230861;

  public static final int background_group_owner = 2131230862;

  public static final int background_media_progress_bar = 2131230863;

  public static final int background_recognition_userview = 2131230864;

  public static final int background_retry = 2131230865;

  public static final int background_scroll_circle = 2131230866;

  public static final int background_toast = 2131230867;

  public static final int background_url_preview = 2131230868;

  public static final int badge_attach_message_time = 2131230869;

  /**
   * With only single-digit suffixes, the sort keeps bb_1 to bb_3 in numeric order at 2131230870 to
   * 2131230872, so bb_1 + (n - 1) gives bb_n for n from 1 to 3. That holds only while no two-digit
   * suffix joins them, as the b_ fields above show.
   */
  public static final int bb_1 = 2131230870;

  public static final int bb_2 = 2131230871;

  public static final int bb_3 = 2131230872;

  public static final int bg_anniversary = 2131230873;

  public static final int bg_anniversary_text = 2131230874;

  public static final int bg_anonymous = 2131230875;

  public static final int bg_birthday = 2131230876;

  public static final int bg_blue_border = 2131230877;

  public static final int bg_blue_border_interaction_button = 2131230878;

  public static final int bg_blue_dotted_border = 2131230879;

  public static final int bg_bottom_sheet_dialog_fragment = 2131230880;

  public static final int bg_btn_interaction_start = 2131230881;

  public static final int bg_circular_red = 2131230882;

  public static final int bg_darkgray_border = 2131230883;

  public static final int bg_dashed_border = 2131230884;

  public static final int bg_gray_border = 2131230885;

  public static final int bg_image = 2131230886;

  public static final int bg_interaction_comments = 2131230887;

  public static final int bg_interaction_pick_question = 2131230888;

  public static final int bg_interaction_questiion_progress = 2131230889;

  public static final int bg_interaction_question = 2131230890;

  public static final int bg_interaction_text_question = 2131230891;

  public static final int bg_question_mandatory = 2131230892;

  public static final int bg_recognition = 2131230893;

  public static final int bg_rounded_corner_gray_background = 2131230894;

  public static final int bg_rounded_dialog = 2131230895;

  public static final int bg_selected_point = 2131230896;

  public static final int bg_shadow = 2131230897;

  public static final int bg_white_rounded = 2131230898;

  public static final int bg_wish_dialog = 2131230899;

  public static final int bg_wish_edittext = 2131230900;

  public static final int black_button_background = 2131230901;

  public static final int blue_button_places_bg = 2131230902;

  public static final int blue_button_places_pressed_bg = 2131230903;

  public static final int border_black_dash_strok = 2131230904;

  public static final int bottom_navigation_badge_bg = 2131230905;

  public static final int btn_back_white = 2131230906;

  public static final int btn_background = 2131230907;

  public static final int button_claim_unified = 2131230908;

  public static final int button_selector = 2131230909;

  public static final int button_selector_gray = 2131230910;

  public static final int button_text_color = 2131230911;

  public static final int cap = 2131230912;

  public static final int category_checkbox_selector = 2131230913;

  public static final int category_chip_border = 2131230914;

  public static final int cb_row_active = 2131230915;

  public static final int cb_row_inactive = 2131230916;

  public static final int cb_row_wrong = 2131230917;

  public static final int chat_audio = 2131230918;

  public static final int chat_connection_indicator = 2131230919;

  /**
   * check_off 2131230920 and check_on 2131230921 are neighbours only because no name sorts between
   * them. Code that picks one of the pair should name the field rather than add or subtract one.
   */
  public static final int check_off = 2131230920;

  public static final int check_on = 2131230921;

  public static final int checkbox_active = 2131230922;

  public static final int checkbox_inactive = 2131230923;

  public static final int checkbox_selector = 2131230924;

  public static final int chips_bg = 2131230925;

  /**
   * The ten circle fields take 2131230926 through 2131230935 without a break. circular follows at
   * 2131230936 because l sorts before u, so circle and circular fields do not interleave.
   */
  public static final int circle = 2131230926;

  public static final int circle_blue = 2131230927;

  public static final int circle_gray = 2131230928;

  public static final int circle_green = 2131230929;

  public static final int circle_like_gray = 2131230930;

  public static final int circle_orange = 2131230931;

  public static final int circle_red = 2131230932;

  public static final int circle_shape = 2131230933;

  public static final int circle_skyblue = 2131230934;

  public static final int circle_white = 2131230935;

  public static final int circular = 2131230936;

  public static final int circular_bg = 2131230937;

  public static final int circular_creategroup_drawable = 2131230938;

  public static final int circular_drawable = 2131230939;

  public static final int common_full_open_on_phone = 2131230940;

  /**
   * The eighteen common_google_signin_btn_ fields take 2131230941 through 2131230958 in one
   * unbroken run. Each _focused, _normal and _normal_background name sits right after its shorter
   * stem: the icon_dark field is 2131230941, its _focused field 2131230942, its _normal field
   * 2131230943 and its _normal_background field 2131230944.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230941;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230942;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230943;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230944;

  public static final int common_google_signin_btn_icon_disabled = 2131230945;

  public static final int common_google_signin_btn_icon_light = 2131230946;

  public static final int common_google_signin_btn_icon_light_focused = 2131230947;

  public static final int common_google_signin_btn_icon_light_normal = 2131230948;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230949;

  public static final int common_google_signin_btn_text_dark = 2131230950;

  public static final int common_google_signin_btn_text_dark_focused = 2131230951;

  public static final int common_google_signin_btn_text_dark_normal = 2131230952;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230953;

  public static final int common_google_signin_btn_text_disabled = 2131230954;

  public static final int common_google_signin_btn_text_light = 2131230955;

  public static final int common_google_signin_btn_text_light_focused = 2131230956;

  public static final int common_google_signin_btn_text_light_normal = 2131230957;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230958;

  public static final int content_play = 2131230959;

  public static final int count_circle = 2131230960;

  public static final int create_group = 2131230961;

  public static final int crop_image_menu_crop = 2131230962;

  public static final int crop_image_menu_rotate_left = 2131230963;

  public static final int crop_image_menu_rotate_right = 2131230964;

  public static final int cross = 2131230965;

  public static final int cursor_color = 2131230966;

  public static final int custom_progressbar_drawable = 2131230967;

  public static final int default_ic_content_details = 2131230968;

  public static final int default_scroll_handle_bottom = 2131230969;

  public static final int default_scroll_handle_left = 2131230970;

  public static final int default_scroll_handle_right = 2131230971;

  public static final int default_scroll_handle_top = 2131230972;

  public static final int defaultplace = 2131230973;

  public static final int design_bottom_navigation_item_background = 2131230974;

  public static final int design_fab_background = 2131230975;

  public static final int design_ic_visibility = 2131230976;

  public static final int design_ic_visibility_off = 2131230977;

  public static final int design_password_eye = 2131230978;

  public static final int design_snackbar_background = 2131230979;

  public static final int divider_horizontal_menu = 2131230980;

  public static final int divider_socialfeed_item = 2131230981;

  public static final int divider_white = 2131230982;

  public static final int drawable_write_comment = 2131230983;

  public static final int edittext_cursor_color = 2131230984;

  public static final int enter_key_selector = 2131230985;

  /**
   * The thirteen exo_controls_ fields run from 2131230986 to 2131230998 in name order. repeat_all,
   * repeat_off and repeat_one therefore get 2131230993, 2131230994 and 2131230995 purely by
   * spelling.
   */
  public static final int exo_controls_fastforward = 2131230986;

  public static final int exo_controls_fullscreen_enter = 2131230987;

  public static final int exo_controls_fullscreen_exit = 2131230988;

  public static final int exo_controls_next = 2131230989;

  public static final int exo_controls_pause = 2131230990;

  public static final int exo_controls_play = 2131230991;

  public static final int exo_controls_previous = 2131230992;

  public static final int exo_controls_repeat_all = 2131230993;

  public static final int exo_controls_repeat_off = 2131230994;

  public static final int exo_controls_repeat_one = 2131230995;

  public static final int exo_controls_rewind = 2131230996;

  public static final int exo_controls_shuffle = 2131230997;

  public static final int exo_edit_mode_logo = 2131230998;

  public static final int featured_product_detail = 2131230999;

  public static final int feed_like = 2131231000;

  public static final int feed_like_default = 2131231001;

  public static final int finger_moving_down = 2131231002;

  public static final int finger_moving_left = 2131231003;

  public static final int finger_moving_right = 2131231004;

  public static final int first_rank = 2131231005;

  public static final int first_rank_text_bg = 2131231006;

  public static final int gif_icon = 2131231007;

  public static final int googleg_disabled_color_18 = 2131231008;

  public static final int googleg_standard_color_18 = 2131231009;

  public static final int gradient_bg_light = 2131231010;

  public static final int gradient_profile_top_image = 2131231011;

  public static final int gradient_wish_layout_top_shadow = 2131231012;

  public static final int gradinet_over_profile_image = 2131231013;

  public static final int gray_border = 2131231014;

  public static final int gray_button_places_pressed_bg = 2131231015;

  public static final int he_logo = 2131231016;

  public static final int he_sub_list_selector = 2131231017;

  public static final int hub_splash_screen = 2131231018;

  public static final int ic_about_email = 2131231019;

  public static final int ic_about_web = 2131231020;

  public static final int ic_action_bar_back = 2131231021;

  public static final int ic_action_close_white = 2131231022;

  public static final int ic_action_copy = 2131231023;

  public static final int ic_action_delete = 2131231024;

  public static final int ic_action_flag = 2131231025;

  public static final int ic_action_name = 2131231026;

  public static final int ic_action_share = 2131231027;

  public static final int ic_actionable_error_milestone_celebration = 2131231028;

  public static final int ic_actionable_error_post_likes = 2131231029;

  public static final int ic_actionable_error_recognition_applaudded = 2131231030;

  public static final int ic_add_idea_svg = 2131231031;

  public static final int ic_add_image = 2131231032;

  public static final int ic_add_image_small = 2131231033;

  public static final int ic_add_participants = 2131231034;

  public static final int ic_add_photo = 2131231035;

  public static final int ic_add_video = 2131231036;

  public static final int ic_add_video_small = 2131231037;

  public static final int ic_admin_portal = 2131231038;

  public static final int ic_aduio = 2131231039;

  public static final int ic_album_doc = 2131231040;

  public static final int ic_album_mp3 = 2131231041;

  public static final int ic_album_pdf = 2131231042;

  public static final int ic_album_raw = 2131231043;

  public static final int ic_album_tag_video_white = 2131231044;

  public static final int ic_album_txt = 2131231045;

  public static final int ic_all_comments = 2131231046;

  public static final int ic_all_likes = 2131231047;

  public static final int ic_android_phone = 2131231048;

  public static final int ic_anniversary = 2131231049;

  public static final int ic_announcement = 2131231050;

  public static final int ic_announcement_home = 2131231051;

  public static final int ic_ans_interaction = 2131231052;

  public static final int ic_applaud_fill = 2131231053;

  public static final int ic_applaud_icon = 2131231054;

  public static final int ic_applause_count = 2131231055;

  public static final int ic_apptheme_text_select_handle_middle = 2131231056;

  public static final int ic_arrow = 2131231057;

  public static final int ic_arrow_down_24dp = 2131231058;

  public static final int ic_arrow_drop_down = 2131231059;

  public static final int ic_arrow_drop_up = 2131231060;

  public static final int ic_arrow_forward = 2131231061;

  public static final int ic_attach_gif = 2131231062;

  public static final int ic_attach_zip = 2131231063;

  public static final int ic_attachment = 2131231064;

  public static final int ic_audio_play = 2131231065;

  public static final int ic_audio_speaker = 2131231066;

  public static final int ic_audio_stop = 2131231067;

  public static final int ic_back_arrow_shadow = 2131231068;

  public static final int ic_badge_cap = 2131231069;

  public static final int ic_badge_point = 2131231070;

  public static final int ic_badges_svg = 2131231071;

  public static final int ic_barcode = 2131231072;

  public static final int ic_birth_date_svg = 2131231073;

  public static final int ic_birthday_cake = 2131231074;

  /**
   * Each plain ic_bottomnavigation_ name is followed directly by its _active name one value
   * higher, from chat 2131231075 and chat_active 2131231076 down to search 2131231085 and
   * search_active 2131231086. The +1 relation comes only from the sort leaving nothing between
   * each pair. Deriving the _active value by adding one stops working once any name sorts between
   * them.
   */
  public static final int ic_bottomnavigation_chat = 2131231075;

  public static final int ic_bottomnavigation_chat_active = 2131231076;

  public static final int ic_bottomnavigation_home = 2131231077;

  public static final int ic_bottomnavigation_home_active = 2131231078;

  public static final int ic_bottomnavigation_notification = 2131231079;

  public static final int ic_bottomnavigation_notification_active = 2131231080;

  public static final int ic_bottomnavigation_profile = 2131231081;

  public static final int ic_bottomnavigation_profile_active = 2131231082;

  /**
   * profile_notification 2131231083 comes after profile_active 2131231082 because a sorts before
   * n. The four profile entries, 2131231081 to 2131231084, therefore alternate plain and _active
   * names rather than grouping the _active ones together.
   */
  public static final int ic_bottomnavigation_profile_notification = 2131231083;

  public static final int ic_bottomnavigation_profile_notification_active = 2131231084;

  public static final int ic_bottomnavigation_search = 2131231085;

  public static final int ic_bottomnavigation_search_active = 2131231086;

  public static final int ic_cake = 2131231087;

  public static final int ic_calendar = 2131231088;

  public static final int ic_calendar_svg = 2131231089;

  public static final int ic_calender_blue = 2131231090;

  public static final int ic_calender_fill_svg = 2131231091;

  public static final int ic_camera = 2131231092;

  public static final int ic_camera_add = 2131231093;

  public static final int ic_campaign = 2131231094;

  public static final int ic_categories_svg = 2131231095;

  public static final int ic_celebrat_count = 2131231096;

  public static final int ic_celebrate = 2131231097;

  public static final int ic_celebrate_fill = 2131231098;

  public static final int ic_celebration_cake_small = 2131231099;

  public static final int ic_check_svg = 2131231100;

  public static final int ic_claimed_reward_svg = 2131231101;

  public static final int ic_clock = 2131231102;

  public static final int ic_close = 2131231103;

  public static final int ic_close_black = 2131231104;

  public static final int ic_close_gray = 2131231105;

  public static final int ic_close_icon = 2131231106;

  public static final int ic_close_svg = 2131231107;

  public static final int ic_comment = 2131231108;

  public static final int ic_comment_fill_svg = 2131231109;

  public static final int ic_comment_loadmore = 2131231110;

  public static final int ic_comments = 2131231111;

  public static final int ic_comments_new = 2131231112;

  public static final int ic_connection_error = 2131231113;

  /**
   * ic_content_action_like 2131231114 and its _active field 2131231115 form the same kind of
   * adjacent pair. ic_uf_action_like and its _active field further down do likewise at 2131231461
   * and 2131231462.
   */
  public static final int ic_content_action_like = 2131231114;

  public static final int ic_content_action_like_active = 2131231115;

  public static final int ic_content_comment = 2131231116;

  public static final int ic_content_details_calendar = 2131231117;

  public static final int ic_content_details_location = 2131231118;

  public static final int ic_content_ns = 2131231119;

  public static final int ic_content_placeholder = 2131231120;

  public static final int ic_content_svg = 2131231121;

  public static final int ic_coupon_cap = 2131231122;

  public static final int ic_cropmarker_left_icon = 2131231123;

  public static final int ic_cropmarker_right_icon = 2131231124;

  public static final int ic_dashboard_svg = 2131231125;

  public static final int ic_date_interaction = 2131231126;

  public static final int ic_default_group = 2131231127;

  public static final int ic_delete = 2131231128;

  public static final int ic_delete_group = 2131231129;

  public static final int ic_delete_icon = 2131231130;

  public static final int ic_delete_post = 2131231131;

  public static final int ic_department = 2131231132;

  public static final int ic_department_svg = 2131231133;

  public static final int ic_doc = 2131231134;

  public static final int ic_documents = 2131231135;

  public static final int ic_down_arrow = 2131231136;

  public static final int ic_download = 2131231137;

  public static final int ic_download_icon = 2131231138;

  public static final int ic_drag_drop = 2131231139;

  public static final int ic_drop_menu = 2131231140;

  public static final int ic_earn_reward = 2131231141;

  public static final int ic_edit = 2131231142;

  public static final int ic_edit_button = 2131231143;

  public static final int ic_edit_icon = 2131231144;

  public static final int ic_edit_point = 2131231145;

  public static final int ic_edit_post = 2131231146;

  public static final int ic_edit_profile = 2131231147;

  public static final int ic_email_interaction = 2131231148;

  public static final int ic_email_svg = 2131231149;

  public static final int ic_employee_id_svg = 2131231150;

  public static final int ic_empty_screen = 2131231151;

  public static final int ic_empty_search_contents = 2131231152;

  public static final int ic_envelope_svg = 2131231153;

  public static final int ic_error_comment = 2131231154;

  public static final int ic_error_global_search = 2131231155;

  public static final int ic_error_milestone_celebration = 2131231156;

  public static final int ic_error_no_content = 2131231157;

  public static final int ic_error_notification = 2131231158;

  public static final int ic_error_omega = 2131231159;

  public static final int ic_error_post_likes = 2131231160;

  public static final int ic_error_recognition_applaud = 2131231161;

  public static final int ic_error_search_user = 2131231162;

  public static final int ic_error_server_maintainance = 2131231163;

  public static final int ic_error_something_went_wrong = 2131231164;

  public static final int ic_even_location = 2131231165;

  public static final int ic_event_attendees = 2131231166;

  public static final int ic_event_cap = 2131231167;

  public static final int ic_event_location = 2131231168;

  public static final int ic_exit_group = 2131231169;

  public static final int ic_expand = 2131231170;

  public static final int ic_expand_more_black_24dp = 2131231171;

  public static final int ic_external_share = 2131231172;

  public static final int ic_eye_svg = 2131231173;

  public static final int ic_feed_delete = 2131231174;

  public static final int ic_feed_flag = 2131231175;

  public static final int ic_flag_post = 2131231176;

  public static final int ic_flag_shadow = 2131231177;

  public static final int ic_forward_icon = 2131231178;

  public static final int ic_gallery = 2131231179;

  public static final int ic_gear = 2131231180;

  public static final int ic_gender_svg = 2131231181;

  public static final int ic_gif_icon = 2131231182;

  public static final int ic_gif_play_pause = 2131231183;

  public static final int ic_gift_svg = 2131231184;

  public static final int ic_give_point = 2131231185;

  public static final int ic_global_channel = 2131231186;

  public static final int ic_group = 2131231187;

  public static final int ic_hand_icon = 2131231188;

  public static final int ic_home_icon = 2131231189;

  public static final int ic_idea_cap_svg = 2131231190;

  public static final int ic_idea_content_svg = 2131231191;

  public static final int ic_idea_svg = 2131231192;

  public static final int ic_idea_unified_menu = 2131231193;

  public static final int ic_image = 2131231194;

  public static final int ic_individualsubmission_svg = 2131231195;

  public static final int ic_information = 2131231196;

  public static final int ic_information_icon = 2131231197;

  public static final int ic_interaction = 2131231198;

  public static final int ic_interaction_feedback_cap = 2131231199;

  public static final int ic_interaction_feedback_svg = 2131231200;

  public static final int ic_interaction_ns = 2131231201;

  public static final int ic_interaction_share_svg = 2131231202;

  public static final int ic_invisible = 2131231203;

  public static final int ic_key = 2131231204;

  public static final int ic_keyboard_arrow_left_white_24dp = 2131231205;

  public static final int ic_keyboard_arrow_right_white_24dp = 2131231206;

  public static final int ic_language = 2131231207;

  public static final int ic_launcher_background = 2131231208;

  public static final int ic_leader_boader_svg = 2131231209;

  public static final int ic_leaderboard = 2131231210;

  public static final int ic_leaderboard_new_svg = 2131231211;

  public static final int ic_leaderboard_svg = 2131231212;

  /**
   * ic_like 2131231213, ic_like_new 2131231214 and ic_liked 2131231215 are three separate
   * constants. ic_like_new sorts before ic_liked because _ comes before d, so value order follows
   * the characters, not the length of the names.
   */
  public static final int ic_like = 2131231213;

  public static final int ic_like_new = 2131231214;

  public static final int ic_liked = 2131231215;

  public static final int ic_likes = 2131231216;

  public static final int ic_link_svg = 2131231217;

  public static final int ic_location = 2131231218;

  public static final int ic_location_blue = 2131231219;

  public static final int ic_location_gray_svg = 2131231220;

  public static final int ic_location_icon = 2131231221;

  public static final int ic_location_svg = 2131231222;

  public static final int ic_logo = 2131231223;

  public static final int ic_logout_svg = 2131231224;

  public static final int ic_main_menu_icon = 2131231225;

  public static final int ic_maybe = 2131231226;

  public static final int ic_menu = 2131231227;

  public static final int ic_menu_cap = 2131231228;

  public static final int ic_menu_icon_svg = 2131231229;

  public static final int ic_message = 2131231230;

  public static final int ic_message_svg = 2131231231;

  public static final int ic_mobile_svg = 2131231232;

  public static final int ic_more_icon = 2131231233;

  public static final int ic_more_vertical = 2131231234;

  public static final int ic_msg_list_empty = 2131231235;

  public static final int ic_mtrl_chip_checked_black = 2131231236;

  public static final int ic_mtrl_chip_checked_circle = 2131231237;

  public static final int ic_mtrl_chip_close_circle = 2131231238;

  public static final int ic_nav_back = 2131231239;

  public static final int ic_news_stand_down = 2131231240;

  public static final int ic_news_stand_up = 2131231241;

  public static final int ic_no = 2131231242;

  public static final int ic_notification_icon = 2131231243;

  public static final int ic_notification_svg = 2131231244;

  public static final int ic_notifications_next = 2131231245;

  public static final int ic_open = 2131231246;

  public static final int ic_password_toggle_hide = 2131231247;

  public static final int ic_password_toggle_visible = 2131231248;

  public static final int ic_path_bottom = 2131231249;

  public static final int ic_pause = 2131231250;

  public static final int ic_pause_audio_vdo = 2131231251;

  public static final int ic_pdf = 2131231252;

  public static final int ic_permission_flow_get_location = 2131231253;

  public static final int ic_permission_flow_get_notification = 2131231254;

  public static final int ic_phone = 2131231255;

  public static final int ic_phone_icon = 2131231256;

  public static final int ic_photo_select = 2131231257;

  public static final int ic_pick_badge = 2131231258;

  public static final int ic_pick_department_interaction = 2131231259;

  public static final int ic_pick_location_interaction = 2131231260;

  public static final int ic_pick_user_interaction = 2131231261;

  public static final int ic_placeholder_light = 2131231262;

  public static final int ic_play = 2131231263;

  public static final int ic_play_audio_video = 2131231264;

  public static final int ic_play_video = 2131231265;

  public static final int ic_play_white_outline = 2131231266;

  public static final int ic_pointer_cardview = 2131231267;

  public static final int ic_points = 2131231268;

  public static final int ic_popup_pointer = 2131231269;

  public static final int ic_post_feed = 2131231270;

  public static final int ic_post_tag_user = 2131231271;

  public static final int ic_post_videos_icon = 2131231272;

  public static final int ic_problem_svg = 2131231273;

  public static final int ic_profile_about_app = 2131231274;

  public static final int ic_profile_badges = 2131231275;

  public static final int ic_profile_change_password = 2131231276;

  public static final int ic_profile_claimed = 2131231277;

  public static final int ic_profile_configure_notification = 2131231278;

  public static final int ic_profile_edit = 2131231279;

  public static final int ic_profile_edit_alert = 2131231280;

  public static final int ic_profile_help = 2131231281;

  public static final int ic_profile_language = 2131231282;

  public static final int ic_profile_logout = 2131231283;

  /**
   * ic_profile_notification 2131231284 and its _active field 2131231285 are distinct from the
   * ic_bottomnavigation_profile_notification pair at 2131231083 and 2131231084. Overlapping words
   * in names say nothing about shared values.
   */
  public static final int ic_profile_notification = 2131231284;

  public static final int ic_profile_notification_active = 2131231285;

  public static final int ic_profile_posts = 2131231286;

  public static final int ic_profile_recognitions = 2131231287;

  public static final int ic_profile_refer_and_earn = 2131231288;

  public static final int ic_profile_tos = 2131231289;

  public static final int ic_profile_updates = 2131231290;

  public static final int ic_puzzle = 2131231291;

  public static final int ic_quick_submit_content = 2131231292;

  public static final int ic_quick_submit_recognition = 2131231293;

  public static final int ic_quick_submit_social_post = 2131231294;

  public static final int ic_quiz_question_bg = 2131231295;

  public static final int ic_quiz_svg = 2131231296;

  /**
   * ic_radio_button 2131231297 and ic_radio_button_active 2131231298 do not share a value with
   * radio_button at 2131231572 further down, so each must be referenced by its exact name.
   */
  public static final int ic_radio_button = 2131231297;

  public static final int ic_radio_button_active = 2131231298;

  public static final int ic_reco_cap = 2131231299;

  public static final int ic_recognition_cap = 2131231300;

  public static final int ic_recognition_white = 2131231301;

  /**
   * ic_reconition 2131231302, its _active field 2131231303, ic_reconition_tab 2131231304 and its
   * _active field 2131231305 are consecutive. The sort puts each base before its _active field and
   * the tab pair after both.
   */
  public static final int ic_reconition = 2131231302;

  public static final int ic_reconition_active = 2131231303;

  public static final int ic_reconition_tab = 2131231304;

  public static final int ic_reconition_tab_active = 2131231305;

  public static final int ic_record_audio = 2131231306;

  public static final int ic_record_icon = 2131231307;

  public static final int ic_refer_envelope = 2131231308;

  public static final int ic_refer_gift = 2131231309;

  public static final int ic_refer_icon = 2131231310;

  public static final int ic_refer_phone = 2131231311;

  public static final int ic_refer_undraw = 2131231312;

  public static final int ic_referral = 2131231313;

  public static final int ic_referral_cap = 2131231314;

  public static final int ic_referral_icon_svg = 2131231315;

  public static final int ic_refresh = 2131231316;

  public static final int ic_reg_left = 2131231317;

  public static final int ic_reg_right = 2131231318;

  public static final int ic_related_link_svg = 2131231319;

  public static final int ic_remove = 2131231320;

  public static final int ic_remove_interaction = 2131231321;

  public static final int ic_results = 2131231322;

  public static final int ic_results_svg = 2131231323;

  public static final int ic_retry = 2131231324;

  public static final int ic_rewards = 2131231325;

  public static final int ic_rewards_cap = 2131231326;

  public static final int ic_rewards_copuns = 2131231327;

  public static final int ic_rewards_svg = 2131231328;

  /**
   * ic_ribbon_1 is 2131231329, but ic_ribbon_2 is 2131231340, eleven higher, because ic_ribbon_10
   * through ic_ribbon_19 sort between them. ic_ribbon_1 + (n - 1) gives the right field only for n
   * = 1; for n = 2 it gives 2131231330, which is ic_ribbon_10. Turning a ribbon number into one of
   * these constants has to go through the names, for instance a switch or an array written out
   * field by field.
   */
  public static final int ic_ribbon_1 = 2131231329;

  public static final int ic_ribbon_10 = 2131231330;

  public static final int ic_ribbon_11 = 2131231331;

  public static final int ic_ribbon_12 = 2131231332;

  public static final int ic_ribbon_13 = 2131231333;

  public static final int ic_ribbon_14 = 2131231334;

  public static final int ic_ribbon_15 = 2131231335;

  public static final int ic_ribbon_16 = 2131231336;

  public static final int ic_ribbon_17 = 2131231337;

  public static final int ic_ribbon_18 = 2131231338;

  public static final int ic_ribbon_19 = 2131231339;

  /**
   * ic_ribbon_2 at 2131231340 follows ic_ribbon_19 at 2131231339. In the same way, ic_ribbon_20 to
   * ic_ribbon_29 sit between ic_ribbon_2 and ic_ribbon_3 at 2131231351.
   */
  public static final int ic_ribbon_2 = 2131231340;

  public static final int ic_ribbon_20 = 2131231341;

  public static final int ic_ribbon_21 = 2131231342;

  public static final int ic_ribbon_22 = 2131231343;

  public static final int ic_ribbon_23 = 2131231344;

  public static final int ic_ribbon_24 = 2131231345;

  public static final int ic_ribbon_25 = 2131231346;

  public static final int ic_ribbon_26 = 2131231347;

  public static final int ic_ribbon_27 = 2131231348;

  public static final int ic_ribbon_28 = 2131231349;

  public static final int ic_ribbon_29 = 2131231350;

  public static final int ic_ribbon_3 = 2131231351;

  public static final int ic_ribbon_30 = 2131231352;

  public static final int ic_ribbon_31 = 2131231353;

  public static final int ic_ribbon_32 = 2131231354;

  public static final int ic_ribbon_33 = 2131231355;

  public static final int ic_ribbon_34 = 2131231356;

  public static final int ic_ribbon_35 = 2131231357;

  public static final int ic_ribbon_36 = 2131231358;

  public static final int ic_ribbon_37 = 2131231359;

  public static final int ic_ribbon_38 = 2131231360;

  public static final int ic_ribbon_39 = 2131231361;

  public static final int ic_ribbon_4 = 2131231362;

  public static final int ic_ribbon_40 = 2131231363;

  public static final int ic_ribbon_41 = 2131231364;

  public static final int ic_ribbon_42 = 2131231365;

  public static final int ic_ribbon_43 = 2131231366;

  public static final int ic_ribbon_44 = 2131231367;

  public static final int ic_ribbon_45 = 2131231368;

  public static final int ic_ribbon_46 = 2131231369;

  public static final int ic_ribbon_47 = 2131231370;

  public static final int ic_ribbon_48 = 2131231371;

  public static final int ic_ribbon_49 = 2131231372;

  public static final int ic_ribbon_5 = 2131231373;

  public static final int ic_ribbon_50 = 2131231374;

  public static final int ic_ribbon_51 = 2131231375;

  public static final int ic_ribbon_52 = 2131231376;

  public static final int ic_ribbon_53 = 2131231377;

  public static final int ic_ribbon_54 = 2131231378;

  public static final int ic_ribbon_55 = 2131231379;

  public static final int ic_ribbon_56 = 2131231380;

  public static final int ic_ribbon_57 = 2131231381;

  public static final int ic_ribbon_58 = 2131231382;

  public static final int ic_ribbon_59 = 2131231383;

  public static final int ic_ribbon_6 = 2131231384;

  /**
   * ic_ribbon_60 at 2131231385 lies between ic_ribbon_6 (2131231384) and ic_ribbon_7 (2131231386),
   * because 6 is a prefix of 60 and 6 sorts before 7. The sixty ribbon fields fill the block
   * 2131231329 to 2131231388 with no gap, but in string order.
   */
  public static final int ic_ribbon_60 = 2131231385;

  public static final int ic_ribbon_7 = 2131231386;

  public static final int ic_ribbon_8 = 2131231387;

  /**
   * ic_ribbon_9 holds the highest ribbon value, 2131231388, although 60 is the highest suffix.
   * Taking the largest value among the ribbon constants picks ic_ribbon_9, not ic_ribbon_60.
   */
  public static final int ic_ribbon_9 = 2131231388;

  /**
   * The rich editor fields run from 2131231389 to 2131231397. h1, h2 and h3 come out in numeric
   * order at 2131231390 to 2131231392 only because their suffixes are single digits.
   */
  public static final int ic_rich_editor_bold = 2131231389;

  public static final int ic_rich_editor_h1 = 2131231390;

  public static final int ic_rich_editor_h2 = 2131231391;

  public static final int ic_rich_editor_h3 = 2131231392;

  public static final int ic_rich_editor_italic = 2131231393;

  public static final int ic_rich_editor_orderedlist = 2131231394;

  public static final int ic_rich_editor_strikethrough = 2131231395;

  public static final int ic_rich_editor_underline = 2131231396;

  public static final int ic_rich_editor_unorderedlist = 2131231397;

  public static final int ic_rich_text_image = 2131231398;

  public static final int ic_right_arrow_svg = 2131231399;

  public static final int ic_right_circle = 2131231400;

  public static final int ic_right_long_arrow_icon = 2131231401;

  public static final int ic_rules = 2131231402;

  public static final int ic_rules_read = 2131231403;

  public static final int ic_scan_svg = 2131231404;

  public static final int ic_scanner = 2131231405;

  public static final int ic_scanner_cap = 2131231406;

  public static final int ic_scavenger_svg = 2131231407;

  public static final int ic_scroll_to_top = 2131231408;

  public static final int ic_search = 2131231409;

  public static final int ic_search_contents = 2131231410;

  public static final int ic_search_icon = 2131231411;

  public static final int ic_search_only = 2131231412;

  public static final int ic_searchbar_gray = 2131231413;

  public static final int ic_send = 2131231414;

  public static final int ic_send_white = 2131231415;

  public static final int ic_server_side_error = 2131231416;

  /**
   * ic_setting 2131231417 and ic_settings 2131231418 differ by one letter and one value. Using the
   * wrong one still compiles and simply yields the neighbouring number.
   */
  public static final int ic_setting = 2131231417;

  public static final int ic_settings = 2131231418;

  public static final int ic_settings_svg = 2131231419;

  public static final int ic_share = 2131231420;

  public static final int ic_share_bold_svg = 2131231421;

  public static final int ic_share_new = 2131231422;

  public static final int ic_showoverlay_svg = 2131231423;

  public static final int ic_single_user_svg = 2131231424;

  public static final int ic_small_attachment_icon = 2131231425;

  public static final int ic_social_feed = 2131231426;

  public static final int ic_social_feed_ns = 2131231427;

  public static final int ic_social_post = 2131231428;

  public static final int ic_social_svg = 2131231429;

  public static final int ic_sort = 2131231430;

  public static final int ic_sort_black_svg = 2131231431;

  public static final int ic_sort_blue = 2131231432;

  public static final int ic_sort_date = 2131231433;

  public static final int ic_sort_latest = 2131231434;

  public static final int ic_sort_recognitions = 2131231435;

  public static final int ic_sort_relevence = 2131231436;

  public static final int ic_sort_svg = 2131231437;

  public static final int ic_sort_trending = 2131231438;

  public static final int ic_sound_off = 2131231439;

  public static final int ic_sound_on = 2131231440;

  public static final int ic_star_icon = 2131231441;

  public static final int ic_star_svg = 2131231442;

  public static final int ic_start = 2131231443;

  public static final int ic_start_svg = 2131231444;

  public static final int ic_stepper_add = 2131231445;

  public static final int ic_stepper_substract = 2131231446;

  public static final int ic_submit_recognition = 2131231447;

  public static final int ic_submit_recognition_star = 2131231448;

  public static final int ic_submit_story_svg = 2131231449;

  public static final int ic_submitted = 2131231450;

  public static final int ic_success = 2131231451;

  public static final int ic_success_svg = 2131231452;

  public static final int ic_summary = 2131231453;

  public static final int ic_summary_svg = 2131231454;

  public static final int ic_survey_cap = 2131231455;

  public static final int ic_swipe_vertical = 2131231456;

  public static final int ic_take_pic = 2131231457;

  public static final int ic_text_interaction = 2131231458;

  public static final int ic_tick_icon = 2131231459;

  public static final int ic_time_interaction = 2131231460;

  public static final int ic_uf_action_like = 2131231461;

  public static final int ic_uf_action_like_active = 2131231462;

  public static final int ic_uf_action_share = 2131231463;

  public static final int ic_uf_comment = 2131231464;

  public static final int ic_uf_submitted = 2131231465;

  public static final int ic_uncheck_svg = 2131231466;

  public static final int ic_up_arrow = 2131231467;

  public static final int ic_up_arrow_svg = 2131231468;

  public static final int ic_update_feed = 2131231469;

  public static final int ic_update_password = 2131231470;

  public static final int ic_updates_version_image = 2131231471;

  public static final int ic_upload_interaction = 2131231472;

  public static final int ic_user = 2131231473;

  public static final int ic_user_bg = 2131231474;

  public static final int ic_user_feed_ns = 2131231475;

  public static final int ic_user_liked = 2131231476;

  public static final int ic_user_svg = 2131231477;

  public static final int ic_video_cap = 2131231478;

  public static final int ic_video_icon = 2131231479;

  public static final int ic_video_record = 2131231480;

  public static final int ic_view_expand = 2131231481;

  public static final int ic_view_result = 2131231482;

  public static final int ic_web = 2131231483;

  public static final int ic_weblink_cap = 2131231484;

  public static final int ic_what_am_i_svg = 2131231485;

  public static final int ic_win = 2131231486;

  public static final int icon_video_play = 2131231487;

  public static final int image_border = 2131231488;

  public static final int info = 2131231489;

  public static final int info_background = 2131231490;

  public static final int interaction_circular_bg = 2131231491;

  public static final int interaction_circular_bg_error = 2131231492;

  public static final int interaction_default = 2131231493;

  public static final int interaction_default_icon = 2131231494;

  public static final int interaction_default_icon_loading = 2131231495;

  public static final int interaction_default_loading = 2131231496;

  public static final int interaction_progress = 2131231497;

  public static final int interaction_progressbar_horizontle = 2131231498;

  public static final int interaction_result_correct_gb = 2131231499;

  public static final int interaction_result_wrong_gb = 2131231500;

  public static final int interaction_rounded_progressbar_horizontle = 2131231501;

  public static final int interaction_toggle = 2131231502;

  public static final int interaction_toggle_checked_unchecked = 2131231503;

  public static final int interaction_toggle_unchecked_checked = 2131231504;

  public static final int item_background = 2131231505;

  public static final int left_bubble_comment = 2131231506;

  public static final int left_bubble_comment_recognition = 2131231507;

  public static final int less_icon = 2131231508;

  public static final int list_item_selector = 2131231509;

  /**
   * The loader fields are ordered by spelling: five 2131231510, four 2131231511, one 2131231512,
   * three 2131231513, two 2131231514. Comparing their values does not follow the number words.
   */
  public static final int loader_five = 2131231510;

  public static final int loader_four = 2131231511;

  public static final int loader_one = 2131231512;

  public static final int loader_three = 2131231513;

  public static final int loader_two = 2131231514;

  public static final int loading_animation = 2131231515;

  public static final int loading_indicator_background = 2131231516;

  public static final int loading_mark = 2131231517;

  public static final int locationpin = 2131231518;

  public static final int logout_button_normal = 2131231519;

  public static final int logout_button_pressed_bg = 2131231520;

  public static final int logout_button_selector = 2131231521;

  public static final int max_height_image_background = 2131231522;

  public static final int mdtp_done_background_color = 2131231523;

  public static final int mdtp_done_background_color_dark = 2131231524;

  public static final int mdtp_ic_chevron_left_black_24dp = 2131231525;

  public static final int mdtp_ic_chevron_right_black_24dp = 2131231526;

  public static final int mdtp_material_button_background = 2131231527;

  public static final int mdtp_material_button_selected = 2131231528;

  public static final int mdtp_month_arrow_background = 2131231529;

  public static final int media_view_background = 2131231530;

  public static final int menu_label_bg = 2131231531;

  /**
   * message_not_sent 2131231532, message_read 2131231533 and message_sent 2131231534 are ordered
   * by their letters alone. Comparing these values says nothing about what the names describe.
   */
  public static final int message_not_sent = 2131231532;

  public static final int message_read = 2131231533;

  public static final int message_sent = 2131231534;

  public static final int messagescount = 2131231535;

  public static final int more_icon = 2131231536;

  public static final int mtrl_snackbar_background = 2131231537;

  public static final int mtrl_tabs_default_indicator = 2131231538;

  public static final int navigation_empty_icon = 2131231539;

  public static final int notification_action_background = 2131231540;

  public static final int notification_background = 2131231541;

  public static final int notification_bg = 2131231542;

  public static final int notification_bg_low = 2131231543;

  public static final int notification_bg_low_normal = 2131231544;

  public static final int notification_bg_low_pressed = 2131231545;

  public static final int notification_bg_normal = 2131231546;

  public static final int notification_bg_normal_pressed = 2131231547;

  public static final int notification_count_bg = 2131231548;

  public static final int notification_icon_background = 2131231549;

  /**
   * Second jump in the sequence. notification_icon_background is 2131231549 and this field is
   * 2131231551, so no field holds 2131231550. Together with the jump at arrow, fields from here on
   * sit three above their position count. This field is 814 places after the first, and 2131230734
   * + 814 = 2131231548, while its value is 2131231551.
   */
  public static final int notification_template_icon_bg = 2131231551;

  public static final int notification_template_icon_low_bg = 2131231552;

  public static final int notification_tile_bg = 2131231553;

  public static final int notifications_checkbox_selector = 2131231554;

  public static final int notifications_checked = 2131231555;

  public static final int notifications_unchecked = 2131231556;

  public static final int notify_panel_notification_icon_bg = 2131231557;

  public static final int onwer_rounded_corner_bg = 2131231558;

  public static final int outgoing_message_bg = 2131231559;

  public static final int play_button = 2131231560;

  public static final int points_added_bg = 2131231561;

  public static final int points_added_outer_bg = 2131231562;

  public static final int points_bg = 2131231563;

  public static final int points_drawable = 2131231564;

  public static final int points_drawable_details = 2131231565;

  public static final int points_drawable_interaction_item = 2131231566;

  public static final int post_story_title_bg = 2131231567;

  public static final int preference_list_divider_material = 2131231568;

  public static final int profileuser_default = 2131231569;

  public static final int progress_bar_states = 2131231570;

  public static final int progress_drawable = 2131231571;

  public static final int radio_button = 2131231572;

  public static final int radio_checked = 2131231573;

  public static final int radio_selector = 2131231574;

  public static final int radio_unchecked = 2131231575;

  public static final int rectangle_background = 2131231576;

  public static final int rectangle_post_recognition_gray_border = 2131231577;

  public static final int recyclerview_divider = 2131231578;

  public static final int redeem_footer_bg = 2131231579;

  public static final int referral_code_button_normal_bg = 2131231580;

  public static final int referral_code_button_pressed_bg = 2131231581;

  public static final int referral_code_button_selector = 2131231582;

  public static final int request_selector = 2131231583;

  public static final int requst_key_enter_key_footer_bg = 2131231584;

  public static final int requst_key_footer_bg = 2131231585;

  public static final int retry_button_bg = 2131231586;

  public static final int retry_button_pressed = 2131231587;

  public static final int retry_button_selector = 2131231588;

  public static final int reward_default2 = 2131231589;

  public static final int right_bubble_comment = 2131231590;

  public static final int ripple_effect = 2131231591;

  public static final int ripple_rectangle = 2131231592;

  public static final int rounded_background = 2131231593;

  public static final int rounded_background_language = 2131231594;

  public static final int rounded_background_spinner = 2131231595;

  public static final int rounded_corner_background_social_channel = 2131231596;

  public static final int rounded_corner_for_category = 2131231597;

  public static final int rounded_corner_for_dialog = 2131231598;

  public static final int rounded_corner_for_new_feeds = 2131231599;

  public static final int rounded_corner_for_social_channel = 2131231600;

  public static final int rounded_corner_leaderboard_button = 2131231601;

  public static final int rounded_corner_request_one = 2131231602;

  public static final int rounded_corner_result_button = 2131231603;

  public static final int rounded_submenus = 2131231604;

  public static final int rounded_white_border = 2131231605;

  public static final int rounded_white_border_post_story = 2131231606;

  public static final int roundedcorners_attachments = 2131231607;

  public static final int rounder_corner_image = 2131231608;

  /**
   * row_active 2131231609 and row_inactive 2131231610 are separate from cb_row_active,
   * cb_row_inactive and cb_row_wrong at 2131230915 to 2131230917. The cb_ prefix puts those three
   * far earlier in the list.
   */
  public static final int row_active = 2131231609;

  public static final int row_inactive = 2131231610;

  public static final int sample_img = 2131231611;

  public static final int search_drawable = 2131231612;

  public static final int second_rank_text_bg = 2131231613;

  public static final int selectable_item_background_white = 2131231614;

  public static final int selection_band_overlay = 2131231615;

  public static final int selector_new_post_button = 2131231616;

  public static final int server_maintenance = 2131231617;

  public static final int setting_bg = 2131231618;

  /**
   * shap_recognition_type_selected at 2131231619 sorts ahead of every shape_ field because _ comes
   * before e. A value range meant to cover only the shape_ fields starts at 2131231620.
   */
  public static final int shap_recognition_type_selected = 2131231619;

  public static final int shape_bottom_navigation_badge_oval = 2131231620;

  public static final int shape_bottom_navigation_circle = 2131231621;

  public static final int shape_bottom_navigation_rectangle = 2131231622;

  public static final int shape_bottom_navigation_top = 2131231623;

  public static final int shape_circle_dot = 2131231624;

  public static final int shape_one_sided_rectangle_left = 2131231625;

  public static final int shape_one_sided_rectangle_right = 2131231626;

  public static final int shape_oval = 2131231627;

  public static final int shape_rect = 2131231628;

  public static final int shape_rect_with_shadow = 2131231629;

  public static final int shape_refercode_rectangle = 2131231630;

  public static final int shape_viewpager_dot_background = 2131231631;

  public static final int shape_viewpager_image_bg = 2131231632;

  public static final int shape_viewpager_spring_dot_background = 2131231633;

  /**
   * The spring dot background field 2131231633 is followed by its _stroke_ variant at 2131231634,
   * and the worm pair below repeats this at 2131231635 and 2131231636.
   */
  public static final int shape_viewpager_spring_dot_stroke_background = 2131231634;

  public static final int shape_viewpager_worm_dot_background = 2131231635;

  public static final int shape_viewpager_worm_dot_stroke_background = 2131231636;

  public static final int spin = 2131231637;

  public static final int square_orange_bg = 2131231638;

  public static final int submit_request_drawable = 2131231639;

  public static final int tab_bacground = 2131231640;

  public static final int tabindicator = 2131231641;

  public static final int tag_people = 2131231642;

  public static final int test_drawable = 2131231643;

  public static final int third_rank_text_bg = 2131231644;

  /**
   * tooltip_frame_dark 2131231645 and tooltip_frame_light 2131231646 are adjacent only because
   * dark sorts before light.
   */
  public static final int tooltip_frame_dark = 2131231645;

  public static final int tooltip_frame_light = 2131231646;

  public static final int top_rounded_rectangle = 2131231647;

  public static final int transparent_background_rounded = 2131231648;

  public static final int transparent_background_rounded_new = 2131231649;

  public static final int updates_version_image = 2131231650;

  public static final int user_profile = 2131231651;

  public static final int user_ranking = 2131231652;

  /**
   * Highest value, 2131231653. That is 919 above the first field's 2131230734, while this field is
   * 916 places after it; the extra three are the values skipped near arrow and
   * notification_template_icon_bg. Integer.MAX_VALUE is 2147483647, leaving 16251994 of headroom,
   * so adding more than that to this value wraps to a negative int.
   */
  public static final int white_shadow_bg = 2131231653;
}
