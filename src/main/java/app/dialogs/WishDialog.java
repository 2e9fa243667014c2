/*
 * Lets the user write a wish for another user in a bottom sheet that shows that user's name, title
 * and avatar, and hands the trimmed text to a WishListener. The user travels in the arguments
 * bundle, and the listener comes from the host context in onAttach or from setListener.
 * onCreateView calls init, which binds and themes the views, wires the send button, attaches a
 * WishTextWatcher and fills in the user. The watcher drives the character counter and the send
 * button as the text changes, while showLoading and hideLoading swap the send button with a
 * progress bar and lock or unlock the input.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.AppUtils;
import app.ui.DebouncedClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.util.Utilities;

public class WishDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public View view;
    public EditText commentInput;
    public UserData user;
    public UserProfileImageView avatarView;
    /**
     * countText, like sendButton, is written directly by WishTextWatcher.
     */
    public TextView titleText, usernameText, countText;
    public Button sendButton;
    public WishListener listener;
    public ProgressBar progressBar;

    public static WishDialog newInstance(UserData user) {

        WishDialog dialog = new WishDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_user", user);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WishListener) {
            listener = (WishListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, user stays null and bindUser leaves the user views untouched.
        if (getArguments() != null) {
            user = getArguments().getParcelable("extra_user");
        }

        setStyle(STYLE_NORMAL, StyleIds.DialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.dialog_wish, container, false);
        try {
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return view;
    }

    public final void bindUser() throws Exception {
        if (user != null) {
            usernameText.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()));
        }
        // The title view is made visible only for a non-empty title; otherwise it keeps the
        // layout's visibility.
        if (user != null && !TextUtils.isEmpty(user.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(user.getTitle());
        }
        if (user != null)
            avatarView.setAvatar(Utilities.getName(user.getFirstName(), user.getLastName()), user.getImageUrl());
    }

    public final void init() throws Exception {
        progressBar = view.findViewById(ViewIds.progress);
        commentInput = view.findViewById(ViewIds.etComment);
        titleText = view.findViewById(ViewIds.tvTitle);
        usernameText = view.findViewById(ViewIds.tvUsername);
        avatarView = view.findViewById(ViewIds.ivUser);
        countText = view.findViewById(ViewIds.tvCount);
        sendButton = view.findViewById(ViewIds.ivSend);

        ThemeUtils.setBackgroundAndTextColor(sendButton,
                ThemeUtils.getButtonBackgroundColor(getActivity()),
                ThemeUtils.getButtonForegroundColor(getActivity()));

        sendButton.setOnClickListener(new DebouncedClickListener(this));

        // The hint is the wish string, a space and the recipient's first name. This line needs
        // user to be set; if user is null, the exception ends init here and is logged by
        // onCreateView, before the watcher and bindUser are reached.
        String hint = getContext().getResources().getString(StringResources.wish) + " " + user.getFirstName();
        commentInput.setHint(hint);
        // The watcher writes back into this dialog's countText and sendButton, so both must be
        // bound above before it is attached.
        commentInput.addTextChangedListener(new WishTextWatcher(this));
        bindUser();
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == sendButton) {
                // Text that is non-empty but only whitespace raises an alert instead of being
                // sent: "   " has length 3 but trims to 0. Anything else is sent trimmed, so " hi
                // " arrives as "hi".
                if (commentInput.getText().toString().length() > 0 && commentInput.getText().toString().trim().length() == 0) {
                    AppUtils.showAlertDialog(getContext(), getContext().getResources().getString(StringResources.error), getContext().getResources().getString(StringResources.error_empty_space_wish),getContext().getResources().getString(StringResources.ok),"");
                } else {
                    // Exceptions from the listener are caught below and logged.
                    listener.onWishSubmitted(commentInput.getText().toString().trim());
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void showLoading() {
        try {
            // While loading shows, the send button is hidden and the input is disabled, so the
            // text can be neither edited nor sent again.
            progressBar.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            commentInput.setEnabled(false);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void hideLoading() {
        try {
            progressBar.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            commentInput.setEnabled(true);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void setListener(WishListener listener) {
        this.listener = listener;
    }

    public interface WishListener {
        void onWishSubmitted(String text) throws Exception;
    }
}
