/*
 * Maps string names to fixed int ids held in public static final fields, and has no methods and no
 * mutable state. Most fields take their number in the declaration, while 54 blank finals take
 * theirs from the one static block at the end, which assigns them in the same order as they are
 * declared. The two kinds interleave into one strictly ascending run from 2131820544
 * (HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE) to 2131821747 (your_stories), with some numbers left
 * unused. The only order the code needs is Java's own: the static block finishes before a blank
 * final can be read, and class initialisation ensures that.
 */
package app.resources;

/**
 * Holds one int constant per string entry, with a unique value for each. Values rise in
 * declaration order, which sorts uppercase names before lowercase ones. Code that looks up or
 * compares entries should use the field name, not the number, because numbers are not contiguous.
 */
public final class StringRes {
  /**
   * This field is declared blank and assigned only in the static block below. Because of that it
   * is not a compile-time constant. Callers read it at run time, and it cannot appear as a switch
   * case label or an annotation value.
   */
  public static final int HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE;

  /**
   * This is a blank final like the one above, and the static block assigns it the value that
   * follows. Both come before HE_CONNECTION_ERROR_MESSAGE in the number sequence.
   */
  public static final int HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE;

  /**
   * Fields initialised in their declaration are compile-time constants, so javac copies their
   * values into calling classes. If such a value changes, every caller must be recompiled, or the
   * callers keep using the old number.
   */
  public static final int HE_CONNECTION_ERROR_MESSAGE=2131820546;

  /**
   * The two blank finals hold 2131820544 and 2131820545, and the declared constants here run from
   * 2131820546 to 2131820549. Together the six HE_ fields fill six adjacent numbers with no hole,
   * so mixing the two forms of declaration does not break the run. Any new entry placed here needs
   * a number no other field holds, and 2131820550 already belongs to SUCCESS.
   */
  public static final int HE_NOT_LOGIN_ERROR_MESSAGE=2131820547;

  public static final int HE_SOCKET_TIME_OUT_ERROR_MESSAGE=2131820548;

  public static final int HE_UNAUTHORISED_ERROR_MESSAGE=2131820549;

  /**
   * The uppercase names sort ahead of every lowercase name, so their numbers come first in the
   * sequence.
   */
  public static final int SUCCESS=2131820550;

  /**
   * Video mixes cases but still sorts by its first character, uppercase V, so it lands at
   * 2131820551, between SUCCESS and WENT_WRONG. Field names are case sensitive, so Video is a
   * separate entry from lowercase names that contain the same word, such as video_title at
   * 2131821699, and one cannot stand in for the other.
   */
  public static final int Video=2131820551;

  /**
   * WENT_WRONG (2131820552) and went_wrong (2131821718) differ only in case, yet they are two
   * separate entries 1166 numbers apart. Using one in place of the other still compiles, because
   * both are plain ints, and it picks a different entry instead of raising an error.
   */
  public static final int WENT_WRONG=2131820552;

  /**
   * The abc_ entries form an unbroken run. abc_action_bar_home_description starts at 2131820553,
   * and each following abc_ field adds one, up to abc_toolbar_collapse_description at 2131820591.
   * That makes 39 fields over 39 numbers, since 2131820591 minus 2131820553 is 38. Inside this
   * run, neighbours do differ by exactly one.
   */
  public static final int abc_action_bar_home_description=2131820553;

  public static final int abc_action_bar_up_description=2131820554;

  public static final int abc_action_menu_overflow_description=2131820555;

  public static final int abc_action_mode_done=2131820556;

  public static final int abc_activity_chooser_view_see_all=2131820557;

  public static final int abc_activitychooserview_choose_application=2131820558;

  public static final int abc_capital_off=2131820559;

  public static final int abc_capital_on=2131820560;

  public static final int abc_font_family_body_1_material=2131820561;

  public static final int abc_font_family_body_2_material=2131820562;

  public static final int abc_font_family_button_material=2131820563;

  public static final int abc_font_family_caption_material=2131820564;

  public static final int abc_font_family_display_1_material=2131820565;

  public static final int abc_font_family_display_2_material=2131820566;

  public static final int abc_font_family_display_3_material=2131820567;

  public static final int abc_font_family_display_4_material=2131820568;

  public static final int abc_font_family_headline_material=2131820569;

  public static final int abc_font_family_menu_material=2131820570;

  public static final int abc_font_family_subhead_material=2131820571;

  public static final int abc_font_family_title_material=2131820572;

  public static final int abc_menu_alt_shortcut_label=2131820573;

  public static final int abc_menu_ctrl_shortcut_label=2131820574;

  public static final int abc_menu_delete_shortcut_label=2131820575;

  public static final int abc_menu_enter_shortcut_label=2131820576;

  public static final int abc_menu_function_shortcut_label=2131820577;

  public static final int abc_menu_meta_shortcut_label=2131820578;

  public static final int abc_menu_shift_shortcut_label=2131820579;

  public static final int abc_menu_space_shortcut_label=2131820580;

  public static final int abc_menu_sym_shortcut_label=2131820581;

  public static final int abc_prepend_shortcut_label=2131820582;

  public static final int abc_search_hint=2131820583;

  public static final int abc_searchview_description_clear=2131820584;

  public static final int abc_searchview_description_query=2131820585;

  public static final int abc_searchview_description_search=2131820586;

  public static final int abc_searchview_description_submit=2131820587;

  public static final int abc_searchview_description_voice=2131820588;

  public static final int abc_shareactionprovider_share_with=2131820589;

  public static final int abc_shareactionprovider_share_with_application=2131820590;

  public static final int abc_toolbar_collapse_description=2131820591;

  /**
   * about comes straight after the abc_ run at 2131820592, which is
   * abc_toolbar_collapse_description plus one. The names first differ at the third character, c
   * against o, and c has the lower character code, so every abc_ name sorts before about and takes
   * a lower number.
   */
  public static final int about=2131820592;

  public static final int about_us=2131820593;

  public static final int access_code_invalid_message=2131820594;

  public static final int access_code_question=2131820595;

  public static final int access_code_question_new=2131820596;

  public static final int action_back=2131820597;

  public static final int action_forward=2131820598;

  public static final int action_menu_add_calender=2131820599;

  public static final int action_menu_flag=2131820600;

  public static final int action_menu_post=2131820601;

  public static final int action_see_idea=2131820602;

  public static final int action_settings=2131820603;

  public static final int actions=2131820604;

  public static final int activity_locations=2131820605;

  /**
   * addGrpPhoto (2131820606) comes before add_attachments (2131820607) because the fourth
   * characters differ, uppercase G (code 71) against underscore (code 95), and the lower code
   * sorts first. The same rule places camel-case names ahead of their underscore neighbours
   * elsewhere in the class.
   */
  public static final int addGrpPhoto=2131820606;

  public static final int add_attachments=2131820607;

  public static final int add_caption=2131820608;

  public static final int add_categories=2131820609;

  public static final int add_idea=2131820610;

  public static final int add_participant=2131820611;

  public static final int add_photo=2131820612;

  public static final int add_point_for_user=2131820613;

  public static final int add_video=2131820614;

  public static final int admin=2131820615;

  public static final int afternoon=2131820616;

  public static final int ago=2131820617;

  public static final int agree=2131820618;

  public static final int album_all_images=2131820619;

  public static final int album_all_images_videos=2131820620;

  public static final int album_all_videos=2131820621;

  public static final int album_audio_record=2131820622;

  public static final int album_camera_image_capture=2131820623;

  public static final int album_camera_video_capture=2131820624;

  public static final int album_check=2131820625;

  public static final int album_check_album_little=2131820626;

  public static final int album_confirm=2131820627;

  public static final int album_converting=2131820628;

  public static final int album_item_unavailable=2131820629;

  public static final int album_loading=2131820630;

  public static final int album_menu_finish=2131820631;

  public static final int album_not_found_album=2131820632;

  public static final int album_rec_delete_fail=2131820633;

  public static final int album_rec_deleted=2131820634;

  public static final int album_rec_fail=2131820635;

  public static final int album_rec_fail_mkdir=2131820636;

  public static final int album_rec_saved=2131820637;

  public static final int album_rec_start=2131820638;

  public static final int album_take_file_unavailable=2131820639;

  public static final int album_thumbnail=2131820640;

  public static final int album_title=2131820641;

  public static final int album_trimming_progress=2131820642;

  public static final int alert=2131820643;

  public static final int alert_comment_flag=2131820644;

  public static final int alert_max_user=2131820645;

  public static final int alert_message_comment_flag=2131820646;

  public static final int alert_message_flag=2131820647;

  public static final int alert_message_reward_claim_on_survey_thank_you=2131820648;

  public static final int alert_message_user_flag=2131820649;

  public static final int alert_select_category=2131820650;

  public static final int alert_specify_other_option=2131820651;

  public static final int allow=2131820652;

  public static final int always_allow=2131820653;

  public static final int and=2131820654;

  public static final int anniversary=2131820655;

  public static final int anniversary_title=2131820656;

  public static final int anniversary_wish_success_msg=2131820657;

  public static final int announcement=2131820658;

  public static final int anonymous_submission=2131820659;

  /**
   * The sequence jumps here from the previous field's value to this one. No field in this class
   * uses the numbers in between, so no code should assume that neighbouring entries differ by
   * exactly one.
   */
  public static final int app_update_message=2131820663;

  public static final int app_update_message_branded_apps=2131820664;

  public static final int app_update_notification=2131820665;

  public static final int app_update_title=2131820666;

  public static final int appbar_scrolling_view_behavior=2131820667;

  public static final int applaud=2131820668;

  public static final int applauded=2131820669;

  public static final int applauses=2131820670;

  public static final int are_typing=2131820671;

  /**
   * This is a blank final, assigned in the static block. Its number fills the one-step gap between
   * are_typing and attach_picture_video, which keeps the sequence strictly ascending.
   */
  public static final int at;

  public static final int attach_picture_video=2131820673;

  public static final int attachment=2131820674;

  public static final int attachment_size=2131820675;

  public static final int attachments=2131820676;

  public static final int audio=2131820677;

  public static final int audio_for=2131820678;

  public static final int audio_formate_unavailable=2131820679;

  public static final int audio_title=2131820680;

  /**
   * The number one below this value is not used by any field here.
   */
  public static final int available=2131820682;

  public static final int balance=2131820683;

  public static final int be_first_applaud=2131820684;

  public static final int be_first_celebrate=2131820685;

  public static final int be_first_like=2131820686;

  public static final int bio=2131820687;

  public static final int birthday=2131820688;

  public static final int birthday_title=2131820689;

  public static final int birthday_wish_success_msg=2131820690;

  public static final int bottom_sheet_behavior=2131820691;

  public static final int button_text_start=2131820692;

  public static final int calendar_event_alert_message=2131820693;

  public static final int calender_not_available=2131820694;

  public static final int campaign_menu=2131820695;

  public static final int campaign_refrral=2131820696;

  public static final int campaign_scan=2131820697;

  public static final int campaign_video=2131820698;

  public static final int campaign_weblink=2131820699;

  public static final int can_not_send_message=2131820700;

  public static final int cancel=2131820701;

  public static final int cancelled=2131820702;

  public static final int cant_find_your_organization=2131820703;

  public static final int cant_post_gif=2131820704;

  public static final int cant_post_video=2131820705;

  public static final int cant_share=2131820706;

  public static final int cant_trim=2131820707;

  public static final int caption=2131820708;

  public static final int categories=2131820709;

  public static final int category=2131820710;

  public static final int celebrate=2131820711;

  public static final int celebrated=2131820712;

  public static final int celebrating=2131820713;

  public static final int celebrations=2131820714;

  public static final int certificate_expired=2131820715;

  public static final int certificate_hostname_mismatch=2131820716;

  public static final int certificate_not_trusted=2131820717;

  public static final int certificate_not_valid=2131820718;

  public static final int change_password=2131820719;

  public static final int channel_subscribe=2131820720;

  public static final int character=2131820721;

  public static final int character_counter_content_description=2131820722;

  public static final int character_counter_pattern=2131820723;

  public static final int character_new=2131820724;

  public static final int characters=2131820725;

  public static final int characters_allowed=2131820726;

  public static final int characters_new=2131820727;

  public static final int chat_max_group_participants_msg=2131820728;

  public static final int chat_msg_delete_text=2131820729;

  public static final int chat_participants=2131820730;

  public static final int chat_typing=2131820731;

  public static final int chat_urls=2131820732;

  public static final int check_after_sometime=2131820733;

  public static final int check_internet=2131820734;

  public static final int check_survey_later=2131820735;

  public static final int choose_channel=2131820736;

  public static final int choose_picker=2131820737;

  public static final int circle=2131820738;

  public static final int claim=2131820739;

  public static final int claim_capital=2131820740;

  public static final int claim_dialog_message=2131820741;

  public static final int claim_quintity_message=2131820742;

  public static final int claim_rewards=2131820743;

  public static final int claimed_on=2131820744;

  public static final int claimed_rewards=2131820745;

  public static final int clear=2131820746;

  public static final int close=2131820747;

  /**
   * code_LOGIN and code_SIGN_UP take 2131820748 and 2131820749, right after close at 2131820747.
   * Their uppercase parts do not move them ahead of the lowercase names, because the comparison
   * with close is settled at the second character, l against o, before any capital is reached.
   * Between the two, L sorts before S.
   */
  public static final int code_LOGIN=2131820748;

  public static final int code_SIGN_UP=2131820749;

  /**
   * The number one below this value is not used by any field here.
   */
  public static final int comment=2131820751;

  public static final int comment_already_flagged=2131820752;

  public static final int comments=2131820753;

  /**
   * There is a larger gap before this value. The numbers after comments's value up to just below
   * this one are not assigned in this class.
   */
  public static final int company=2131820772;

  public static final int company_compulsory=2131820773;

  public static final int compatibitlity=2131820774;

  public static final int compatibitlity_error=2131820775;

  public static final int complete_profile=2131820776;

  public static final int complete_profile_text=2131820777;

  public static final int concat_with_and=2131820778;

  public static final int configure_notification=2131820779;

  public static final int confirm_email=2131820780;

  public static final int confirm_exit=2131820781;

  public static final int confirm_exit_msg=2131820782;

  public static final int confirm_password=2131820783;

  public static final int confirm_password_lowercase=2131820784;

  public static final int connecting=2131820785;

  public static final int connection_error=2131820786;

  /**
   * The numbers between connection_error and this value are unused here. The blank final cont, set
   * in the static block, takes the slot directly after this one.
   */
  public static final int connection_issue=2131820801;

  /**
   * This field gets its value in the static block, as the one right after connection_issue.
   */
  public static final int cont;

  public static final int contact_support=2131820803;

  public static final int content_already_flagged=2131820804;

  public static final int content_comments=2131820805;

  public static final int content_comments_switch1=2131820806;

  public static final int content_comments_switch2=2131820807;

  public static final int content_desc_ideas=2131820808;

  public static final int content_explain_problem=2131820809;

  public static final int content_likes=2131820810;

  public static final int content_likes_switch1=2131820811;

  public static final int content_likes_switch2=2131820812;

  public static final int content_list_empty_message=2131820813;

  public static final int content_not_available=2131820814;

  public static final int copied=2131820815;

  /**
   * correct_answers is 2131820817, while copied just above is 2131820815, so no field in this
   * class holds 2131820816. A loop that steps from one field's number to the next by adding one
   * would land on that unassigned value here.
   */
  public static final int correct_answers=2131820817;

  public static final int coupon=2131820818;

  public static final int crash_toast_text=2131820819;

  public static final int create=2131820820;

  public static final int create_group=2131820821;

  public static final int create_post=2131820822;

  public static final int create_recognition=2131820823;

  public static final int crop_image_activity_title=2131820824;

  public static final int crop_image_menu_crop=2131820825;

  public static final int crop_image_menu_rotate_left=2131820826;

  public static final int crop_image_menu_rotate_right=2131820827;

  public static final int dashboard_note=2131820828;

  public static final int dashboard_title=2131820829;

  public static final int data=2131820830;

  public static final int data_not_valid=2131820831;

  public static final int date=2131820832;

  public static final int day=2131820833;

  public static final int days=2131820834;

  public static final int deduction=2131820835;

  public static final int deeplink_dialog_message=2131820836;

  /**
   * This field is assigned in the static block and sits between deeplink_dialog_message and
   * deeplink_host_app.
   */
  public static final int deeplink_dialog_title;

  public static final int deeplink_host_app=2131820838;

  public static final int deeplink_host_demo=2131820839;

  public static final int deeplink_host_demo_app=2131820840;

  public static final int deeplink_host_dev=2131820841;

  public static final int deeplink_host_dev_app=2131820842;

  public static final int deeplink_host_ketchapp=2131820843;

  public static final int deeplink_host_qa=2131820844;

  public static final int deeplink_host_qa_app=2131820845;

  public static final int deeplink_host_stage=2131820846;

  public static final int deeplink_host_stage_app=2131820847;

  public static final int deeplink_host_vfc=2131820848;

  public static final int deeplink_host_web=2131820849;

  public static final int default_notification_channel_id=2131820850;

  /**
   * delete takes 2131820852, although default_notification_channel_id above is 2131820850, so no
   * field here holds 2131820851. The delete_ entries that follow run without a gap up to
   * delete_post at 2131820857.
   */
  public static final int delete=2131820852;

  /**
   * delete_Post (2131820853) and delete_post (2131820857) differ only in the case of P and are
   * distinct entries. Uppercase P (code 80) sorts below a and g, so delete_Post comes first, with
   * delete_all_notifications, delete_group_confirmation and delete_gruop between the two.
   */
  public static final int delete_Post=2131820853;

  public static final int delete_all_notifications=2131820854;

  public static final int delete_group_confirmation=2131820855;

  public static final int delete_gruop=2131820856;

  public static final int delete_post=2131820857;

  public static final int deleted_successfully=2131820858;

  public static final int department=2131820859;

  public static final int departments=2131820860;

  public static final int description=2131820861;

  public static final int description_compulsory=2131820862;

  public static final int dialog_positive_button_cancel=2131820863;

  /**
   * This field and the next are blank finals. They take consecutive values after
   * dialog_positive_button_cancel, set in the static block.
   */
  public static final int dialog_positive_button_ok;

  public static final int dialog_positive_button_settings;

  public static final int discard_changes=2131820866;

  public static final int discribe_what_was_done=2131820867;

  public static final int dismiss=2131820868;

  public static final int dismiss_all=2131820869;

  public static final int dismiss_camle_case=2131820870;

  public static final int dismiss_notification=2131820871;

  public static final int distance=2131820872;

  public static final int distance_miles=2131820873;

  public static final int do_it_later=2131820874;

  public static final int document=2131820875;

  public static final int document_loader_message=2131820876;

  public static final int document_title=2131820877;

  public static final int done=2131820878;

  public static final int dont_have_accesscode=2131820879;

  public static final int dont_have_enough_points=2131820880;

  public static final int dont_miss_out=2131820881;

  public static final int dont_miss_out_text=2131820882;

  public static final int double_tap=2131820883;

  public static final int double_tap_open=2131820884;

  public static final int download=2131820885;

  public static final int download_app_message=2131820886;

  public static final int download_click_message=2131820887;

  public static final int download_complete=2131820888;

  /**
   * downloading is a blank final that the static block sets to 2131820889, one above
   * download_complete (2131820888) and one below downloading_in_progress (2131820890). The order
   * follows the names. download_complete sorts first because underscore (95) is below i (105) at
   * the ninth character, and downloading precedes downloading_in_progress because a name that is a
   * prefix of another sorts first.
   */
  public static final int downloading;

  public static final int downloading_in_progress=2131820890;

  /**
   * earned starts at 2131820893, which leaves 2131820891 and 2131820892 unused after
   * downloading_in_progress. The gap is two numbers wide, so the difference of 3 between these
   * neighbours does not mean there are two entries between them.
   */
  public static final int earned=2131820893;

  public static final int earned_badges=2131820894;

  public static final int earned_reward=2131820895;

  public static final int edit=2131820896;

  /**
   * edit__basic_profile has a doubled underscore. At its sixth character the underscore (95) sorts
   * below g (103), so it takes 2131820897, ahead of edit_group at 2131820898. It comes just after
   * edit at 2131820896, because edit is a prefix of both.
   */
  public static final int edit__basic_profile=2131820897;

  public static final int edit_group=2131820898;

  /**
   * edit_gruop (2131820899) and edit_group (2131820898) are separate, adjacent entries. Names are
   * used exactly as they stand, so a lookup has to match the spelling of the field it wants.
   */
  public static final int edit_gruop=2131820899;

  public static final int edit_post=2131820900;

  public static final int edit_profile=2131820901;

  public static final int edit_profile_image=2131820902;

  public static final int email=2131820903;

  public static final int email_compulsory=2131820904;

  public static final int email_new=2131820905;

  public static final int email_notification=2131820906;

  public static final int email_notification_switch1=2131820907;

  public static final int empty_action_view=2131820908;

  public static final int empty_data=2131820909;

  public static final int empty_leaders=2131820910;

  public static final int empty_message=2131820911;

  public static final int empty_message_news_stand=2131820912;

  public static final int empty_message_others_posts=2131820913;

  public static final int empty_message_recogition_type=2131820914;

  public static final int empty_message_recognitions_others=2131820915;

  public static final int empty_message_recognitions_recieved_others=2131820916;

  public static final int empty_message_self_posts=2131820917;

  public static final int empty_message_self_recognitions=2131820918;

  public static final int empty_message_self_recognitions_received=2131820919;

  public static final int empty_msg_comments=2131820920;

  public static final int empty_msg_wish_cancomment=2131820921;

  public static final int empty_msg_wish_canwish=2131820922;

  public static final int enable_background_audio=2131820923;

  public static final int enable_notification=2131820924;

  public static final int enable_notification_message=2131820925;

  public static final int enable_notification_settings_msg=2131820926;

  public static final int enter=2131820927;

  public static final int enter_accesscode=2131820928;

  public static final int enter_ans=2131820929;

  public static final int enter_caption=2131820930;

  public static final int enter_comment=2131820931;

  public static final int enter_company=2131820932;

  public static final int enter_correct_info=2131820933;

  public static final int enter_description=2131820934;

  public static final int enter_email=2131820935;

  public static final int enter_group_subject=2131820936;

  public static final int enter_group_subject_length_error=2131820937;

  public static final int enter_idea=2131820938;

  public static final int enter_message=2131820939;

  public static final int enter_points=2131820940;

  public static final int enter_post=2131820941;

  public static final int enter_problem=2131820942;

  public static final int enter_title=2131820943;

  public static final int enter_valid_access_code=2131820944;

  public static final int enter_valid_address=2131820945;

  public static final int enter_valid_answer=2131820946;

  public static final int enter_valid_mail=2131820947;

  public static final int enter_valid_phone_number=2131820948;

  public static final int enter_your_response=2131820949;

  public static final int err_survey_submmission=2131820950;

  public static final int error=2131820951;

  public static final int error_cannot_submit=2131820952;

  public static final int error_chat_permission=2131820953;

  public static final int error_drm_not_supported=2131820954;

  public static final int error_drm_unknown=2131820955;

  public static final int error_drm_unsupported_scheme=2131820956;

  public static final int error_empty_flag=2131820957;

  public static final int error_empty_search_content=2131820958;

  public static final int error_empty_space_wish=2131820959;

  public static final int error_host_name=2131820960;

  public static final int error_image_length=2131820961;

  public static final int error_instantiating_decoder=2131820962;

  public static final int error_length=2131820963;

  public static final int error_load_request=2131820964;

  /**
   * error_message_length is 2131820966, two above error_load_request at 2131820964, so 2131820965
   * belongs to no field here, even though the two names are declared next to each other.
   */
  public static final int error_message_length=2131820966;

  public static final int error_msg_channel_api=2131820967;

  public static final int error_msg_channel_permission=2131820968;

  public static final int error_no_decoder=2131820969;

  public static final int error_no_secure_decoder=2131820970;

  public static final int error_pick_another_video=2131820971;

  public static final int error_points=2131820972;

  public static final int error_querying_decoders=2131820973;

  public static final int error_redeemed_tango_reward=2131820974;

  public static final int error_select_recognition=2131820975;

  public static final int error_submission=2131820976;

  public static final int error_unsufficient_point=2131820977;

  public static final int error_unsufficient_submission=2131820978;

  public static final int error_user_search=2131820979;

  public static final int error_user_search_new=2131820980;

  public static final int error_video_duration=2131820981;

  public static final int error_while_import_video=2131820982;

  public static final int error_while_parsing=2131820983;

  public static final int error_while_perform_action=2131820984;

  public static final int error_while_uploading_photo=2131820985;

  public static final int evening=2131820986;

  public static final int event_add_success=2131820987;

  public static final int event_already_added=2131820988;

  public static final int exit=2131820989;

  /**
   * There is a gap in the sequence before this value. The numbers after exit's value are not used
   * by any field here.
   */
  public static final int expires_on=2131821002;

  public static final int extra=2131821003;

  public static final int extra_new=2131821004;

  public static final int fab_transformation_scrim_behavior=2131821005;

  public static final int fab_transformation_sheet_behavior=2131821006;

  /**
   * feature_not_available is 2131821008, so 2131821007, one above
   * fab_transformation_sheet_behavior, is not used. featured then takes 2131821009 from the static
   * block, and featured_image_video resumes at 2131821010, so a declared constant, a blank final
   * and another declared constant sit on three adjacent numbers.
   */
  public static final int feature_not_available=2131821008;

  public static final int featured;

  public static final int featured_image_video=2131821010;

  public static final int filter_users_below=2131821011;

  /**
   * first_name is 2131821013, two above filter_users_below (2131821011), so no field here holds
   * 2131821012. filter sorts before first because l (108) is below r (114) at the third character.
   */
  public static final int first_name=2131821013;

  public static final int flag_comment=2131821014;

  public static final int flag_report=2131821015;

  public static final int flag_user=2131821016;

  public static final int focusing=2131821017;

  public static final int forgot_password=2131821018;

  public static final int full_name=2131821019;

  public static final int full_screen_image=2131821020;

  /**
   * general_notification starts at 2131821022 after full_screen_image at 2131821020, which skips
   * 2131821021. Its general_notification_switch1 partner follows at 2131821023.
   */
  public static final int general_notification=2131821022;

  public static final int general_notification_switch1=2131821023;

  public static final int geofence_not_available=2131821024;

  public static final int geofence_too_many_geofences=2131821025;

  public static final int geofence_too_many_pending_intents=2131821026;

  public static final int geofence_transition_entered=2131821027;

  public static final int geofence_transition_error_detail=2131821028;

  public static final int geofence_transition_exited=2131821029;

  public static final int geofence_transition_invalid_type=2131821030;

  public static final int geofence_transition_notification_text=2131821031;

  public static final int geofence_transition_unknown=2131821032;

  public static final int get=2131821033;

  public static final int get_notified=2131821034;

  public static final int get_notified_text=2131821035;

  public static final int get_rewards=2131821036;

  public static final int give=2131821037;

  public static final int give_points=2131821038;

  public static final int given_points=2131821039;

  public static final int given_tango_reward=2131821040;

  public static final int global=2131821041;

  public static final int global_channel_empty=2131821042;

  public static final int global_search_empty_result=2131821043;

  public static final int global_search_hint=2131821044;

  public static final int global_search_indication=2131821045;

  public static final int good=2131821046;

  /**
   * got_it is 2131821051 while good is 2131821046, which leaves four numbers, 2131821047 to
   * 2131821050, that no field here uses. Subtracting the two ids gives 5, but only these two
   * fields lie in that span, so a count of entries cannot be taken from a difference of ids.
   */
  public static final int got_it=2131821051;

  public static final int group_created=2131821052;

  public static final int group_info=2131821053;

  public static final int group_name=2131821054;

  public static final int hello=2131821055;

  /**
   * hello_there is 2131821057, and hello at 2131821055 is two below it, so 2131821056 is empty.
   * hello comes first because it is a prefix of hello_there.
   */
  public static final int hello_there=2131821057;

  public static final int hide_bottom_view_on_scroll_behavior=2131821058;

  public static final int hint_accesscode=2131821059;

  public static final int hint_acess_code_or_organization=2131821060;

  public static final int hint_create_group=2131821061;

  public static final int hint_create_group_chat=2131821062;

  public static final int hint_email=2131821063;

  public static final int hint_enter_answer=2131821064;

  public static final int hint_enter_name=2131821065;

  public static final int hint_enter_text=2131821066;

  public static final int hint_global_search=2131821067;

  public static final int hint_global_search_new=2131821068;

  public static final int hint_phone_number=2131821069;

  public static final int hint_user_search=2131821070;

  public static final int hint_user_search_new=2131821071;

  public static final int hint_write_comment=2131821072;

  public static final int hint_write_issue=2131821073;

  public static final int hint_write_message=2131821074;

  public static final int hour=2131821075;

  public static final int hours=2131821076;

  public static final int idea=2131821077;

  public static final int image_button=2131821078;

  /**
   * image_count is a blank final given 2131821079 in the static block, between image_button
   * (2131821078) and image_for (2131821080). At the seventh character these names have b, c and f,
   * which matches their rising numbers.
   */
  public static final int image_count;

  public static final int image_for=2131821080;

  public static final int image_from=2131821081;

  public static final int images_title=2131821082;

  public static final int individual_submission=2131821083;

  public static final int info_feed_not_available=2131821084;

  public static final int info_msg_already_flaged=2131821085;

  /**
   * info_not_available gets 2131821086 in the static block, between info_msg_already_flaged
   * (2131821085) and info_title (2131821087). Their sixth characters, m, n and t, give that order.
   */
  public static final int info_not_available;

  public static final int info_title=2131821087;

  public static final int information=2131821088;

  public static final int instant_messaging=2131821089;

  public static final int instant_messaging_switch1=2131821090;

  public static final int interaction=2131821091;

  public static final int interaction_not_available=2131821092;

  public static final int internal_share=2131821093;

  public static final int internal_share_description=2131821094;

  public static final int invalid_charecters=2131821095;

  public static final int invalid_uri=2131821096;

  public static final int is_typing=2131821097;

  public static final int item_flagged=2131821098;

  public static final int just_moment=2131821099;

  public static final int just_now=2131821100;

  public static final int kilobyte=2131821101;

  public static final int kilometer=2131821102;

  public static final int label=2131821103;

  public static final int label_is_required=2131821104;

  public static final int label_optional=2131821105;

  public static final int label_points=2131821106;

  public static final int label_recognition=2131821107;

  public static final int label_recognition_description=2131821108;

  public static final int last_message=2131821109;

  public static final int last_name=2131821110;

  public static final int last_seen=2131821111;

  /**
   * later receives 2131821112 in the static block. last_seen (2131821111) sorts before it because
   * s is below t at the fourth character, and latest (2131821113) sorts after it because r is
   * below s at the fifth.
   */
  public static final int later;

  public static final int latest=2131821113;

  public static final int leaderboard=2131821114;

  public static final int leaders_title=2131821115;

  public static final int leave=2131821116;

  public static final int leave_group=2131821117;

  public static final int leave_group_confirmation=2131821118;

  public static final int left=2131821119;

  public static final int less=2131821120;

  public static final int lets_start=2131821121;

  public static final int letters_only=2131821122;

  /**
   * license_failed is 2131821132, ten above letters_only at 2131821122, so the nine numbers from
   * 2131821123 to 2131821131 belong to no field here. license_invalid follows at 2131821133.
   */
  public static final int license_failed=2131821132;

  public static final int license_invalid=2131821133;

  public static final int like=2131821134;

  public static final int like_count=2131821135;

  /**
   * like_this is a blank final set to 2131821136, between like_count and liked_this. like_this,
   * liked_this and likes_this (2131821141) are three distinct entries. At the fifth character,
   * underscore (95) is below d (100) and d is below s, so they appear in that order.
   */
  public static final int like_this;

  public static final int liked_this=2131821137;

  public static final int liked_your_content=2131821138;

  public static final int liked_your_post=2131821139;

  public static final int likes=2131821140;

  public static final int likes_this=2131821141;

  /**
   * location_not_available is 2131821143, which skips 2131821142 after likes_this at 2131821141.
   * No field here uses the skipped number.
   */
  public static final int location_not_available=2131821143;

  public static final int location_permission=2131821144;

  public static final int location_permission_text=2131821145;

  public static final int locations=2131821146;

  public static final int locations_title=2131821147;

  public static final int locaton_details_title=2131821148;

  public static final int logging=2131821149;

  public static final int logging_normal=2131821150;

  public static final int logging_verbose=2131821151;

  public static final int login=2131821152;

  public static final int logout=2131821153;

  public static final int logout_message=2131821154;

  public static final int map_for=2131821155;

  public static final int max_characters=2131821156;

  public static final int max_count_msg=2131821157;

  public static final int max_department_select=2131821158;

  public static final int max_location_select=2131821159;

  public static final int max_recognition_user_count=2131821160;

  public static final int max_update_msg=2131821161;

  public static final int max_user=2131821162;

  public static final int maybe=2131821163;

  /**
   * There is a large gap before this value. Nothing in this class uses the numbers between maybe's
   * value and this one.
   */
  public static final int media=2131821204;

  public static final int media_item_limit=2131821205;

  public static final int megabyte=2131821206;

  public static final int menu_not_available=2131821207;

  public static final int menu_refresh=2131821208;

  public static final int menu_title_home=2131821209;

  public static final int menu_title_messages=2131821210;

  public static final int menu_title_notifications=2131821211;

  public static final int menu_title_profile=2131821212;

  public static final int menu_title_search=2131821213;

  public static final int message=2131821214;

  /**
   * The numbered variants sort by their digit, ahead of the plain underscore forms. After message
   * at 2131821214, the five message1_ names take 2131821215 to 2131821219, the four message2_
   * names take 2131821220 to 2131821223, and message_compulsory takes 2131821224. This holds
   * because 1 (49) and 2 (50) are both below underscore (95).
   */
  public static final int message1_content_comments=2131821215;

  public static final int message1_content_likes=2131821216;

  public static final int message1_instant_messaging=2131821217;

  public static final int message1_social_comments=2131821218;

  public static final int message1_social_likes=2131821219;

  public static final int message2_content_comments=2131821220;

  public static final int message2_content_likes=2131821221;

  public static final int message2_social_comments=2131821222;

  public static final int message2_social_likes=2131821223;

  public static final int message_compulsory=2131821224;

  public static final int message_configure_notification=2131821225;

  public static final int message_email_digests=2131821226;

  public static final int message_email_digests_new=2131821227;

  public static final int message_email_notification=2131821228;

  public static final int message_general_notification=2131821229;

  public static final int message_input_hint=2131821230;

  public static final int message_limit_20=2131821231;

  /**
   * messages is assigned 2131821232 in the static block. message_limit_20 (2131821231) sorts
   * before it because underscore is below s at the eighth character. miles (2131821233) follows
   * because e is below i at the second character.
   */
  public static final int messages;

  public static final int miles=2131821233;

  public static final int milestone_recognition_title=2131821234;

  public static final int milestone_title=2131821235;

  public static final int min_count_msg=2131821236;

  public static final int minute=2131821237;

  public static final int minutes=2131821238;

  public static final int mobile_number=2131821239;

  public static final int month=2131821240;

  public static final int months=2131821241;

  public static final int more=2131821242;

  /**
   * more_99_comment (2131821243) sorts ahead of more_capital (2131821244) because the digit 9 (57)
   * is below c (99). more itself, at 2131821242, is a prefix of both and comes first.
   */
  public static final int more_99_comment=2131821243;

  public static final int more_capital=2131821244;

  public static final int more_options=2131821245;

  public static final int morning=2131821246;

  /**
   * msg_app_already_istalled is given 2131821247 in the static block. morning (2131821246)
   * precedes it because o is below s at the second character. The msg_ names then follow the order
   * of their fifth character, a, c, d, e and l, up to 2131821253.
   */
  public static final int msg_app_already_istalled;

  public static final int msg_char_limit_exceed_description=2131821248;

  public static final int msg_char_limit_exceed_title=2131821249;

  public static final int msg_download_organization_app=2131821250;

  public static final int msg_empty_channel=2131821251;

  /**
   * msg_limit is set to 2131821252 in the static block, and it is a different entry from
   * message_limit_20 at 2131821231. It sorts before msg_location_sort_by_location_not_available
   * (2131821253) because i is below o at the sixth character.
   */
  public static final int msg_limit;

  public static final int msg_location_sort_by_location_not_available=2131821253;

  public static final int msg_select_max=2131821254;

  public static final int msg_submitting=2131821255;

  public static final int msg_survey_reward_claim_later=2131821256;

  public static final int msg_survey_tango_claim_success=2131821257;

  public static final int mtrl_chip_close_icon_content_description=2131821258;

  public static final int multiple_applauded=2131821259;

  public static final int multiple_celebrate=2131821260;

  public static final int my_profile=2131821261;

  public static final int name_compulsory=2131821262;

  /**
   * newImage (2131821263) comes before new_email (2131821264) because uppercase I (73) is below
   * underscore (95) at the fourth character. name_compulsory (2131821262) comes before both
   * because a is below e at the second character.
   */
  public static final int newImage=2131821263;

  public static final int new_email=2131821264;

  public static final int new_group=2131821265;

  public static final int new_message=2131821266;

  public static final int new_password=2131821267;

  public static final int new_password_lowercase=2131821268;

  public static final int new_version=2131821269;

  public static final int next=2131821270;

  public static final int no=2131821271;

  public static final int no_action=2131821272;

  public static final int no_action_notification=2131821273;

  public static final int no_app_to_handle_this_request=2131821274;

  public static final int no_camle=2131821275;

  public static final int no_comments_for_content=2131821276;

  public static final int no_comments_yet=2131821277;

  public static final int no_conversation=2131821278;

  public static final int no_data_found=2131821279;

  public static final int no_data_to_display=2131821280;

  public static final int no_image=2131821281;

  public static final int no_internet=2131821282;

  public static final int no_leaderboard_users=2131821283;

  public static final int no_message=2131821284;

  public static final int no_result_found=2131821285;

  public static final int no_rewards_self=2131821286;

  public static final int no_terms_of_service=2131821287;

  public static final int no_thanks_skip=2131821288;

  public static final int no_user_matched=2131821289;

  public static final int no_video_attached=2131821290;

  public static final int not_allowed_delete=2131821291;

  public static final int not_allowed_space=2131821292;

  public static final int not_have_facility=2131821293;

  /**
   * notification is 2131821295, and not_have_facility just above is 2131821293, so no field here
   * holds 2131821294. The notification names then run one apart up to notifications at 2131821298.
   */
  public static final int notification=2131821295;

  public static final int notification_button=2131821296;

  public static final int notification_count=2131821297;

  public static final int notifications=2131821298;

  public static final int number_of_items_to_pick=2131821299;

  public static final int number_participant=2131821300;

  public static final int numbers_only=2131821301;

  public static final int off=2131821302;

  /**
   * This is a blank final. Because it is not a compile-time constant, a switch statement over
   * these ids cannot use it as a case label.
   */
  public static final int ok;

  public static final int old_and_new_password_should_be_same=2131821304;

  public static final int old_and_new_password_should_not_be_same=2131821305;

  public static final int old_password=2131821306;

  public static final int old_password_lowercase=2131821307;

  public static final int only_alphabets_alert_msg=2131821308;

  public static final int only_and=2131821309;

  public static final int only_digit_alert_msg=2131821310;

  public static final int open=2131821311;

  public static final int open_calender=2131821312;

  public static final int open_doc_url=2131821313;

  public static final int open_giftcard=2131821314;

  public static final int option_for_calender=2131821315;

  public static final int other=2131821316;

  public static final int other_applauded=2131821317;

  public static final int other_celebrate=2131821318;

  public static final int other_header=2131821319;

  public static final int other_option=2131821320;

  public static final int others=2131821321;

  /**
   * The overlay_* fields mix both forms. Some are constants initialised in their declaration, and
   * others are blank finals filled in by the static block, but together they still form one
   * ascending run.
   */
  public static final int overlay_action_menu;

  public static final int overlay_action_menu_msg;

  /**
   * overlay_all_sort_menu_msg takes 2131821324, right after the two blank finals at 2131821322 and
   * 2131821323. Across the whole overlay_ group, the 33 fields from overlay_action_menu to
   * overlay_two_sort_menu_msg cover exactly 2131821322 to 2131821354, so the group has no gap, and
   * 12 of its numbers come from the static block.
   */
  public static final int overlay_all_sort_menu_msg=2131821324;

  public static final int overlay_comment=2131821325;

  public static final int overlay_event=2131821326;

  public static final int overlay_feed=2131821327;

  public static final int overlay_filter=2131821328;

  public static final int overlay_flag=2131821329;

  public static final int overlay_get_info=2131821330;

  public static final int overlay_globle_search;

  public static final int overlay_globle_search_msg;

  public static final int overlay_idea=2131821333;

  public static final int overlay_info=2131821334;

  public static final int overlay_like=2131821335;

  public static final int overlay_menu;

  public static final int overlay_message_featured;

  public static final int overlay_message_quick_launch;

  public static final int overlay_new_item;

  public static final int overlay_notification_config=2131821340;

  public static final int overlay_notification_config_msg=2131821341;

  public static final int overlay_notifications;

  public static final int overlay_notifications_msg;

  public static final int overlay_recognition=2131821344;

  public static final int overlay_recognition_msg=2131821345;

  public static final int overlay_scroll=2131821346;

  public static final int overlay_settings;

  public static final int overlay_share=2131821348;

  public static final int overlay_sort_content=2131821349;

  public static final int overlay_sort_menu;

  public static final int overlay_submit_recognition_msg=2131821351;

  public static final int overlay_submit_recognition_title=2131821352;

  public static final int overlay_swipe=2131821353;

  public static final int overlay_two_sort_menu_msg=2131821354;

  public static final int owner=2131821355;

  public static final int participants=2131821356;

  public static final int password_hint=2131821357;

  public static final int password_not_valid=2131821358;

  public static final int password_should_be_same=2131821359;

  public static final int password_toggle_content_description=2131821360;

  public static final int password_update_success=2131821361;

  public static final int path_password_eye=2131821362;

  public static final int path_password_eye_mask_strike_through=2131821363;

  public static final int path_password_eye_mask_visible=2131821364;

  public static final int path_password_strike_through=2131821365;

  public static final int people=2131821366;

  /**
   * Each *_description and *_description_settings pair is a blank final. Every pair takes two
   * adjacent numbers, assigned in the static block.
   */
  public static final int permission_calender_description;

  public static final int permission_calender_description_settings;

  /**
   * permission_camera (2131821369) is one of three declared constants in a 15-number run from
   * 2131821367 to 2131821381. The other two are permission_microphone (2131821374) and
   * permission_storage (2131821379), and the remaining 12 fields are blank finals. Where a base
   * name exists, it comes before its _description fields, because it is a prefix of them.
   */
  public static final int permission_camera=2131821369;

  public static final int permission_camera_description;

  public static final int permission_camera_description_settings;

  public static final int permission_location_description;

  public static final int permission_location_description_settings;

  public static final int permission_microphone=2131821374;

  public static final int permission_microphone_description;

  public static final int permission_microphone_description_settings;

  public static final int permission_photo_description;

  public static final int permission_photo_description_settings;

  public static final int permission_storage=2131821379;

  public static final int permission_video_description;

  public static final int permission_video_description_settings;

  public static final int person=2131821382;

  public static final int phone=2131821383;

  public static final int phonenumber_compulsory=2131821384;

  public static final int photo_or_video=2131821385;

  public static final int pick=2131821386;

  public static final int pick_badge=2131821387;

  public static final int pick_department=2131821388;

  public static final int pick_image_intent_chooser_title=2131821389;

  public static final int pick_location=2131821390;

  public static final int pick_notifications_text=2131821391;

  public static final int pick_user=2131821392;

  public static final int please=2131821393;

  public static final int please_confirm_email=2131821394;

  public static final int please_select_user=2131821395;

  public static final int please_sign_first_msg=2131821396;

  public static final int point=2131821397;

  public static final int points=2131821398;

  public static final int points_per_user=2131821399;

  public static final int points_value=2131821400;

  public static final int post=2131821401;

  public static final int post_flagged=2131821402;

  public static final int post_idea=2131821403;

  public static final int post_problem=2131821404;

  public static final int post_recognition=2131821405;

  public static final int post_story=2131821406;

  public static final int post_submitted_successfully=2131821407;

  public static final int posted=2131821408;

  public static final int posted_by=2131821409;

  public static final int postfeed_video_upload_message=2131821410;

  public static final int posting_channel=2131821411;

  public static final int posting_in_channel=2131821412;

  public static final int posts_lowercase=2131821413;

  public static final int poweredByHE=2131821414;

  /**
   * previous is 2131821416, and poweredByHE above is 2131821414, so 2131821415 is not used here.
   * poweredByHE sorts before previous because o is below r at the second character, and its
   * capitals come too late in the name to matter.
   */
  public static final int previous=2131821416;

  public static final int processing=2131821417;

  public static final int product=2131821418;

  /**
   * profile is a blank final set to 2131821419, between product (2131821418) and profile_button
   * (2131821420). product sorts first because d (100) is below f (102) at the fourth character.
   */
  public static final int profile;

  public static final int profile_button=2131821420;

  public static final int profile_image=2131821421;

  public static final int profile_image_of=2131821422;

  /**
   * provideNameIcon is 2131821425, three above profile_image_of at 2131821422, which leaves
   * 2131821423 and 2131821424 without a field here. It sorts after the profile names because v is
   * above f at the fourth character, and before push_notification because r is below u at the
   * second.
   */
  public static final int provideNameIcon=2131821425;

  public static final int push_notification=2131821426;

  public static final int question=2131821427;

  public static final int rare_camera_unavailable=2131821428;

  public static final int read=2131821429;

  public static final int reason=2131821430;

  public static final int received=2131821431;

  public static final int received_points=2131821432;

  public static final int received_tango_reward=2131821433;

  public static final int recent=2131821434;

  public static final int recognition=2131821435;

  public static final int recognition_without_s=2131821436;

  public static final int recognized_by=2131821437;

  public static final int recognized_users=2131821438;

  public static final int reconnecting=2131821439;

  public static final int recording_empty=2131821440;

  /**
   * rectangle takes 2131821441 in the static block, one above recording_empty (2131821440) and one
   * below redeem (2131821442). recording comes first because o is below t at the fourth character,
   * and rectangle comes before redeem because c is below d at the third.
   */
  public static final int rectangle;

  public static final int redeem=2131821442;

  public static final int redeem_msg_reportee_flow=2131821443;

  public static final int redeemed=2131821444;

  public static final int redeemed_on=2131821445;

  public static final int refer_and_earn=2131821446;

  public static final int referral_gift=2131821447;

  public static final int referral_how_does_it_work=2131821448;

  public static final int referral_install=2131821449;

  public static final int referral_invite=2131821450;

  public static final int referral_refer_and_earn_now=2131821451;

  public static final int referral_refer_code=2131821452;

  public static final int referral_refer_now=2131821453;

  public static final int referral_share_link_text=2131821454;

  public static final int refresh=2131821455;

  public static final int refresh_txt=2131821456;

  public static final int related_link=2131821457;

  public static final int relevance=2131821458;

  public static final int relevant=2131821459;

  public static final int remaining=2131821460;

  public static final int remaining_new=2131821461;

  public static final int remind_later=2131821462;

  public static final int remove=2131821463;

  public static final int remove_audio=2131821464;

  public static final int remove_image=2131821465;

  public static final int remove_photo=2131821466;

  public static final int remove_video=2131821467;

  public static final int report=2131821468;

  public static final int request=2131821469;

  public static final int request_access_code=2131821470;

  public static final int request_code_message=2131821471;

  public static final int request_code_message_new=2131821472;

  public static final int request_code_question=2131821473;

  public static final int request_one=2131821474;

  public static final int request_submited=2131821475;

  public static final int request_support=2131821476;

  public static final int request_support_success=2131821477;

  public static final int requested=2131821478;

  public static final int required_firstname=2131821479;

  public static final int required_lastname=2131821480;

  public static final int results=2131821481;

  public static final int results_small=2131821482;

  public static final int retry=2131821483;

  public static final int reward=2131821484;

  public static final int reward_claim_successful=2131821485;

  public static final int reward_max_claim_message=2131821486;

  public static final int rewards_title=2131821487;

  public static final int richtext=2131821488;

  public static final int rsvp_going=2131821489;

  public static final int runtime_permissions=2131821490;

  /**
   * runtime_permissions_txt is a blank final given 2131821491, one above runtime_permissions
   * (2131821490), which sorts first as a prefix of it. same_confirm_email resumes the declared
   * constants at 2131821492.
   */
  public static final int runtime_permissions_txt;

  public static final int same_confirm_email=2131821492;

  public static final int save=2131821493;

  public static final int save_signature=2131821494;

  public static final int scan_code_description=2131821495;

  public static final int scan_image_description=2131821496;

  public static final int search=2131821497;

  public static final int search_category=2131821498;

  public static final int search_channels=2131821499;

  public static final int search_departments=2131821500;

  public static final int search_for=2131821501;

  public static final int search_here_to_pick_users=2131821502;

  public static final int search_location=2131821503;

  public static final int search_members=2131821504;

  public static final int search_menu_title=2131821505;

  public static final int search_people=2131821506;

  public static final int search_people_for_conversation=2131821507;

  public static final int search_recognition=2131821508;

  public static final int search_to_pick_user=2131821509;

  public static final int search_user=2131821510;

  public static final int search_user_to_message=2131821511;

  public static final int search_user_to_tag=2131821512;

  public static final int seconds=2131821513;

  public static final int see_more=2131821514;

  public static final int see_original=2131821515;

  public static final int see_translation=2131821516;

  public static final int seek_bar=2131821517;

  public static final int select=2131821518;

  public static final int select_answer=2131821519;

  public static final int select_at_least_one_user=2131821520;

  public static final int select_category=2131821521;

  public static final int select_image=2131821522;

  public static final int select_language=2131821523;

  public static final int select_notification=2131821524;

  public static final int select_participants=2131821525;

  public static final int select_recognition=2131821526;

  public static final int select_the_item=2131821527;

  public static final int select_video=2131821528;

  public static final int selected=2131821529;

  public static final int selected_attachments=2131821530;

  public static final int selected_categories=2131821531;

  public static final int selected_image=2131821532;

  public static final int selected_users=2131821533;

  public static final int send=2131821534;

  public static final int server_maintenance=2131821535;

  public static final int settings=2131821536;

  public static final int share=2131821537;

  public static final int share_code=2131821538;

  public static final int share_description=2131821539;

  public static final int share_url=2131821540;

  public static final int share_via=2131821541;

  public static final int shared_message=2131821542;

  public static final int short_seconds=2131821543;

  public static final int show_help=2131821544;

  public static final int show_help_overlay=2131821545;

  public static final int signature=2131821546;

  public static final int signature_store_error=2131821547;

  public static final int single_applauded=2131821548;

  public static final int single_celebrate=2131821549;

  public static final int single_comment=2131821550;

  public static final int single_singular_celebrate=2131821551;

  public static final int skip=2131821552;

  /**
   * skip1 gets 2131821553 from the static block. skip (2131821552) is a prefix of it and so comes
   * first, and social_channel_empty follows at 2131821554. skip1 and skip are separate entries
   * with different numbers.
   */
  public static final int skip1;

  public static final int social_channel_empty=2131821554;

  public static final int social_channels=2131821555;

  public static final int social_comments=2131821556;

  public static final int social_comments_switch1=2131821557;

  public static final int social_comments_switch2=2131821558;

  public static final int social_feed=2131821559;

  public static final int social_likes=2131821560;

  public static final int social_likes_switch1=2131821561;

  public static final int social_likes_switch2=2131821562;

  public static final int social_post=2131821563;

  public static final int something_went_wrong=2131821564;

  public static final int sort_alphabet=2131821565;

  public static final int sort_distance=2131821566;

  public static final int ssl_certificate_error=2131821567;

  public static final int start=2131821568;

  public static final int start_beginning=2131821569;

  public static final int start_to_take_quiz=2131821570;

  public static final int status_bar_notification_info_overflow=2131821571;

  public static final int storage_permission_denied=2131821572;

  /**
   * str_continue (2131821573) falls after storage_permission_denied (2131821572) because o is
   * below r at the third character. It falls before submit (2131821574) because t is below u at
   * the second.
   */
  public static final int str_continue=2131821573;

  public static final int submit=2131821574;

  public static final int submit_for_myself=2131821575;

  public static final int submit_post=2131821576;

  public static final int submit_single_question=2131821577;

  public static final int submit_small=2131821578;

  public static final int submitted=2131821579;

  public static final int submitted_for=2131821580;

  public static final int submitting=2131821581;

  public static final int submitting_for=2131821582;

  public static final int subscribe=2131821583;

  public static final int subscribe_pending=2131821584;

  public static final int success_flag_comment=2131821585;

  public static final int success_flag_post=2131821586;

  public static final int success_flag_user=2131821587;

  public static final int success_message_contentpost=2131821588;

  public static final int summary=2131821589;

  /**
   * survey_compulsory_message is 2131821591, and summary above is 2131821589, so no field in this
   * class holds 2131821590.
   */
  public static final int survey_compulsory_message=2131821591;

  public static final int survey_list=2131821592;

  public static final int survey_mandatory_alert_msg=2131821593;

  public static final int survey_select_audio=2131821594;

  public static final int survey_select_between=2131821595;

  public static final int survey_select_file=2131821596;

  public static final int survey_select_image=2131821597;

  public static final int survey_select_video=2131821598;

  public static final int survey_submission_success_msg=2131821599;

  public static final int swipe_from_bottom=2131821600;

  public static final int swipe_horizontal=2131821601;

  public static final int swipe_right=2131821602;

  /**
   * tag_users is 2131821605, three above swipe_right at 2131821602, so 2131821603 and 2131821604
   * are unused here.
   */
  public static final int tag_users=2131821605;

  public static final int tag_with=2131821606;

  public static final int take=2131821607;

  public static final int take_again=2131821608;

  public static final int take_photo=2131821609;

  public static final int tap_refresh=2131821610;

  public static final int tap_row=2131821611;

  public static final int tap_to_add_signature=2131821612;

  public static final int tap_to_copy=2131821613;

  public static final int tap_to_expand=2131821614;

  /**
   * terms_conditions starts at 2131821617 after tap_to_expand at 2131821614, which leaves
   * 2131821615 and 2131821616 free. text (2131821621) then skips 2131821620 after
   * terms_of_service_updated_on (2131821619).
   */
  public static final int terms_conditions=2131821617;

  public static final int terms_of_service=2131821618;

  public static final int terms_of_service_updated_on=2131821619;

  public static final int text=2131821621;

  public static final int thank_you=2131821622;

  public static final int time_out=2131821623;

  public static final int title=2131821624;

  /**
   * title_admin_portal is 2131821628 while title is 2131821624, so the three numbers from
   * 2131821625 to 2131821627 have no field here. From here the title_ names rise by one up to
   * title_users at 2131821649, and today, set in the static block, continues at 2131821650.
   */
  public static final int title_admin_portal=2131821628;

  public static final int title_attendees=2131821629;

  public static final int title_compulsory=2131821630;

  public static final int title_configure_notification=2131821631;

  public static final int title_content=2131821632;

  public static final int title_email_digests=2131821633;

  public static final int title_email_notification=2131821634;

  public static final int title_external_share=2131821635;

  public static final int title_going=2131821636;

  public static final int title_internal_share=2131821637;

  public static final int title_messageinfo=2131821638;

  public static final int title_not_going=2131821639;

  public static final int title_post_content=2131821640;

  public static final int title_post_recognition=2131821641;

  public static final int title_recognition_type=2131821642;

  public static final int title_rsvp=2131821643;

  public static final int title_select_recognition=2131821644;

  public static final int title_share_to=2131821645;

  public static final int title_sort_by=2131821646;

  public static final int title_submissions=2131821647;

  public static final int title_tango_reward=2131821648;

  public static final int title_users=2131821649;

  /**
   * today, today_at and tomorrow take three consecutive numbers, all assigned in the static block.
   */
  public static final int today;

  public static final int today_at;

  public static final int tomorrow;

  public static final int too_much_upload_time=2131821653;

  public static final int toolbar_title=2131821654;

  public static final int tos_not_available=2131821655;

  public static final int transcoding_finished=2131821656;

  /**
   * transition and transition_container are blank finals assigned 2131821657 and 2131821658.
   * transcoding_finished (2131821656) comes before them because c is below i at the sixth
   * character, and translating (2131821659) comes after them because i is below l there.
   */
  public static final int transition;

  public static final int transition_container;

  public static final int translating=2131821659;

  public static final int trending=2131821660;

  public static final int try_again=2131821661;

  public static final int type_group_subject=2131821662;

  public static final int type_your_comment=2131821663;

  public static final int uloaded_file_size=2131821664;

  public static final int unable_add_event=2131821665;

  public static final int unable_send_request=2131821666;

  public static final int unable_to_load_data=2131821667;

  public static final int unable_to_share=2131821668;

  public static final int unknown_geofence_error=2131821669;

  public static final int update_capital=2131821670;

  public static final int update_email=2131821671;

  public static final int update_password=2131821672;

  public static final int update_profile_details=2131821673;

  public static final int update_profile_success=2131821674;

  public static final int upload_completed=2131821675;

  public static final int upload_media_size_limit_msg=2131821676;

  public static final int upload_video_size_limit_msg=2131821677;

  public static final int uploading_files=2131821678;

  public static final int uploading_in_progress=2131821679;

  public static final int uploading_media=2131821680;

  public static final int url_not_found=2131821681;

  public static final int use_this_template=2131821682;

  /**
   * user_Post is a blank final given 2131821683. Its capital P (80) sorts below lowercase a (97),
   * so it comes before user_added at 2131821684. It comes after use_this_template at 2131821682,
   * because underscore (95) is below r (114) at the fourth character.
   */
  public static final int user_Post;

  public static final int user_added=2131821684;

  public static final int user_already_flagged=2131821685;

  public static final int user_submitted=2131821686;

  public static final int usergroups=2131821687;

  public static final int v1_path_prefix=2131821688;

  public static final int v2_deeplink_host=2131821689;

  /**
   * version is 2131821692, and v2_deeplink_host above is 2131821689, so 2131821690 and 2131821691
   * have no field here. v1_path_prefix and v2_deeplink_host sort before version because digits are
   * below lowercase letters.
   */
  public static final int version=2131821692;

  public static final int video_compression_dialog_title=2131821693;

  public static final int video_compression_error_msg=2131821694;

  public static final int video_for=2131821695;

  public static final int video_formate_unavailable=2131821696;

  public static final int video_from=2131821697;

  public static final int video_limit=2131821698;

  public static final int video_title=2131821699;

  public static final int video_trim_err_msg_sec=2131821700;

  public static final int view_attachment=2131821701;

  public static final int view_code=2131821702;

  public static final int view_leaderboard=2131821703;

  public static final int view_leaderboard_available=2131821704;

  public static final int view_more_link=2131821705;

  public static final int view_password=2131821706;

  public static final int view_prev_comments=2131821707;

  public static final int view_result=2131821708;

  public static final int view_result_available=2131821709;

  public static final int view_submissions=2131821710;

  public static final int view_summary=2131821711;

  public static final int view_your_result=2131821712;

  public static final int want_continue=2131821713;

  public static final int want_to_delete_comment=2131821714;

  public static final int week=2131821715;

  public static final int weeks=2131821716;

  public static final int welcome=2131821717;

  public static final int went_wrong=2131821718;

  public static final int what_r_u_rec_for=2131821719;

  public static final int who_do_you_want_to_recognize=2131821720;

  public static final int who_is_submitting_survey=2131821721;

  public static final int wish=2131821722;

  public static final int wish_single=2131821723;

  public static final int wishes=2131821724;

  public static final int with=2131821725;

  public static final int write_something=2131821726;

  public static final int wrong_answer=2131821727;

  public static final int yaay_you_passed_this_quizz=2131821728;

  public static final int year=2131821729;

  public static final int year_ago=2131821730;

  public static final int years=2131821731;

  public static final int yes=2131821732;

  public static final int yes_camle=2131821733;

  /**
   * yesterday, you and you_count are assigned in the static block. Their values fall between the
   * neighbouring declared constants.
   */
  public static final int yesterday;

  public static final int you;

  public static final int you_are_not_a_participant=2131821736;

  /**
   * you_count is assigned 2131821737 in the static block. you_are_not_a_participant (2131821736)
   * comes before it because a is below c at the fifth character, and you_earned_reward
   * (2131821738) comes after it.
   */
  public static final int you_count;

  public static final int you_earned_reward=2131821738;

  public static final int you_have=2131821739;

  public static final int you_have_submitted=2131821740;

  public static final int you_like_this=2131821741;

  public static final int you_new=2131821742;

  public static final int you_received=2131821743;

  public static final int you_received_reward=2131821744;

  public static final int your=2131821745;

  public static final int your_posts=2131821746;

  /**
   * your_stories holds the highest number in the class, 2131821747, which is 1203 above the
   * lowest, 2131820544. The you_ and your names from you_earned_reward at 2131821738 up to here
   * run one apart.
   */
  public static final int your_stories=2131821747;

  static {
    // Java requires every blank final static field above to be assigned exactly once in this
    // block. If an assignment is removed, the class does not compile, and if one is repeated, the
    // compiler rejects it. Each value here fills a slot in the sequence left open by the declared
    // constants, so keep it unique.
    HE_BAD_GATEWAY_TIMEOUT_ERROR_MESSAGE=2131820544;
    // Reading one of the 54 fields assigned in this block requires the block to have run. A read
    // from another class of a field initialised in its declaration, such as about, uses the value
    // copied in at compile time. Each assignment is a plain literal that does not depend on any
    // other, so reordering them would change no value. They are listed in the same order as the
    // declarations.
    HE_BAD_GATEWAY_UNAVAILABLE_ERROR_MESSAGE=2131820545;
    // at sorts before attach_picture_video because at is a prefix of it. It sorts after are_typing
    // because r is below t at the second character, which matches the 2131820672 assigned here.
    at=2131820672;
    cont=2131820802;
    deeplink_dialog_title=2131820837;
    // The two dialog_positive_button_ values differ by one, and ok sorts before settings because o
    // is below s. discard_changes, the next declared constant, continues at 2131820866.
    dialog_positive_button_ok=2131820864;
    dialog_positive_button_settings=2131820865;
    downloading=2131820889;
    featured=2131821009;
    image_count=2131821079;
    info_not_available=2131821086;
    later=2131821112;
    like_this=2131821136;
    messages=2131821232;
    msg_app_already_istalled=2131821247;
    msg_limit=2131821252;
    // ok gets 2131821303, between off (2131821302) and old_and_new_password_should_be_same
    // (2131821304). off comes first because f is below k at the second character.
    ok=2131821303;
    // The twelve overlay_ assignments leave holes only where declared overlay_ constants already
    // sit. For example, 2131821324 to 2131821330, between overlay_action_menu_msg and
    // overlay_globle_search, belong to seven declared overlay_ fields.
    overlay_action_menu=2131821322;
    overlay_action_menu_msg=2131821323;
    overlay_globle_search=2131821331;
    overlay_globle_search_msg=2131821332;
    overlay_menu=2131821336;
    overlay_message_featured=2131821337;
    overlay_message_quick_launch=2131821338;
    overlay_new_item=2131821339;
    overlay_notifications=2131821342;
    overlay_notifications_msg=2131821343;
    overlay_settings=2131821347;
    overlay_sort_menu=2131821350;
    // The twelve permission_ assignments skip 2131821369, 2131821374 and 2131821379, the three
    // numbers held by the declared permission_camera, permission_microphone and permission_storage
    // constants.
    permission_calender_description=2131821367;
    permission_calender_description_settings=2131821368;
    permission_camera_description=2131821370;
    permission_camera_description_settings=2131821371;
    permission_location_description=2131821372;
    permission_location_description_settings=2131821373;
    permission_microphone_description=2131821375;
    permission_microphone_description_settings=2131821376;
    permission_photo_description=2131821377;
    permission_photo_description_settings=2131821378;
    permission_video_description=2131821380;
    permission_video_description_settings=2131821381;
    profile=2131821419;
    rectangle=2131821441;
    runtime_permissions_txt=2131821491;
    skip1=2131821553;
    // today, today_at and tomorrow take 2131821650 to 2131821652, right after title_users
    // (2131821649). today sorts before today_at as its prefix, and both sort before tomorrow
    // because d is below m at the third character.
    today=2131821650;
    today_at=2131821651;
    tomorrow=2131821652;
    transition=2131821657;
    transition_container=2131821658;
    user_Post=2131821683;
    // yesterday, you and you_count get 2131821734, 2131821735 and 2131821737. 2131821736 stays
    // with the declared you_are_not_a_participant, and yes_camle at 2131821733 comes before all of
    // them.
    yesterday=2131821734;
    you=2131821735;
    // This is the last assignment. The block runs once, during class initialisation, so the first
    // read of any field in this class triggers it.
    you_count=2131821737;
  }
}
