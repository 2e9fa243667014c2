/*
 * Shows one profile attribute as a row with a title and content text. The constructor rejects a
 * null context, stores it, and then runs init. init gives this view full width and wrap-content
 * height, sets vertical orientation, inflates layout_user_attribute_details, binds its views and
 * hides the next arrow. setData then copies the attribute's label and text value into the bound
 * views.
 */
package com.cybenex.users.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class UserAttributeDetailsView extends LinearLayout {

    public View view;
    public Context mContext;
    public TextView tvTextTitle, tvTextContent, tvErrorMessage;
    public View viewSeperator;
    public ImageView ivNext;

    public UserAttributeDetailsView(Context context) {
        super(context);
        setContext(context);
        init();
    }

    /**
     * Throws before anything is inflated, so init never runs with a null context.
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

    public final void init() {
        try {
            // Sets params on this view itself; a parent that adds this view with its own params
            // replaces them.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            setLayoutParams(layoutParams);
            setOrientation(LinearLayout.VERTICAL);

            view = inflate(mContext, LayoutIds.layout_user_attribute_details, null);
            if (view != null) {
                tvTextTitle = (TextView) view.findViewById(ViewIds.tvTextTitle);
                tvTextContent = (TextView) view.findViewById(ViewIds.tvTextContent);
                ivNext = (ImageView) view.findViewById(ViewIds.ivNext);

                viewSeperator = view.findViewById(ViewIds.viewSeperator);
                tvErrorMessage = view.findViewById(ViewIds.tvErrorMessage);
                // The next arrow is always hidden right after binding; nothing else in this view
                // shows it again.
                ivNext.setVisibility(View.GONE);

            }
            addView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early on null input. The title is shown only for a non-empty label, otherwise it is
     * GONE. The content view is always made visible, but its text is replaced only for a non-empty
     * value, so an empty value leaves the earlier text in place.
     */
    public void setData(UserProfileAttribute userProfileAttribute) {
        if (userProfileAttribute == null)
            return;
        try {

            if (tvTextTitle != null) {
                if (!TextUtils.isEmpty(userProfileAttribute.getAttributeLabel())) {
                    tvTextTitle.setVisibility(VISIBLE);
                    tvTextTitle.setText(userProfileAttribute.getAttributeLabel());
                } else {
                    tvTextTitle.setVisibility(GONE);
                }

            }

            if (tvTextContent != null) {
                tvTextContent.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(userProfileAttribute.getTextValue())) {
                    tvTextContent.setVisibility(VISIBLE);
                    tvTextContent.setText(userProfileAttribute.getTextValue());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
