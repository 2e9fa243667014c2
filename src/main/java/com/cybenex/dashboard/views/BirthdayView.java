/*
 * Renders a birthday card with a label and a recognized-user list, driven by a
 * BirthdayAnniversaryPresenter. loadContent creates the presenter, handing it this view as
 * ContentListener and the given RefreshListener, then calls showContent; the presenter's
 * view-facing calls land in bindContent and setCompactView. Clicks on the card or on a listed user
 * are forwarded to the presenter, and exceptions from setup or clicks are logged, not rethrown.
 */
package com.cybenex.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.birthday.BirthdayAnniversaryPresenter;
import app.feed.adapters.RecognizedUserAdapter;
import app.feed.callback.ContentListener;
import app.listeners.RefreshListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import app.ui.FontLoader;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.util.Utilities;

public class BirthdayView extends RelativeLayout implements View.OnClickListener, ContentListener, RecognizedUserAdapter.OnUserItemClickListener {


    public RelativeLayout birthdayLayout;
    public TextView tvBirthday;
    public RecognizedUserView recognizedUserView;
    public BirthdayAnniversaryPresenter presenter;
    public View upperView;
    public View lowerView;


    public BirthdayView(Context context) {
        this(context, null);
    }

    public BirthdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chain ends here. init runs inside try, so an inflation or lookup error
     * leaves a constructed but partly wired view and only a log entry.
     */
    public BirthdayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            init(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Must run before any click is handled, since onClick and onItemClick use the presenter
     * assigned here; each call swaps in a new presenter.
     */
    public void loadContent(boolean compactView, Content content, RefreshListener listener) throws Exception {
        presenter = new BirthdayAnniversaryPresenter(compactView, this, listener, content);
        presenter.showContent();

    }

    /**
     * Inflates view_birthday into this layout and caches its children by id; the upper and lower
     * spacers are later toggled by setCompactView.
     */
    public final void init(Context context) throws Exception {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(LayoutIds.view_birthday, this);

        birthdayLayout = (RelativeLayout) root.findViewById(ViewIds.rlBirthday);
        tvBirthday = (TextView) root.findViewById(ViewIds.tvBirthday);
        upperView = root.findViewById(ViewIds.upperView);
        lowerView = root.findViewById(ViewIds.lowerView);
        recognizedUserView = (RecognizedUserView) root.findViewById(ViewIds.rvVerticalUserList);
        // Clicks are wrapped by DebouncedClickListener before reaching onClick.
        birthdayLayout.setOnClickListener(new DebouncedClickListener(this));
        tvBirthday.setTypeface(FontLoader.getInstance().loadRobotoRegularFont(getContext()));
    }

    /**
     * Ignores clicks from any view other than birthdayLayout; a null presenter raises an exception
     * that the catch logs.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == birthdayLayout) {

                presenter.notifyAnniversaries();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void bindContent(Content content) throws Exception {
        // Uses the BIRTHDAY display type, colors the list white and registers this view so user
        // taps arrive in onItemClick.
        recognizedUserView.setUsersLimited(getContext().getResources().getColor(ColorResources.white), RecognizedUserView.DisplayType.BIRTHDAY, this, content.getUsers(), content.getCount());
    }

    @Override
    public void setCompactView(boolean compactView) throws Exception {
        // Example: compactView true sets both spacers GONE and the card shrinks; false sets them
        // INVISIBLE, keeping their height as blank space.
        if (compactView) {
            upperView.setVisibility(GONE);
            lowerView.setVisibility(GONE);
        } else {
            upperView.setVisibility(INVISIBLE);
            lowerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every user tap, whichever position, makes the same presenter call as a card click.
     */
    @Override
    public void onItemClick(int position, UserData userData) {
        try {
            presenter.notifyAnniversaries();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
