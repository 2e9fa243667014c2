/*
 * Styles an interaction header toolbar once an upstream Completable completes. It sets the title,
 * colors the toolbar, strip and text from ThemeUtils, and fills one avatar slot from imageUrl. Any
 * theme color of 0 falls back to a resource. The layout decides the avatar style: a plain
 * ImageView with id ivInteractionHeader takes precedence, otherwise a UserProfileImageView with id
 * ivSocialChannelImage is used. The status bar is colored through a cast of the Context to
 * AppCompatActivity.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.rx.DisposableManager;
import app.helpers.ImageLoader;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class InteractionHeaderObserver implements CompletableObserver {

    public final Toolbar toolbar;
    public final String title;
    public final Context context;
    public final String imageUrl;
    public final boolean hideName;

    public InteractionHeaderObserver(Toolbar toolbar, String title, Context context, String imageUrl, boolean hideName) {
        this.toolbar = toolbar;
        this.title = title;
        this.context = context;
        this.imageUrl = imageUrl;
        this.hideName = hideName;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is handed to the shared DisposableManager.
        DisposableManager.add(d);
    }

    @Override
    public void onComplete() {
        try {
            // The strip and title views are required and used without null checks. The two avatar
            // views are optional and may be null depending on the layout.
            RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);
            TextView titleTextView = toolbar.findViewById(ViewIds.tvInteractionTitle);
            ImageView ivHeaderUser = toolbar.findViewById(ViewIds.ivInteractionHeader);
            UserProfileImageView ivSocialChannelImage = toolbar.findViewById(ViewIds.ivSocialChannelImage);

            rlInteractionDetails.setVisibility(View.VISIBLE);

            // An empty or null title leaves the existing title text.
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }

            // Toolbar and strip share one background: the theme primary color, or
            // social_feed_username_color when it is 0.
            if (ThemeUtils.primaryColor != 0) {
                toolbar.setBackgroundColor(ThemeUtils.primaryColor);
                rlInteractionDetails.setBackgroundColor(ThemeUtils.primaryColor);
            } else {
                toolbar.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                rlInteractionDetails.setBackgroundColor(context.getResources().getColor(ColorResources.social_feed_username_color));
            }

            // The title text uses toolbarTextColor, or white when that value is 0.
            if (ThemeUtils.toolbarTextColor != 0) {
                titleTextView.setTextColor(ThemeUtils.toolbarTextColor);
            } else {
                titleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
            }

            // When the layout has ivInteractionHeader, the social channel view below is never
            // touched, even if it is also present.
            if (ivHeaderUser != null) {
                // An empty or null URL hides the image instead of loading a placeholder.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ivHeaderUser.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithContentPlaceholder(context, imageUrl, ivHeaderUser);
                } else {
                    ivHeaderUser.setVisibility(View.GONE);
                }
            } else if (ivSocialChannelImage != null) {
                // hideName hides the channel avatar entirely. When it is false, the avatar is set
                // even if imageUrl is empty, using a name taken from the title.
                if (!hideName) {
                    ivSocialChannelImage.setAvatar(Utilities.getName(title, ""), imageUrl);
                    ivSocialChannelImage.setVisibility(View.VISIBLE);
                } else {
                    ivSocialChannelImage.setVisibility(View.GONE);
                }
            }

            // API 21+ only. The cast requires an AppCompatActivity and throws ClassCastException
            // otherwise, which the catch below does not handle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ThemeUtils.primaryColor != 0) {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(ThemeUtils.primaryColor);
                } else {
                    ((AppCompatActivity) context).getWindow().setStatusBarColor(context.getResources().getColor(ColorResources.social_feed_username_color));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors are caught and logged.
            Utilities.Log(e);
        }
    }

    /**
     * Upstream errors are silently dropped.
     */
    @Override
    public void onError(Throwable e) {

    }
}
