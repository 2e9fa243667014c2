/*
 * Themes the dashboard's interaction toolbar once an upstream Completable finishes. The
 * subscription goes to the shared DisposableManager, and the work happens in onComplete. In
 * onComplete the toolbar becomes the action bar when the host is a DashboardActivity. Then the
 * status bar, toolbar, detail strip and title are colored from the static ThemeUtils values, with
 * resource fallbacks when a value is 0. The optional user icon gets a debounced
 * ProfileImageClickListener, which reaches back into this observer's fragment field.
 */
package app.theme;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources2.ViewIds;
import app.rx.DisposableManager;
import app.base.ui.BaseFragment;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import app.resources2.ColorResources;

public final class DashboardToolbarObserver implements CompletableObserver {

    public final BaseFragment fragment;
    public final Toolbar toolbar;
    public final String title;

    public DashboardToolbarObserver(BaseFragment fragment, Toolbar toolbar, String title) {
        this.fragment = fragment;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is handed to the shared manager instead of being kept in this observer.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        try {
            // instanceof is false when getActivity() returns null, for example when the fragment
            // is detached. In that case the action bar and status bar are left alone, but the
            // toolbar views below are still styled.
            if (fragment.getActivity() instanceof DashboardActivity) {
                DashboardActivity activity = (DashboardActivity) fragment.getActivity();
                if (activity != null) {
                    activity.setSupportActionBar(toolbar);

                    // setStatusBarColor only exists from API 21 (Lollipop), so older devices keep
                    // their default status bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Zero means no theme color is set. A color whose int value is 0 (fully
                        // transparent black) therefore falls back to social_feed_username_color
                        // instead of being applied.
                        if (ThemeUtils.primaryColor != 0) {
                            activity.getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                        } else {
                            activity.getWindow().setStatusBarColor(fragment.getResources().getColor(ColorResources.social_feed_username_color));
                        }
                    }
                }
            }

            // Both rlInteractionDetails and tvInteractionTitle are used without null checks, so
            // the toolbar layout must contain them. The user image is optional and checked before
            // use.
            RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);
            TextView titleTextView = toolbar.findViewById(ViewIds.tvInteractionTitle);
            ImageView ivToolbarUser = toolbar.findViewById(ViewIds.ivToolbarUser);

            rlInteractionDetails.setVisibility(View.VISIBLE);

            // A null or empty title leaves the TextView's current text in place.
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }

            if (ThemeUtils.primaryColor != 0) {
                toolbar.setBackgroundColor(ThemeUtils.primaryColor);
                rlInteractionDetails.setBackgroundColor(ThemeUtils.primaryColor);
            } else {
                toolbar.setBackgroundColor(fragment.getResources().getColor(ColorResources.social_feed_username_color));
                rlInteractionDetails.setBackgroundColor(fragment.getResources().getColor(ColorResources.social_feed_username_color));
            }

            // The title text color falls back to white when ThemeUtils.toolbarTextColor is 0.
            if (ThemeUtils.toolbarTextColor != 0) {
                titleTextView.setTextColor(ThemeUtils.toolbarTextColor);
            } else {
                titleTextView.setTextColor(fragment.getResources().getColor(android.R.color.white));
            }

            if (ivToolbarUser != null) {
                // The icon appears only when the logged-in flag is set and a current user exists.
                // Otherwise it is GONE and takes no space.
                if (AppSettings.isUserLoggedIn && AppSettings.currentUser != null) {
                    ivToolbarUser.setVisibility(View.VISIBLE);
                    ivToolbarUser.setColorFilter(ThemeUtils.toolbarTextColor);
                    // Taps pass through DebouncedClickListener before reaching
                    // ProfileImageClickListener, which uses this observer's fragment.
                    ivToolbarUser.setOnClickListener(new DebouncedClickListener(new ProfileImageClickListener(DashboardToolbarObserver.this)));
                } else {
                    ivToolbarUser.setVisibility(View.GONE);
                }

            }
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors are caught and logged. Any other runtime exception,
            // such as a missing view id, propagates out of onComplete.
            Utilities.Log(e);
        }
     }

    /**
     * Upstream errors are swallowed: the toolbar stays unstyled and nothing is logged.
     */
    @Override
    public void onError(Throwable e) {

    }
}
