/*
 * Keeps named int identifiers as public static final fields of a final class, read directly by
 * name; each value has the upper half 0x7f0f, and the lower halves rise in declaration order.
 */
package app.resources;

public final class StringIds {

  public static final int album_check_album_limit = 0x7f0f0000;
  public static final int album_check_album_limit_camera = 0x7f0f0001;
  public static final int album_check_image_limit = 0x7f0f0002;
  public static final int album_check_image_limit_camera = 0x7f0f0003;
  public static final int album_check_video_limit = 0x7f0f0004;
  public static final int album_check_video_limit_camera = 0x7f0f0005;
  public static final int attendees_count = 0x7f0f0006;
  public static final int delete_all_messages = 0x7f0f0007;
  public static final int numberOfNotificationsAvailable = 0x7f0f0008;
  public static final int plurals_comment = 0x7f0f0009;
  public static final int plurals_comments_count = 0x7f0f000a;
  public static final int plurals_new_posts = 0x7f0f000c;
  /**
   * Blank final assigned 0x7f0f000d in the static block below, so unlike its neighbours it is not
   * a compile-time constant and cannot be a switch case label.
   */
  public static final int plurals_other;
  public static final int plurals_points = 0x7f0f000e;
  public static final int plurals_wish = 0x7f0f000f;
  public static final int rsvp_count = 0x7f0f0010;
  public static final int see_more_comment = 0x7f0f0011;


  static{

     plurals_other = 0x7f0f000d;
  }
}
