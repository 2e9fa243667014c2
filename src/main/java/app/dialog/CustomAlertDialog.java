/*
 * Confirmation dialog with an optional title and description and cancel and continue buttons; it
 * cannot be dismissed by the back key or an outside touch. A constructor stores the texts,
 * listener and button options; onCreate then inflates the layout, sizes the window, finds the
 * views in initViews and fills them in populateViews. Each button gets a listener object holding
 * this dialog, which reads the public listener field when clicked, calls it and dismisses the
 * dialog. Because those fields are read at click time, changing listener after show still takes
 * effect.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

public class CustomAlertDialog extends Dialog {

    public Activity context;
    public TextView titleView, descriptionView;
    public ConfirmDialogListener listener;

    public String title, description;
    /**
     * Defaults to true, so the shorter constructor always shows the cancel button.
     */
    public boolean showCancel = true;

    public Button btnCancel, btnContinue, btnSingleOk;
    public Button remindLaterButton;
    public LinearLayout llOkCancel;

    /**
     * Leaves continueText and cancelText null, so the buttons fall back to the yes and no string
     * resources.
     */
    public CustomAlertDialog(Activity activity, String title, String description, ConfirmDialogListener listener) {
        super(activity);
        setContext(activity);
        this.listener = listener;
        this.title = title;
        this.description = description;
    }

    /**
     * Must run after setContentView, because findViewById searches only the inflated layout; the
     * single-OK button is hidden so that only the two-button row shows.
     */
    public final void initViews() {
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        descriptionView = (TextView) findViewById(ViewIds.tvDescription);
        llOkCancel = (LinearLayout) findViewById(ViewIds.llOkCancel);
        btnSingleOk = (Button) findViewById(ViewIds.btnSingleOk);
        remindLaterButton = (Button) findViewById(ViewIds.btnRemindLater);
        btnCancel = (Button) findViewById(ViewIds.btnCancel);
        btnContinue = (Button) findViewById(ViewIds.btnOk);
        btnSingleOk.setVisibility(View.GONE);
    }

    /**
     * Requires initViews first, since every view field it touches is set there.
     */
    public final void populateViews() {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view instead
        // of showing an empty line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else
            descriptionView.setVisibility(View.GONE);

        if (showCancel)
            btnCancel.setVisibility(View.VISIBLE);
        else
            btnCancel.setVisibility(View.GONE);

        // A null or empty continueText falls back to the yes resource; for example, the
        // four-argument constructor always shows yes and no labels.
        if (!TextUtils.isEmpty(continueText))
            btnContinue.setText(continueText);
        else
            btnContinue.setText(context.getString(StringResources.yes));

        if (!TextUtils.isEmpty(cancelText))
            btnCancel.setText(cancelText);
        else
            btnCancel.setText(context.getString(StringResources.no));

        // New listener objects are attached on every populate; each holds this dialog and reads
        // its listener field only when clicked.
        btnCancel.setOnClickListener(new CancelClickListener(this));
        btnContinue.setOnClickListener(new ContinueClickListener(this));
    }

    /**
     * Reads the display size through the Activity's window manager, so it relies on setContext
     * having stored an Activity.
     */
    public int getScreenWidth() {
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects requesting a window feature
        // once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.he_custom_alert_dialog);
        // After this, only the two buttons can close the dialog, which guarantees that one
        // listener outcome fires.
        setCancelable(false);
        // Width is 90% of the screen, truncated to int; for example, a 1080 px wide screen gives
        // 972 px, and the height wraps the content.
        this.getWindow().setLayout((int) (getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        populateViews();
    }

    /**
     * Stores the context only when it is an Activity; any other Context leaves the field as it
     * was.
     */
    public final void setContext(Context context) {
        try {
            if (context instanceof Activity)
                this.context = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String continueText, cancelText;

    /**
     * Full constructor that also sets cancel visibility and custom button labels; null labels
     * still fall back to the yes and no resources.
     */
    public CustomAlertDialog(Activity activity, String title, String description,
                             ConfirmDialogListener listener, boolean showCancel,
                             String continueText, String cancelText) {
        super(activity);
        setContext(activity);
        this.listener = listener;
        this.title = title;
        this.description = description;
        this.showCancel = showCancel;
        this.continueText = continueText;
        this.cancelText = cancelText;
    }
}
