/*
 * Keeps a table of named int identifiers as public static final fields of one final class, which
 * other code reads directly by name. Most fields take a hex literal at their declaration; 24 are
 * declared blank and receive their values in the static block at the end, which runs once when the
 * class is initialized. Every value has the upper half 0x7f0a. In declaration order the lower
 * halves rise strictly from 0x0000 to 0x06a4, the blank fields included, so no two fields share a
 * number.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers use ViewIds.name
 * without creating an instance; all fields are final ints, so the class holds no mutable state.
 */
public final class ViewIds {

  /**
   * Smallest value in the class. The fields with literal initializers are compile-time constants,
   * so the Java compiler copies their numbers into any class that refers to them, and such classes
   * must be recompiled to see a changed value.
   */
  public static final int ADD = 0x7f0a0000;
  /**
   * The upper-case names at the top are ordered by spelling, not by kind, so the interpolator
   * names land at 0x0003, 0x000f, 0x001c and 0x0024 with other names between them; the gaps in the
   * lower halves belong to no field in this class.
   */
  public static final int AccelerateDecelerateInterpolator = 0x7f0a0003;
  public static final int AccelerateInterpolator = 0x7f0a0004;
  public static final int DecelerateInterpolator = 0x7f0a000f;
  public static final int LinearInterpolator = 0x7f0a001c;
  public static final int MULTIPLY = 0x7f0a001f;
  public static final int OvershootInterpolator = 0x7f0a0024;
  public static final int SCREEN = 0x7f0a0028;
  public static final int SRC_ATOP = 0x7f0a002a;
  public static final int SRC_IN = 0x7f0a002b;
  public static final int SRC_OVER = 0x7f0a002c;
  /**
   * 0x0034 is the number just below the custom-action run, which starts at 0x0035 on the next
   * line.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0034;
  /**
   * The 32 custom-action fields, numbered 0 to 31, are declared in string order (0, 1, 10 to 19,
   * 2, 20 to 29, 3, 30, 31, 4 to 9) and take consecutive values from 0x0035 to 0x0054 in that
   * order, so the suffix is not an offset: _2 is 0x0041, not 0x0035 + 2, and _10 is 0x0037.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0035;
  public static final int accessibility_custom_action_1 = 0x7f0a0036;
  public static final int accessibility_custom_action_10 = 0x7f0a0037;
  public static final int accessibility_custom_action_11 = 0x7f0a0038;
  public static final int accessibility_custom_action_12 = 0x7f0a0039;
  public static final int accessibility_custom_action_13 = 0x7f0a003a;
  public static final int accessibility_custom_action_14 = 0x7f0a003b;
  public static final int accessibility_custom_action_15 = 0x7f0a003c;
  public static final int accessibility_custom_action_16 = 0x7f0a003d;
  public static final int accessibility_custom_action_17 = 0x7f0a003e;
  public static final int accessibility_custom_action_18 = 0x7f0a003f;
  public static final int accessibility_custom_action_19 = 0x7f0a0040;
  public static final int accessibility_custom_action_2 = 0x7f0a0041;
  public static final int accessibility_custom_action_20 = 0x7f0a0042;
  public static final int accessibility_custom_action_21 = 0x7f0a0043;
  public static final int accessibility_custom_action_22 = 0x7f0a0044;
  public static final int accessibility_custom_action_23 = 0x7f0a0045;
  public static final int accessibility_custom_action_24 = 0x7f0a0046;
  public static final int accessibility_custom_action_25 = 0x7f0a0047;
  public static final int accessibility_custom_action_26 = 0x7f0a0048;
  public static final int accessibility_custom_action_27 = 0x7f0a0049;
  public static final int accessibility_custom_action_28 = 0x7f0a004a;
  public static final int accessibility_custom_action_29 = 0x7f0a004b;
  public static final int accessibility_custom_action_3 = 0x7f0a004c;
  public static final int accessibility_custom_action_30 = 0x7f0a004d;
  public static final int accessibility_custom_action_31 = 0x7f0a004e;
  public static final int accessibility_custom_action_4 = 0x7f0a004f;
  public static final int accessibility_custom_action_5 = 0x7f0a0050;
  public static final int accessibility_custom_action_6 = 0x7f0a0051;
  public static final int accessibility_custom_action_7 = 0x7f0a0052;
  public static final int accessibility_custom_action_8 = 0x7f0a0053;
  public static final int accessibility_custom_action_9 = 0x7f0a0054;
  /**
   * Blank final: it has no initializer and is assigned 0x7f0a0055 in the static block, so it is
   * not a constant variable. It cannot appear as a switch case label or annotation value, and
   * other classes read it at run time, which first triggers initialization of this class.
   */
  public static final int act_content;
  /**
   * 0x0056 follows act_content's 0x0055 from the static block, so the rising order holds across
   * literal and blank fields alike.
   */
  public static final int action0 = 0x7f0a0056;
  public static final int action_bar = 0x7f0a0059;
  public static final int action_bar_activity_content = 0x7f0a005a;
  public static final int action_bar_container = 0x7f0a005b;
  public static final int action_bar_root = 0x7f0a005c;
  public static final int action_bar_spinner = 0x7f0a005d;
  public static final int action_bar_subtitle = 0x7f0a005e;
  public static final int action_bar_title = 0x7f0a005f;
  public static final int action_container = 0x7f0a0061;
  public static final int action_context_bar = 0x7f0a0062;
  public static final int action_divider = 0x7f0a0067;
  public static final int action_image = 0x7f0a006f;
  public static final int action_menu_divider = 0x7f0a0073;
  public static final int action_menu_presenter = 0x7f0a0074;
  public static final int action_mode_bar = 0x7f0a0075;
  public static final int action_mode_bar_stub = 0x7f0a0076;
  public static final int action_mode_close_button = 0x7f0a0077;
  public static final int action_text = 0x7f0a0080;
  public static final int actions = 0x7f0a0081;
  public static final int activity_chooser_view_content = 0x7f0a0082;
  public static final int activity_main = 0x7f0a0084;
  public static final int activity_social_feed = 0x7f0a0085;
  /**
   * Java names are case-sensitive, so add here and ADD at the top are two fields with different
   * values, 0x0086 and 0x0000; the same holds for multiply, screen and the src_ pairs further
   * down.
   */
  public static final int add = 0x7f0a0086;
  public static final int alertTitle = 0x7f0a008f;
  /**
   * Assigned 0x0095 in the static block, which places it between alertTitle at 0x008f and async at
   * 0x009c.
   */
  public static final int app_bar;
  public static final int async = 0x7f0a009c;
  public static final int audio_controls = 0x7f0a009f;
  public static final int auto = 0x7f0a00a0;
  public static final int blocking = 0x7f0a00ab;
  public static final int bold = 0x7f0a00ad;
  public static final int bottom = 0x7f0a00ae;
  public static final int btnDone = 0x7f0a00ca;
  public static final int btnInfo = 0x7f0a00cc;
  public static final int buttonPanel = 0x7f0a00f0;
  public static final int cancel_action = 0x7f0a00f6;
  public static final int center = 0x7f0a00fb;
  public static final int checkbox = 0x7f0a0105;
  public static final int checked = 0x7f0a0106;
  public static final int chronometer = 0x7f0a0108;
  public static final int circle = 0x7f0a0109;
  public static final int circularProgressbar = 0x7f0a010a;
  public static final int clParent = 0x7f0a010f;
  public static final int container = 0x7f0a0122;
  public static final int content = 0x7f0a0123;
  public static final int contentPanel = 0x7f0a0124;
  public static final int controls_root = 0x7f0a0127;
  public static final int coordinator = 0x7f0a0128;
  public static final int custom = 0x7f0a012d;
  public static final int customPanel = 0x7f0a012f;
  public static final int debug_text_view = 0x7f0a0139;
  public static final int decor_content_parent = 0x7f0a013a;
  public static final int default_activity_button = 0x7f0a013b;
  public static final int design_bottom_sheet = 0x7f0a013d;
  public static final int design_menu_item_action_area = 0x7f0a013e;
  public static final int design_menu_item_action_area_stub = 0x7f0a013f;
  public static final int design_menu_item_text = 0x7f0a0140;
  public static final int design_navigation_view = 0x7f0a0141;
  public static final int dialog_button = 0x7f0a0143;
  public static final int drawer_layout = 0x7f0a0154;
  public static final int edit_query = 0x7f0a0156;
  public static final int edtEnterPoints = 0x7f0a015a;
  public static final int edtSearch = 0x7f0a015b;
  public static final int end = 0x7f0a015e;
  public static final int end_padder = 0x7f0a015f;
  public static final int etCaption = 0x7f0a0168;
  public static final int expand_activities_button = 0x7f0a0190;
  public static final int expanded_menu = 0x7f0a0193;
  public static final int fabDone = 0x7f0a0195;
  public static final int fbScrollTop = 0x7f0a019c;
  public static final int fill = 0x7f0a019f;
  public static final int filled = 0x7f0a01a2;
  public static final int fixed = 0x7f0a01ad;
  public static final int forever = 0x7f0a01b9;
  public static final int ghost_view = 0x7f0a01bf;
  public static final int glide_custom_view_target_tag = 0x7f0a01c0;
  public static final int gone = 0x7f0a01c1;
  public static final int group_divider = 0x7f0a01c3;
  public static final int home = 0x7f0a01c9;
  public static final int horizontal = 0x7f0a01cb;
  public static final int icon = 0x7f0a01ce;
  public static final int icon_group = 0x7f0a01d0;
  public static final int image = 0x7f0a01d5;
  /**
   * These three blank finals receive 0x01d6, 0x01d7 and 0x01d9 in the static block, right after
   * image at 0x01d5 and before img1 at 0x01dd.
   */
  public static final int imageContainer;
  public static final int imageView;
  public static final int imageViewOnSwipe;
  public static final int img1 = 0x7f0a01dd;
  public static final int imgRL = 0x7f0a01de;
  public static final int info = 0x7f0a01df;
  public static final int invisible = 0x7f0a01e6;
  public static final int italic = 0x7f0a01e7;
  public static final int item_touch_helper_previous_elevation = 0x7f0a01e9;
  /**
   * ivBack and ivClose are set in the static block to 0x01f3 and 0x01fc, above
   * item_touch_helper_previous_elevation at 0x01e9 and below ivConnectivity at 0x0201.
   */
  public static final int ivBack;
  public static final int ivClose;
  public static final int ivConnectivity = 0x7f0a0201;
  public static final int ivDummy = 0x7f0a020d;
  /**
   * Set to 0x020e in the static block, one more than ivDummy's 0x020d on the line above.
   */
  public static final int ivEdit;
  public static final int ivFileIcon = 0x7f0a0212;
  public static final int ivIcon = 0x7f0a021b;
  /**
   * ivImage gets 0x021d in the static block, just past ivIcon at 0x021b.
   */
  public static final int ivImage;
  public static final int ivLeaderBoards = 0x7f0a0228;
  public static final int ivLoading = 0x7f0a022c;
  public static final int ivLogo = 0x7f0a022e;
  public static final int ivNotification = 0x7f0a0238;
  /**
   * ivPlay and ivRemove are blank too, receiving 0x0240 and 0x0252, so the literal ivResults at
   * 0x0255 still follows them in order.
   */
  public static final int ivPlay;
  public static final int ivRemove;
  public static final int ivResults = 0x7f0a0255;
  public static final int ivScroll = 0x7f0a025b;
  public static final int ivStart = 0x7f0a0267;
  /**
   * ivUser gets 0x0278 in the static block, three below ivUserProfile at 0x027b.
   */
  public static final int ivUser;
  public static final int ivUserProfile = 0x7f0a027b;
  public static final int labeled = 0x7f0a0289;
  public static final int largeLabel = 0x7f0a028b;
  public static final int lay_down = 0x7f0a028c;
  public static final int left = 0x7f0a0298;
  public static final int line = 0x7f0a029c;
  public static final int line1 = 0x7f0a029d;
  public static final int line2 = 0x7f0a029e;
  public static final int line3 = 0x7f0a029f;
  public static final int listMode = 0x7f0a02a3;
  public static final int list_item = 0x7f0a02a5;
  public static final int listview_background_shape = 0x7f0a02a6;
  public static final int llAvailable = 0x7f0a02ae;
  public static final int llDeduction = 0x7f0a02bc;
  public static final int llMenus = 0x7f0a02cc;
  public static final int llProgressIndicator = 0x7f0a02e0;
  public static final int llSearch = 0x7f0a02ec;
  /**
   * mImageView gets 0x030d in the static block, placing it before mTxtErrorMessage at 0x0317.
   */
  public static final int mImageView;
  public static final int mTxtErrorMessage = 0x7f0a0317;
  public static final int mTxtPointsMessageLabel = 0x7f0a0318;
  public static final int main_content = 0x7f0a0320;
  public static final int masked = 0x7f0a0325;
  /**
   * Blank final set to 0x0326 in the static block, one above masked at 0x0325.
   */
  public static final int material_target_prompt_view;
  public static final int media_actions = 0x7f0a0347;
  public static final int menu1 = 0x7f0a034b;
  public static final int message = 0x7f0a034d;
  public static final int mini = 0x7f0a034f;
  public static final int monospace = 0x7f0a0352;
  public static final int mtrl_child_content_container = 0x7f0a035c;
  public static final int mtrl_internal_children_alpha_tag = 0x7f0a035d;
  /**
   * Distinct from MULTIPLY at 0x001f; only the case of the name differs.
   */
  public static final int multiply = 0x7f0a035f;
  public static final int navigation_header_container = 0x7f0a0362;
  public static final int navigation_view = 0x7f0a0363;
  public static final int none = 0x7f0a0367;
  public static final int normal = 0x7f0a0368;
  public static final int notificationCount = 0x7f0a0369;
  public static final int notification_background = 0x7f0a036b;
  public static final int notification_main_column = 0x7f0a036c;
  public static final int notification_main_column_container = 0x7f0a036d;
  public static final int outline = 0x7f0a0375;
  public static final int packed = 0x7f0a0377;
  public static final int parallax = 0x7f0a0378;
  public static final int parent = 0x7f0a0379;
  public static final int parentPanel = 0x7f0a037b;
  public static final int parent_matrix = 0x7f0a037c;
  public static final int pb = 0x7f0a037e;
  public static final int pbLoading = 0x7f0a0380;
  public static final int percent = 0x7f0a0384;
  public static final int pin = 0x7f0a038a;
  /**
   * playButton and progress_bar are assigned 0x038c and 0x0395 in the static block, sitting
   * between pin at 0x038a and progress_circular at 0x0397.
   */
  public static final int playButton;
  public static final int player_state_view = 0x7f0a038e;
  public static final int progress_bar;
  public static final int progress_circular = 0x7f0a0397;
  public static final int progress_horizontal = 0x7f0a0398;
  public static final int pull_out = 0x7f0a039c;
  public static final int radio = 0x7f0a039f;
  public static final int recycler_view = 0x7f0a03ab;
  /**
   * recyclerview and recycler_view on the line above are separate fields with adjacent values,
   * 0x03ac and 0x03ab.
   */
  public static final int recyclerview = 0x7f0a03ac;
  public static final int retry_button = 0x7f0a03b0;
  public static final int right = 0x7f0a03b5;
  public static final int right_icon = 0x7f0a03b6;
  public static final int right_side = 0x7f0a03b7;
  public static final int rl2 = 0x7f0a03b9;
  public static final int rlEmptyState = 0x7f0a03e3;
  public static final int rlImages = 0x7f0a03f5;
  public static final int rlInfo = 0x7f0a03f6;
  /**
   * Assigned 0x03f8 in the static block, after rlInfo at 0x03f6 and before rlLines at 0x0401.
   */
  public static final int rlInteractionDetails;
  public static final int rlLines = 0x7f0a0401;
  public static final int rlNotification = 0x7f0a0410;
  public static final int rlParent = 0x7f0a0412;
  public static final int rlScrollToBottom = 0x7f0a0437;
  public static final int rlTop = 0x7f0a044e;
  public static final int rlUserProfile = 0x7f0a045b;
  /**
   * root and rvMedia get 0x0460 and 0x047c in the static block, so sans at 0x049d stays the next
   * larger value.
   */
  public static final int root;
  public static final int rvMedia;
  public static final int sans = 0x7f0a049d;
  public static final int save_image_matrix = 0x7f0a049f;
  public static final int save_non_transition_alpha = 0x7f0a04a0;
  public static final int save_scale_type = 0x7f0a04a1;
  /**
   * Lower-case screen at 0x04a2 and upper-case SCREEN at 0x0028 are different constants.
   */
  public static final int screen = 0x7f0a04a2;
  public static final int scrollIndicatorDown = 0x7f0a04a4;
  public static final int scrollIndicatorUp = 0x7f0a04a5;
  public static final int scrollView = 0x7f0a04a6;
  public static final int scrollable = 0x7f0a04a7;
  public static final int searchView = 0x7f0a04aa;
  public static final int search_badge = 0x7f0a04ab;
  public static final int search_bar = 0x7f0a04ac;
  public static final int search_button = 0x7f0a04ad;
  public static final int search_close_btn = 0x7f0a04ae;
  public static final int search_edit_frame = 0x7f0a04af;
  public static final int search_go_btn = 0x7f0a04b0;
  public static final int search_mag_icon = 0x7f0a04b1;
  public static final int search_plate = 0x7f0a04b2;
  public static final int search_src_text = 0x7f0a04b3;
  public static final int search_voice_btn = 0x7f0a04b4;
  public static final int select_dialog_listview = 0x7f0a04bb;
  public static final int selected = 0x7f0a04bc;
  public static final int serif = 0x7f0a04c0;
  public static final int shortcut = 0x7f0a04c4;
  public static final int shutter = 0x7f0a04c8;
  public static final int small = 0x7f0a04e7;
  public static final int smallLabel = 0x7f0a04e8;
  public static final int smallLine = 0x7f0a04e9;
  /**
   * snackbar_action and snackbar_text are set to 0x04ea and 0x04eb in the static block, directly
   * after smallLine at 0x04e9.
   */
  public static final int snackbar_action;
  public static final int snackbar_text;
  public static final int spacer = 0x7f0a04f2;
  public static final int split_action_bar = 0x7f0a04f6;
  public static final int spread = 0x7f0a04f7;
  public static final int spread_inside = 0x7f0a04f8;
  /**
   * src_atop, src_in and src_over at 0x04fb to 0x04fd are separate from SRC_ATOP, SRC_IN and
   * SRC_OVER at 0x002a to 0x002c.
   */
  public static final int src_atop = 0x7f0a04fb;
  public static final int src_in = 0x7f0a04fc;
  public static final int src_over = 0x7f0a04fd;
  public static final int start = 0x7f0a04ff;
  public static final int status_bar_latest_event_content = 0x7f0a0501;
  public static final int stretch = 0x7f0a0504;
  public static final int submenuarrow = 0x7f0a0506;
  public static final int submit_area = 0x7f0a0508;
  public static final int subtitles = 0x7f0a050a;
  public static final int surface_view = 0x7f0a050c;
  public static final int swipe = 0x7f0a0512;
  public static final int tabMode = 0x7f0a051c;
  /**
   * The tag_ run skips 0x0524: tag_transition_group is 0x0523 and tag_unhandled_key_event_manager
   * is 0x0525.
   */
  public static final int tag_accessibility_actions = 0x7f0a051e;
  public static final int tag_accessibility_clickable_spans = 0x7f0a051f;
  public static final int tag_accessibility_heading = 0x7f0a0520;
  public static final int tag_accessibility_pane_title = 0x7f0a0521;
  public static final int tag_screen_reader_focusable = 0x7f0a0522;
  public static final int tag_transition_group = 0x7f0a0523;
  public static final int tag_unhandled_key_event_manager = 0x7f0a0525;
  public static final int tag_unhandled_key_listeners = 0x7f0a0526;
  public static final int text = 0x7f0a052b;
  public static final int text1 = 0x7f0a052c;
  public static final int text2 = 0x7f0a052d;
  public static final int textSpacerNoButtons = 0x7f0a052f;
  public static final int textSpacerNoTitle = 0x7f0a0530;
  public static final int text_controls = 0x7f0a0539;
  public static final int text_input_password_toggle = 0x7f0a053a;
  public static final int textinput_counter = 0x7f0a053d;
  public static final int textinput_error = 0x7f0a053e;
  public static final int textinput_helper_text = 0x7f0a053f;
  public static final int tick = 0x7f0a0546;
  public static final int time = 0x7f0a0548;
  public static final int title = 0x7f0a0550;
  public static final int titleDividerNoCustom = 0x7f0a0551;
  public static final int title_template = 0x7f0a0555;
  public static final int top = 0x7f0a0559;
  public static final int topLayout = 0x7f0a055b;
  public static final int topPanel = 0x7f0a055c;
  public static final int touch_outside = 0x7f0a0562;
  public static final int transition_current_scene = 0x7f0a0563;
  public static final int transition_layout_save = 0x7f0a0564;
  public static final int transition_position = 0x7f0a0565;
  public static final int transition_scene_layoutid_cache = 0x7f0a0566;
  public static final int transition_transform = 0x7f0a0567;
  public static final int trimModeLength = 0x7f0a0569;
  public static final int trimModeLine = 0x7f0a056a;
  /**
   * tv and tv1 take 0x056b and 0x056c, ahead of every camel-case tv name that follows.
   */
  public static final int tv = 0x7f0a056b;
  public static final int tv1 = 0x7f0a056c;
  /**
   * tvAnniversary gets 0x0570 in the static block, between tv1 at 0x056c and tvAttachment at
   * 0x0579.
   */
  public static final int tvAnniversary;
  public static final int tvAttachment = 0x7f0a0579;
  public static final int tvAvailable = 0x7f0a057d;
  public static final int tvClose = 0x7f0a058d;
  public static final int tvConnectivityDesc = 0x7f0a0593;
  public static final int tvConnectivityTitle = 0x7f0a0594;
  public static final int tvDeduction = 0x7f0a059a;
  public static final int tvFailed = 0x7f0a05a9;
  public static final int tvHeader = 0x7f0a05b1;
  public static final int tvInfo = 0x7f0a05b9;
  public static final int tvLabelAvailable = 0x7f0a05c1;
  public static final int tvLabelDeduction = 0x7f0a05c2;
  public static final int tvLineMessage = 0x7f0a05cc;
  public static final int tvLineMessage1 = 0x7f0a05cd;
  public static final int tvLineMessage2 = 0x7f0a05ce;
  public static final int tvNewMessageCount = 0x7f0a05e0;
  public static final int tvScroll = 0x7f0a0623;
  public static final int tvSize = 0x7f0a062c;
  /**
   * tvTitle gets 0x0648 in the static block, below tvTryAgain at 0x0651.
   */
  public static final int tvTitle;
  public static final int tvTryAgain = 0x7f0a0651;
  public static final int tv_file_name = 0x7f0a0668;
  public static final int unchecked = 0x7f0a0670;
  public static final int uniform = 0x7f0a0672;
  public static final int unlabeled = 0x7f0a0673;
  public static final int up = 0x7f0a0674;
  public static final int verbose_log_controls = 0x7f0a067b;
  public static final int vertical = 0x7f0a067c;
  public static final int video_controls = 0x7f0a067e;
  public static final int video_frame = 0x7f0a067f;
  /**
   * viewPager, the last blank final, gets 0x068b in the static block, between video_frame at
   * 0x067f and view_offset_helper at 0x0693.
   */
  public static final int viewPager;
  public static final int view_offset_helper = 0x7f0a0693;
  public static final int visible = 0x7f0a0698;
  public static final int wrap = 0x7f0a06a3;
  /**
   * Largest value, 0x7f0a06a4, ending the rising sequence.
   */
  public static final int wrap_content = 0x7f0a06a4;

  static {
    // Runs once during class initialization, assigning the 24 blank finals in declaration order.
    // Java requires each one to be assigned exactly once here, so dropping a line or repeating one
    // fails compilation. Reading any of these fields from another class first triggers this
    // initialization.
    act_content = 0x7f0a0055;
    app_bar = 0x7f0a0095;
    imageContainer = 0x7f0a01d6;
    imageView = 0x7f0a01d7;
    imageViewOnSwipe = 0x7f0a01d9;
    ivBack = 0x7f0a01f3;
    ivClose = 0x7f0a01fc;
    ivEdit = 0x7f0a020e;
    ivImage = 0x7f0a021d;
    ivPlay = 0x7f0a0240;
    ivRemove = 0x7f0a0252;
    ivUser = 0x7f0a0278;
    mImageView = 0x7f0a030d;
    material_target_prompt_view = 0x7f0a0326;
    playButton = 0x7f0a038c;
    progress_bar = 0x7f0a0395;
    rlInteractionDetails = 0x7f0a03f8;
    root = 0x7f0a0460;
    rvMedia = 0x7f0a047c;
    snackbar_action = 0x7f0a04ea;
    snackbar_text = 0x7f0a04eb;
    tvAnniversary = 0x7f0a0570;
    tvTitle = 0x7f0a0648;
    // Last assignment in the block; a new blank final needs its own line here, since the compiler
    // rejects a blank static final left unassigned.
    viewPager = 0x7f0a068b;
  }
}
