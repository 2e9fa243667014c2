/*
 * Holds 55 int constants whose values rise by one per declaration, from 2130771968 to 2130772022,
 * as the names run in alphabetical order. They are constant variables under Java's rules, so code
 * that reads them keeps the value fixed when that code was built, and a changed value reaches
 * readers only once they are rebuilt.
 */
package app.resources2;

public final class AnimResources {
    /**
     * Lowest value of the run: the nth constant equals 2130771967 plus n, so abc_fade_in, the
     * first, is 2130771968 and zoom_out, the 55th, is 2130772022.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int actionbutton_hide = 2130771980;
    public static final int actionbutton_show = 2130771981;
    public static final int design_bottom_sheet_slide_in = 2130771982;
    public static final int design_bottom_sheet_slide_out = 2130771983;
    public static final int design_snackbar_in = 2130771984;
    public static final int design_snackbar_out = 2130771985;
    public static final int dispose_center = 2130771986;
    public static final int elastic_down = 2130771987;
    public static final int elastic_up = 2130771988;
    /**
     * fade_in and fade_out are separate from fadein and fadeout just below, with values two apart
     * (2130771989 against 2130771991), so the spelling a caller picks decides which value it gets.
     */
    public static final int fade_in = 2130771989;
    public static final int fade_out = 2130771990;
    public static final int fadein = 2130771991;
    public static final int fadeout = 2130771992;
    public static final int fragment_close_enter = 2130771993;
    public static final int fragment_close_exit = 2130771994;
    public static final int fragment_fade_enter = 2130771995;
    public static final int fragment_fade_exit = 2130771996;
    public static final int fragment_fast_out_extra_slow_in = 2130771997;
    public static final int fragment_open_enter = 2130771998;
    public static final int fragment_open_exit = 2130771999;
    public static final int item_animation_from_right = 2130772000;
    public static final int layout_animation_slide_right = 2130772001;
    public static final int popup_hide = 2130772002;
    public static final int popup_show = 2130772003;
    public static final int refresh_animation = 2130772004;
    public static final int show_down_center = 2130772005;
    public static final int show_up_center = 2130772006;
    public static final int slide_down = 2130772007;
    public static final int slide_in_from_left = 2130772008;
    public static final int slide_in_from_right = 2130772009;
    public static final int slide_in_up = 2130772010;
    public static final int slide_out_to_left = 2130772011;
    public static final int slide_out_to_right = 2130772012;
    public static final int slide_out_up = 2130772013;
    /**
     * slide_up differs from slide_in_up and wish_slide_up, and zoom_out from wish_zoom_out; each
     * name has its own value and no two constants here share one.
     */
    public static final int slide_up = 2130772014;
    public static final int swipe_left = 2130772015;
    public static final int top_in = 2130772016;
    public static final int top_out = 2130772017;
    public static final int wish_message = 2130772018;
    public static final int wish_slide_up = 2130772019;
    public static final int wish_zoom_out = 2130772020;
    public static final int zoom_in = 2130772021;
    public static final int zoom_out = 2130772022;
}
