/*
 * The constructor builds the whole cell in code: a 64 dp circle frame holding a centred 32 dp
 * icon, a two-line title 8 dp below it, and 12 dp padding around both. bindAction fills the cell
 * from one NotificationCampaignAction and keeps the listener, action and position for later.
 * onClick then reads the action's type string and calls the matching ActionGridListener method.
 * The view is its own click listener, so the whole cell is the tap target.
 */
package com.cybenex.notifications.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenex.app.model.AppReferral;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;
import com.cybenex.socialfeed.models.FeedVideoItem;

import app.helpers.ImageLoader;

/**
 * One campaign action as a grid cell: a coloured circle with the action's icon (or its image), and
 * its title underneath. A tap hands the action's payload to the ActionGridListener by type.
 */
public class ActionGridView extends LinearLayout implements View.OnClickListener {

    /**
     * Told which campaign action was tapped, with its payload.
     */
    public interface ActionGridListener {
        void onAppMenuClicked(AppMenu appMenu);

        void onWeblinkClicked(Weblink webLink);

        void onScanClicked(ARScan scanItem);

        void onVideoClicked(FeedVideoItem videoItem);

        void onReferralClicked(AppReferral appReferral);
    }

    private final FrameLayout circle;
    private final ImageView icon;
    private final TextView title;
    private ActionGridListener listener;
    private NotificationCampaignAction action;
    /**
     * -1 until bindAction runs; getPosition returns whatever position was passed last.
     */
    private int position = -1;

    public ActionGridView(Context context) {
        this(context, null);
    }

    public ActionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        circle = new FrameLayout(context);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        circle.addView(icon, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER));
        addView(circle, new LayoutParams(dp(64), dp(64)));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(8);
        addView(title, titleParams);
        setOnClickListener(this);
    }

    public void bindAction(ActionGridListener listener, NotificationCampaignAction action, int position) {
        this.listener = listener;
        this.action = action;
        this.position = position;
        // The listener and position are kept even for a null action, but the cell's content is
        // left as it was and taps are ignored.
        if (action == null) {
            return;
        }
        // buildDisplay runs before the title, circle, image and icon are read from the action.
        action.buildDisplay(getContext(), action);
        title.setText(action.getTitle());
        // A zero resource leaves the circle's current background in place.
        if (action.getCircleResource() != 0) {
            circle.setBackgroundResource(action.getCircleResource());
        }
        // A non-empty image url takes precedence over the icon resource; with neither, the icon is
        // not touched.
        if (!TextUtils.isEmpty(action.getImageUrl())) {
            ImageLoader.getInstance().loadInto(getContext(), action.getImageUrl(), icon);
        } else if (action.getIconResource() != 0) {
            icon.setImageResource(action.getIconResource());
        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener, an action or a type.
        if (listener == null || action == null || TextUtils.isEmpty(action.getType())) {
            return;
        }
        // Each type string selects one listener method and one payload getter. The payload goes
        // out exactly as the getter returns it, and an unknown type is ignored.
        switch (action.getType()) {
            case "app-menu":
                listener.onAppMenuClicked(action.getAppMenu());
                break;
            case "web-link":
                listener.onWeblinkClicked(action.getWebLink());
                break;
            case "scan":
                listener.onScanClicked(action.getScan());
                break;
            case "video":
                listener.onVideoClicked(action.getVideo());
                break;
            case "app-referral":
                listener.onReferralClicked(action.getAppReferral());
                break;
            default:
                break;
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the current density, truncating the result; at density 2.0,
        // dp(12) is 24 px, and at 1.5, dp(32) is 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
