/*
 * A horizontal-row widget that inflates a social-channel option layout (a title, an error line, a
 * static icon or a profile avatar, a right caret and a bottom divider) and configures those child
 * views from XML attributes. The constructors that take attributes store the context and then call
 * initView, which inflates the layout, binds the child-view fields and applies the styled values.
 * The context-only constructor skips initView, so the child fields stay null. The setters change
 * text, icons and visibility later, and onMeasure caps the width using the percentage that
 * initView read.
 */
package com.cybenex.socialfeed.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ResStyleable;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

/**
 * <p>
 * This class represent a custom layout for social channel with single textview.
 * </p>
 *
 */
public class CustomSocialChannelView extends LinearLayout {

	public Context mContext;
	public TextView tvOptionsTitle, tvOptionsError;
	public ImageView ivOptionsIcon, ivOptionsRightIcon;
	public View dividerView;

	public UserProfileImageView ivIcon;
	/**
	 * Share of screen width this view may use. initView defaults it to 100, but it stays 0 if
	 * initView never ran, and onMeasure then applies no cap.
	 */
	public int channelMaxWidthPercentage;

	public CustomSocialChannelView(Context context) {

		super(context);
		setContext(context);
	}

	/**
	 * Throws NullPointerException on a null context before storing it; the attribute constructors
	 * catch that, along with any initView failure, and only print the stack trace.
	 */
	private void setContext(Context context) throws NullPointerException {

		if (context == null) {
			throw new NullPointerException();
		}

		try {
			mContext = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initView(AttributeSet attrs) throws Exception {

		LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 0, 0, 0);
		this.setLayoutParams(param);
		this.setOrientation(VERTICAL);

		// Inflated without a parent and then added as the only child, so the findViewById calls
		// below search this inflated tree.
		View view = LinearLayout.inflate(mContext, LayoutIds.layout_option_social_channel, null);

		addView(view);

		tvOptionsTitle = (TextView) this.findViewById(ViewIds.tvOptionsTitle);
		tvOptionsError = (TextView) this.findViewById(ViewIds.tvOptionsError);
		ivOptionsIcon = (ImageView) this.findViewById(ViewIds.ivOptionsIcon);
		ivIcon = (UserProfileImageView) this.findViewById(ViewIds.ivIcon);
		ivOptionsRightIcon = (ImageView) this.findViewById(ViewIds.ivOptionsRightIcon);
		dividerView = this.findViewById(ViewIds.dividerView);

		if (attrs != null) {
			// The last argument is a default style resource that supplies values for attributes
			// absent from the XML; the TypedArray must be recycled, which the finally block does.
			TypedArray a = mContext.obtainStyledAttributes(attrs, ResStyleable.CustomSocialChannelView, 0, StyleIds.Style_Base_Body_Margin);

			try {

				// API 23 and later use the context-free overload and fall back to
				// Style_Base_Body_Margin; older versions fall back to 0.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					tvOptionsTitle.setTextAppearance(a.getResourceId(ResStyleable.CustomSocialChannelView_ChannelTitleStyle, StyleIds.Style_Base_Body_Margin));
				} else {
					tvOptionsTitle.setTextAppearance(mContext, a.getResourceId(ResStyleable.CustomSocialChannelView_ChannelTitleStyle, 0));
				}


				// Icon
				ivOptionsIcon.setImageResource(a.getResourceId(ResStyleable.CustomSocialChannelView_optionChannelIcon, 0));
				if (a.getBoolean(ResStyleable.CustomSocialChannelView_optionChannelIconVisibility, true)) {
					ivOptionsIcon.setVisibility(View.VISIBLE);
				} else {
					ivOptionsIcon.setVisibility(View.GONE);
				}

				// carat
				ivOptionsRightIcon.setImageResource(a.getResourceId(ResStyleable.CustomSocialChannelView_optionChannelRightIcon, DrawableIds.ic_notifications_next));
				if (a.getBoolean(ResStyleable.CustomSocialChannelView_optionChannelRightIconVisibility, true)) {
					ivOptionsRightIcon.setVisibility(View.VISIBLE);
				} else {
					// A hidden caret uses INVISIBLE, so it keeps its space in the row, while the
					// left icon and the divider use GONE.
					ivOptionsRightIcon.setVisibility(View.INVISIBLE);
				}

				// Title
				int titleResId = a.getResourceId(ResStyleable.CustomSocialChannelView_optionChannelTitle, 0);
				// A title is set only when a resource id was given, so the text from the inflated
				// layout otherwise stays.
				if (titleResId != 0) {
					tvOptionsTitle.setText(titleResId);
				}
				channelMaxWidthPercentage = a.getInt(ResStyleable.CustomSocialChannelView_channelMaxWidthPercentage, 100);

				// Divider
				if (a.getBoolean(ResStyleable.CustomSocialChannelView_showChannelBottomDivider, false)) {
					dividerView.setVisibility(View.VISIBLE);
				} else {
					dividerView.setVisibility(View.GONE);
				}

			} finally {
				a.recycle();
			}
		}
	}


	public CustomSocialChannelView(Context context, AttributeSet attrs) {

		super(context, attrs);
		try {
			setContext(context);
			this.initView(attrs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CustomSocialChannelView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		try {
			setContext(context);
			this.initView(attrs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public CustomSocialChannelView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

		super(context, attrs, defStyle, defStyleRes);
		try {
			setContext(context);
			this.initView(attrs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Returns an empty string when the title view was never bound.
	 */
	public String getTitleText() {
		if (this.tvOptionsTitle != null) {
			return tvOptionsTitle.getText().toString();
		}

		return "";
	}


	/**
	 * Load photo profile.
	 */
	public void setProfileIcon(String placeId, String alternateName) {

		// Swaps the static icon for the avatar view. An empty placeId passes two empty strings,
		// and a null or empty alternateName becomes an empty string.
		this.ivIcon.setVisibility(View.VISIBLE);
		this.ivOptionsIcon.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(placeId)) {

			if (!TextUtils.isEmpty(alternateName)) {
				ivIcon.setAvatar(placeId, alternateName);
			} else {
				ivIcon.setAvatar(placeId, "");
			}

		} else {
			ivIcon.setAvatar("", "");
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);

		// Check the max width
		int maxWidth = (Utilities.getScreenWidth() * channelMaxWidthPercentage / 100);

		if (maxWidth > 0 && maxWidth < width) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	/**
	 * A null or empty message hides the error line instead of showing blank text.
	 */
	public void setErrorMessage(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)) {
			this.tvOptionsError.setVisibility(View.VISIBLE);
			this.tvOptionsError.setText(errorMessage);
		} else {
			this.tvOptionsError.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the same visibility to both the avatar and the static icon, skipping whichever is
	 * unbound.
	 */
	public void setIvIconVisibility(int visibility) {
		if (ivIcon != null) {
			ivIcon.setVisibility(visibility);
		}
		if (ivOptionsIcon != null) {
			ivOptionsIcon.setVisibility(visibility);
		}
	}

	public void setNextButtonVisibility(int visibility) {
		ivOptionsRightIcon.setVisibility(visibility);
	}


	public void setTitle(String title) {
		if (tvOptionsTitle != null) {
			tvOptionsTitle.setText(title);
		}
	}

	/**
	 * Uses the same API-level split as initView, which picks between the two setTextAppearance
	 * overloads.
	 */
	public void setTitleTextAppearance(int resId) {
		if (this.tvOptionsTitle != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				tvOptionsTitle.setTextAppearance(resId);
			} else {
				tvOptionsTitle.setTextAppearance(mContext, resId);
			}
		}
	}
}
