/*
 * Bottom sheet for flagging a comment, a user or other content with an optional written reason.
 * newInstance stores the target kind in the arguments, onCreate reads it back, and init picks the
 * title and message text from it. init also binds the views, themes the send button and attaches a
 * debounced click handler and the CommentCounterWatcher. Pressing send hands the trimmed comment
 * to a FlagListener, which comes from the host context in onAttach or from setListener.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helpers.AppUtils;
import app.model3.ReportTarget;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.util.Utilities;

public class FlagDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Bound in init; the watcher reads countView and sendButton through the static getters further
     * down.
     */
    public EditText commentInput;
    public TextView countView;
    public Button sendButton;
    public FlagListener listener;
    public View view;
    public TextView titleView;
    public TextView messageView;
    /**
     * Stays null when the dialog has no arguments, which selects the generic flag wording in init.
     */
    public ReportTarget flagModule;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement FlagListener leaves the field unset, so setListener must
        // supply one before send is pressed.
        if (context instanceof FlagListener) {
            listener = (FlagListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string under "extra_module" must be the exact name of a ReportTarget constant, or
        // valueOf throws.
        if (getArguments() != null)
            flagModule = ReportTarget.valueOf(getArguments().getString("extra_module"));

        setStyle(0, StyleIds.DialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.dialog_flag, container, false);

        // A failure while binding views is logged and the view is still returned, possibly only
        // partly set up.
        try {
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return view;
    }

    public final void init() throws Exception {
        titleView = view.findViewById(ViewIds.tvTitle);
        messageView = view.findViewById(ViewIds.tvMessage);
        commentInput = view.findViewById(ViewIds.etComment);
        countView = view.findViewById(ViewIds.tvCount);
        sendButton = view.findViewById(ViewIds.ivSend);

        ThemeUtils.setBackgroundAndTextColor(sendButton, ThemeUtils.getButtonBackgroundColor(getActivity()), ThemeUtils.getButtonForegroundColor(getActivity()));

        // COMMENT and USER get their own title and message; null or any other target gets the
        // generic report text.
        if (flagModule != null && flagModule == ReportTarget.COMMENT) {
            titleView.setText(getResources().getString(StringResources.flag_comment));
            messageView.setText(getResources().getString(StringResources.alert_message_comment_flag));
        } else if (flagModule != null && flagModule == ReportTarget.USER) {
            titleView.setText(getResources().getString(StringResources.flag_user));
            messageView.setText(getResources().getString(StringResources.alert_message_user_flag));
        } else {
            titleView.setText(getResources().getString(StringResources.flag_report));
            messageView.setText(getResources().getString(StringResources.alert_message_flag));
        }

        // Clicks reach onClick below through DebouncedClickListener.
        sendButton.setOnClickListener(new DebouncedClickListener(this));
        commentInput.addTextChangedListener(new CommentCounterWatcher(this));
    }

    @Override
    public void onClick(View v) {

        try {
            if (v == sendButton) {
                // Text made only of whitespace, such as "   ", shows an error alert and keeps the
                // sheet open. Truly empty text passes and is submitted as "".
                if (commentInput.getText().toString().length() > 0 && commentInput.getText().toString().trim().length() == 0) {
                    AppUtils.showAlertDialog(getContext(), getContext().getResources().getString(StringResources.error), getContext().getResources().getString(StringResources.error_empty_flag),
                            getContext().getResources().getString(StringResources.ok), "");
                } else {
                    dismiss();
                    // The listener receives the trimmed text; an exception it throws is caught and
                    // logged below.
                    listener.onFlagSubmitted(commentInput.getText().toString().trim());
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }


    public void setListener(FlagListener listener) {
        this.listener = listener;
    }

    /**
     * The target kind travels in the fragment arguments, which Android keeps when it recreates the
     * fragment, instead of in a field.
     */
    public static FlagDialog newInstance(ReportTarget module) {
        FlagDialog dialog = new FlagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_module", module.toString());
        dialog.setArguments(bundle);
        return dialog;
    }

    public static TextView getCountView(FlagDialog flagDialog) {
        return flagDialog.countView;
    }

    public static Button getSendButton(FlagDialog flagDialog) {
        return flagDialog.sendButton;
    }

    public interface FlagListener {
        void onFlagSubmitted(String comments) throws Exception;
    }
}
