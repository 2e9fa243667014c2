/*
 * Bottom sheet where the user enters a points amount, optionally checked against an available
 * balance. newInstance packs the added points, user count and total into the arguments, and
 * onCreate unpacks them. bindViews fills the views, works out the first deduction and error state,
 * and attaches RangeInputFilter and PointsTextWatcher only when a total is given. Done runs
 * through DoneClickListener, which dismisses the sheet and calls submitPoints, which passes the
 * number to the PointsListener taken from the host context.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import com.cybenex.util.Utilities;

public class PointsDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public TextView mTxtPointsMessageLabel;
    public TextView mTxtErrorMessage;
    /**
     * Null when the host context does not implement PointsListener; the failed cast is logged and
     * submitPoints then sends nothing.
     */
    public PointsListener mListener;
    public long addedPoints;
    public int userCount;
    public LinearLayout llDeduction;
    public LinearLayout llAvailable;
    public TextView tvDeduction;
    public TextView tvAvailable;
    public Button btnDone;
    /**
     * A value of -1 means there is no balance to check against: the deduction and available rows
     * are hidden, and no filter or watcher is attached.
     */
    public int totalPoints;
    public EditText edtEnterPoints;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (PointsListener) context;
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, StyleIds.DialogStyle);

        if (getArguments() != null) {
            addedPoints = getArguments().getLong("added_points");
            userCount = getArguments().getInt("extra_number_of_users");
            totalPoints = getArguments().getInt("totalPoints");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.add_points_dialog, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {

        mTxtPointsMessageLabel = view.findViewById(ViewIds.mTxtPointsMessageLabel);
        mTxtErrorMessage = view.findViewById(ViewIds.mTxtErrorMessage);
        llDeduction = view.findViewById(ViewIds.llDeduction);
        llAvailable = view.findViewById(ViewIds.llAvailable);
        tvDeduction = view.findViewById(ViewIds.tvDeduction);
        tvAvailable = view.findViewById(ViewIds.tvAvailable);
        btnDone = view.findViewById(ViewIds.btnDone);
        edtEnterPoints = view.findViewById(ViewIds.edtEnterPoints);

        // The initial deduction is added points times user count. A count of 0 means per-user
        // multiplication does not apply. Example: 5 points for 3 users gives 15, and against a
        // total of 10 this shows the error and hides Done.
        if (totalPoints != -1) {
            tvAvailable.setText(": " + totalPoints);

            long total;
            if (userCount == 0) {
                total = addedPoints;
                llDeduction.setVisibility(View.GONE);
            } else {
                total = addedPoints * userCount;
                llDeduction.setVisibility(View.VISIBLE);
                tvDeduction.setText(": " + total);
            }
            if (total > totalPoints) {
                showError(true);
            } else {
                showError(false);
            }
        } else {

            llDeduction.setVisibility(View.GONE);
            llAvailable.setVisibility(View.GONE);
        }


        edtEnterPoints.setText(addedPoints + "");
        // Puts the cursor after the prefilled amount so typing extends it.
        edtEnterPoints.setSelection(edtEnterPoints.getText().toString().length());

        if (totalPoints != -1) {
            // Edits that would leave the field outside 0 to totalPoints are rejected as they are
            // typed.
            edtEnterPoints.setFilters(new InputFilter[]{new RangeInputFilter(0, totalPoints)});

            edtEnterPoints.addTextChangedListener(new PointsTextWatcher(this));
        }

        btnDone.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Static entry points through which PointsTextWatcher reads and changes this dialog's state.
     */
    public static void setError(PointsDialog pointsDialog, boolean show) {
        pointsDialog.showError(show);
    }

    /**
     * Error and Done button always swap visibility, so Done is hidden while the amount exceeds the
     * balance.
     */
    public final void showError(boolean show) {
        if (show) {
            mTxtErrorMessage.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.GONE);
        } else {
            mTxtErrorMessage.setVisibility(View.GONE);
            btnDone.setVisibility(View.VISIBLE);
        }
    }

    public static int getUserCount(PointsDialog pointsDialog) {
        return pointsDialog.userCount;
    }

    public static int getTotalPoints(PointsDialog pointsDialog) {
        return pointsDialog.totalPoints;
    }

    public static LinearLayout getDeductionLayout(PointsDialog pointsDialog) {
        return pointsDialog.llDeduction;
    }

    public static TextView getDeductionText(PointsDialog pointsDialog) {
        return pointsDialog.tvDeduction;
    }

    public static Button getDoneButton(PointsDialog pointsDialog) {
        return pointsDialog.btnDone;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static PointsDialog newInstance(long addedPoints, int totalPoints, int numberOfUsers) {
        PointsDialog dialog = new PointsDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("added_points", addedPoints);
        bundle.putInt("extra_number_of_users", numberOfUsers);
        bundle.putInt("totalPoints", totalPoints);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * An empty or blank field submits 0. Text that Long.parseLong rejects is logged and nothing is
     * submitted.
     */
    public final void submitPoints() {
        try {
            if (!TextUtils.isEmpty(edtEnterPoints.getText().toString().trim())) {
                long enteredPoints = Long.parseLong(edtEnterPoints.getText().toString().trim());
                if (mListener != null) {
                    mListener.onPointsEntered(enteredPoints);
                }
            } else {
                if (mListener != null) {
                    mListener.onPointsEntered(0);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public static void submitFromButton(PointsDialog dialog) {
        dialog.submitPoints();
    }

    /**
     * Accepts an edit only if the whole resulting text parses as an int within the range, both
     * ends included.
     */
    public class RangeInputFilter implements InputFilter {

        public int min, max;

        public RangeInputFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Add the new string in
                String newVal = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Clearing the field entirely is allowed, even though empty is not a number in
                // range.
                if (TextUtils.isEmpty(newVal))
                    return null;
                // Example with range 0 to 100: typing "3" after "12" builds "123", which is out of
                // range, so "" is returned and the keystroke is dropped. Non-numeric input such as
                // "-" fails parsing and is dropped the same way.
                int input = Integer.parseInt(newVal);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        public final boolean isInRange(int a, int b, int c) {
            // The bounds may be given in either order; with a=100 and b=0 the check is still 0 to
            // 100.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    public interface PointsListener {
        void onPointsEntered(long points);
    }
}
