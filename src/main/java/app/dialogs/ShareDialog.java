/*
 * Offers two share choices, external and internal, in a bottom sheet and reports the chosen one to
 * a ShareListener. The listener comes from the host context in onAttach when the host implements
 * ShareListener, or from setListener. onCreateView calls init, which applies the app language,
 * checks that a listener is present and wires each row through a debounced click handler that
 * calls the listener and dismisses the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.helpers.AppUtils;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cybenex.util.Utilities;

public class ShareDialog extends BottomSheetDialogFragment {

    public View view;
    public ShareListener listener;

    public static ShareDialog getInstance() throws Exception {
        return new ShareDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the framework builds the dialog, so that it takes
        // effect.
        setStyle(STYLE_NORMAL, StyleIds.DialogStyle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs when the dialog is shown, so a host that implements ShareListener replaces
        // any listener passed to setListener before that.
        if (context instanceof ShareListener)
            listener = (ShareListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.dialog_share, container, false);
        try {
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return view;
    }

    public final void init() throws Exception {
        AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));

        // Without a listener, the thrown exception is caught and logged by onCreateView; the rows
        // then get no click handlers, and the sheet shows but does nothing when tapped.
        if (listener == null)
            throw new Exception(String.format("%1$s is not Implemented!", ShareDialog.class.getName()));

        RelativeLayout rlExternalShare = view.findViewById(ViewIds.rlExternalShare);
        RelativeLayout rlInternalShare = view.findViewById(ViewIds.rlInternalShare);
        TextView tvInternalShare = view.findViewById(ViewIds.tvInternalShare);
        TextView tvExternalShare = view.findViewById(ViewIds.tvExternalShare);

        rlExternalShare.setOnClickListener(new DebouncedClickListener(new ExternalShareClickListener(this)));
        rlInternalShare.setOnClickListener(new DebouncedClickListener(new InternalShareClickListener(this)));
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onExternalShare();

        void onInternalShare();
    }
}
