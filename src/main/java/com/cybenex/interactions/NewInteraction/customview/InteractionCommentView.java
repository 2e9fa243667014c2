/*
 * Compound view that inflates a comment layout into itself, holding a label and a text input whose
 * border is tinted with the theme's button colour. Callers read the typed text through getComment
 * and may swap in other label or input views through the setters.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.BaseActivity;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

public class InteractionCommentView extends RelativeLayout {
    public Context context;
    public TextView tvCommentLabel;
    public EditText etAnswerInput;

    public InteractionCommentView(Context context) {
        this(context, null);
    }

    public InteractionCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractionCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public InteractionCommentView(Context con, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(con, attrs, defStyleAttr, defStyleRes);
        // setContext runs first, but init uses the constructor argument directly, so inflation
        // does not depend on the stored field.
        setContext(con);
        init(con);
    }

    /**
     * Stores the context only when it is a BaseActivity; for any other context the field stays
     * null.
     */
    private void setContext(Context con) {
        try {
            if (con instanceof BaseActivity)
                this.context = (BaseActivity) con;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getComment() {
        // Trims surrounding whitespace, so "  ok " gives "ok" and an all-blank input gives an
        // empty string; it needs init to have found the input view.
        return etAnswerInput.getText().toString().trim();
    }

    public EditText getEtAnswerInput() {
        return etAnswerInput;
    }

    public TextView getTvCommentLabel() {
        return tvCommentLabel;
    }

    public final void init(Context con) {
        try {
            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating with this as root attaches the layout's views to this view, so the lookups
            // below search that layout.
            View view = inflater.inflate(LayoutIds.layout_interaction_comment_view, this);
            tvCommentLabel = view.findViewById(ViewIds.tvCommentLabel);
            etAnswerInput = view.findViewById(ViewIds.etAnswerInput);
            ThemeUtils.setBorderColor(etAnswerInput, ThemeUtils.getButtonBackgroundColor(con));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setEtAnswerInput(EditText etAnswerInput) {
        this.etAnswerInput = etAnswerInput;
    }

    public void setTvCommentLabel(TextView tvCommentLabel) {
        this.tvCommentLabel = tvCommentLabel;
    }
}
