/*
 * Re-exports the generated styleable tables of a set of custom views under this package, so view
 * code can read its XML attributes without importing the generated R class. Each int[] field is
 * the list of attribute resource IDs to pass to obtainStyledAttributes. Each Group_attr int is the
 * zero-based slot of that attribute in the TypedArray returned for the same group's array. The
 * fields point at the very same array objects as the generated class, so writing into one changes
 * it for every reader; treat them as read-only.
 */
package app.resources2;

/**
 * Attribute arrays and indexes of the custom views, as declared in res/values/coreA_attrs.xml.
 */
public final class ResStyleable {

    /**
     * Pass this array to obtainStyledAttributes and read the result only with the six
     * ActionLayout_ indexes below; an index from another group selects an unrelated slot and
     * yields the wrong value or the default.
     */
    public static final int[] ActionLayout = com.cybenex.R.styleable.ActionLayout;
    /**
     * The field name copies the generated name letter for letter; if the two drift apart this line
     * no longer compiles.
     */
    public static final int ActionLayout_lable = com.cybenex.R.styleable.ActionLayout_lable;
    public static final int ActionLayout_type = com.cybenex.R.styleable.ActionLayout_type;
    public static final int ActionLayout_text_color = com.cybenex.R.styleable.ActionLayout_text_color;
    public static final int ActionLayout_background_color = com.cybenex.R.styleable.ActionLayout_background_color;
    public static final int ActionLayout_icon_color = com.cybenex.R.styleable.ActionLayout_icon_color;
    public static final int ActionLayout_highlight_color = com.cybenex.R.styleable.ActionLayout_highlight_color;

    /**
     * The indexes are slot positions in a TypedArray, not resource IDs, so they are never passed
     * to getResources lookups.
     */
    public static final int[] AspectRatioImageView = com.cybenex.R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_aspectRatio = com.cybenex.R.styleable.AspectRatioImageView_aspectRatio;
    public static final int AspectRatioImageView_aspectRatioEnabled = com.cybenex.R.styleable.AspectRatioImageView_aspectRatioEnabled;
    public static final int AspectRatioImageView_dominantMeasurement = com.cybenex.R.styleable.AspectRatioImageView_dominantMeasurement;

    /**
     * As with every group here, the TypedArray obtained with this array should be recycled once
     * the five AvatarImageBehavior_ indexes have been read.
     */
    public static final int[] AvatarImageBehavior = com.cybenex.R.styleable.AvatarImageBehavior;
    public static final int AvatarImageBehavior_finalHeight = com.cybenex.R.styleable.AvatarImageBehavior_finalHeight;
    public static final int AvatarImageBehavior_finalToolbarHeight = com.cybenex.R.styleable.AvatarImageBehavior_finalToolbarHeight;
    public static final int AvatarImageBehavior_finalXPosition = com.cybenex.R.styleable.AvatarImageBehavior_finalXPosition;
    public static final int AvatarImageBehavior_finalYPosition = com.cybenex.R.styleable.AvatarImageBehavior_finalYPosition;
    public static final int AvatarImageBehavior_marginleft = com.cybenex.R.styleable.AvatarImageBehavior_marginleft;

    /**
     * Index values follow the attribute order of the generated table and can change when
     * attributes are added, so code must use these constants and never their numbers.
     */
    public static final int[] ContactChips = com.cybenex.R.styleable.ContactChips;
    public static final int ContactChips_deletableTextColor = com.cybenex.R.styleable.ContactChips_deletableTextColor;
    public static final int ContactChips_deletableTextSize = com.cybenex.R.styleable.ContactChips_deletableTextSize;
    public static final int ContactChips_isRemovable = com.cybenex.R.styleable.ContactChips_isRemovable;
    public static final int ContactChips_tagLayoutColor = com.cybenex.R.styleable.ContactChips_tagLayoutColor;
    public static final int ContactChips_tagTextColor = com.cybenex.R.styleable.ContactChips_tagTextColor;
    public static final int ContactChips_tagTextSize = com.cybenex.R.styleable.ContactChips_tagTextSize;

    /**
     * Eight indexes, the largest group here; all of them are valid only against a TypedArray built
     * from this exact array.
     */
    public static final int[] CustomSocialChannelView = com.cybenex.R.styleable.CustomSocialChannelView;
    public static final int CustomSocialChannelView_ChannelTitleStyle = com.cybenex.R.styleable.CustomSocialChannelView_ChannelTitleStyle;
    public static final int CustomSocialChannelView_channelMaxWidthPercentage = com.cybenex.R.styleable.CustomSocialChannelView_channelMaxWidthPercentage;
    public static final int CustomSocialChannelView_optionChannelIcon = com.cybenex.R.styleable.CustomSocialChannelView_optionChannelIcon;
    public static final int CustomSocialChannelView_optionChannelIconVisibility = com.cybenex.R.styleable.CustomSocialChannelView_optionChannelIconVisibility;
    public static final int CustomSocialChannelView_optionChannelRightIcon = com.cybenex.R.styleable.CustomSocialChannelView_optionChannelRightIcon;
    public static final int CustomSocialChannelView_optionChannelRightIconVisibility = com.cybenex.R.styleable.CustomSocialChannelView_optionChannelRightIconVisibility;
    public static final int CustomSocialChannelView_optionChannelTitle = com.cybenex.R.styleable.CustomSocialChannelView_optionChannelTitle;
    public static final int CustomSocialChannelView_showChannelBottomDivider = com.cybenex.R.styleable.CustomSocialChannelView_showChannelBottomDivider;

    /**
     * Four slots, each read with one of the ExpandableTextView_ constants that follow against the
     * TypedArray built from this array.
     */
    public static final int[] ExpandableTextView = com.cybenex.R.styleable.ExpandableTextView;
    public static final int ExpandableTextView_animAlphaStart = com.cybenex.R.styleable.ExpandableTextView_animAlphaStart;
    public static final int ExpandableTextView_animDuration = com.cybenex.R.styleable.ExpandableTextView_animDuration;
    public static final int ExpandableTextView_isTextChanged = com.cybenex.R.styleable.ExpandableTextView_isTextChanged;
    public static final int ExpandableTextView_maxCollapsedLines = com.cybenex.R.styleable.ExpandableTextView_maxCollapsedLines;

    /**
     * A group with one attribute still needs its array, because obtainStyledAttributes takes the
     * array and the index only picks a slot in the result.
     */
    public static final int[] MaxWidthPercentRelativeLayout = com.cybenex.R.styleable.MaxWidthPercentRelativeLayout;
    public static final int MaxWidthPercentRelativeLayout_maxWidthPercentage = com.cybenex.R.styleable.MaxWidthPercentRelativeLayout_maxWidthPercentage;

    public static final int[] MultipleFloatingActionButtons = com.cybenex.R.styleable.MultipleFloatingActionButtons;
    public static final int MultipleFloatingActionButtons_direction = com.cybenex.R.styleable.MultipleFloatingActionButtons_direction;

    public static final int[] ReadMoreTextView = com.cybenex.R.styleable.ReadMoreTextView;
    public static final int ReadMoreTextView_trimLines = com.cybenex.R.styleable.ReadMoreTextView_trimLines;

    /**
     * Like the others, the RecognizedUserView_ indexes are meaningful only next to this array.
     */
    public static final int[] RecognizedUserView = com.cybenex.R.styleable.RecognizedUserView;
    public static final int RecognizedUserView_isDeletable = com.cybenex.R.styleable.RecognizedUserView_isDeletable;
    public static final int RecognizedUserView_scroll = com.cybenex.R.styleable.RecognizedUserView_scroll;

    public static final int[] RelativeLayoutWithDynamicWidth = com.cybenex.R.styleable.RelativeLayoutWithDynamicWidth;
    public static final int RelativeLayoutWithDynamicWidth_deductMargin = com.cybenex.R.styleable.RelativeLayoutWithDynamicWidth_deductMargin;
    public static final int RelativeLayoutWithDynamicWidth_width_percent = com.cybenex.R.styleable.RelativeLayoutWithDynamicWidth_width_percent;

    /**
     * Two indexes, both read from the TypedArray produced with this array.
     */
    public static final int[] SelectableRecycleView = com.cybenex.R.styleable.SelectableRecycleView;
    public static final int SelectableRecycleView_isDraggable = com.cybenex.R.styleable.SelectableRecycleView_isDraggable;
    public static final int SelectableRecycleView_isMultiSelect = com.cybenex.R.styleable.SelectableRecycleView_isMultiSelect;

    public static final int[] UserProfileImageView = com.cybenex.R.styleable.UserProfileImageView;
    public static final int UserProfileImageView_avatar_shape = com.cybenex.R.styleable.UserProfileImageView_avatar_shape;
    public static final int UserProfileImageView_border = com.cybenex.R.styleable.UserProfileImageView_border;

    /**
     * Private constructor: the class holds only static fields and is never instantiated.
     */
    private ResStyleable() {
    }
}
