/*
 * Holds ten int constants, valued 2131034112 to 2131034121 in steps of one that follow the
 * alphabetical order of the names.
 */
package app.resources2;

public final class BoolResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    public static final int default_circle_indicator_centered = 2131034116;
    public static final int default_circle_indicator_snap = 2131034117;
    /**
     * isBrandedApp is only the int 2131034118 here; the class stores no true or false value.
     */
    public static final int isBrandedApp = 2131034118;
    public static final int mdtp_title_all_caps = 2131034119;
    public static final int mtrl_btn_textappearance_all_caps = 2131034120;
    public static final int portrait_only = 2131034121;
}
