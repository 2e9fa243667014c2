/*
 * Shows an anniversary card: a tappable layout with a label and a list of recognized users. The
 * host calls loadContent, which builds a BirthdayAnniversaryPresenter with this view as its
 * ContentListener and asks it to show the content; bindContent and setCompactView are the
 * ContentListener methods that fill the user list and adjust spacing. Taps on the card and on any
 * listed user both go back to the presenter. Failures during construction and clicks are logged
 * rather than thrown.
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

public class AnniversaryView extends RelativeLayout implements ContentListener, View.OnClickListener, RecognizedUserAdapter.OnUserItemClickListener {

    public RelativeLayout anniversaryLayout;
    public TextView tvAnniversary;
    public RecognizedUserView recognizedUserView;
    public BirthdayAnniversaryPresenter presenter;
    public View upperView;
    public View lowerView;

    public AnniversaryView(Context context) {
        this(context, null);
    }

    public AnniversaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnniversaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors funnel here; if init throws, the error is only logged and the view still
     * exists with whichever child fields were assigned before the failure.
     */
    public AnniversaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            init(context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Replaces any earlier presenter, so later clicks go to the presenter built for the latest
     * content.
     */
    public void loadContent(boolean compactView, Content content, RefreshListener listener) throws Exception {
        presenter = new BirthdayAnniversaryPresenter(compactView, this, listener, content);
        presenter.showContent();
    }


    /**
     * Inflating with this view as root attaches the layout's children directly to it, and the
     * lookups below search that inflated tree.
     */
    public final void init(Context context) throws Exception {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(LayoutIds.view_anniversary, this);
        anniversaryLayout = (RelativeLayout) root.findViewById(ViewIds.rlAnniversary);
        tvAnniversary = (TextView) root.findViewById(ViewIds.tvAnniversary);
        recognizedUserView = (RecognizedUserView) root.findViewById(ViewIds.rvVerticalUserList);
        upperView = root.findViewById(ViewIds.upperView);
        lowerView = root.findViewById(ViewIds.lowerView);
        // Card taps reach onClick through a DebouncedClickListener wrapping this view.
        anniversaryLayout.setOnClickListener(new DebouncedClickListener(this));
        tvAnniversary.setTypeface(FontLoader.getInstance().loadRobotoRegularFont(getContext()));
    }

    /**
     * Calls the presenter only for the card layout; before loadContent the presenter is null and
     * the resulting exception is caught and logged.
     */
    @Override
    public void onClick(View v) {
        try {
            if (anniversaryLayout == v) {
                presenter.notifyBirthdays();
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void bindContent(Content content) throws Exception {
        // Passes white as the color, the ANNIVERSARY display type, this view for item clicks, and
        // the content's users and count.
        recognizedUserView.setUsersLimited(getContext().getResources().getColor(ColorResources.white), RecognizedUserView.DisplayType.ANNIVERSARY, this, content.getUsers(), content.getCount());
    }

    @Override
    public void setCompactView(boolean compactView) throws Exception {
        // Compact mode collapses the spacer views with GONE so they take no room; otherwise
        // INVISIBLE hides them but keeps their space.
        if (compactView) {
            upperView.setVisibility(GONE);
            lowerView.setVisibility(GONE);
        } else {
            upperView.setVisibility(INVISIBLE);
            lowerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Any user in the list, whatever its position, triggers the same presenter call as tapping the
     * card.
     */
    @Override
    public void onItemClick(int position, UserData userData) {
        try {
            presenter.notifyBirthdays();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
