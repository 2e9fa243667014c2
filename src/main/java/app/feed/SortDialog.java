/*
 * Bottom sheet that lists the sort options passed to newInstance and reports the one picked. The
 * options travel through the arguments bundle: newInstance stores them, onCreate reads them back,
 * and onCreateView applies the app language, inflates the layout and builds the adapter with this
 * dialog as its listener. A pick is forwarded to the outer listener and the sheet dismissed;
 * cancelling sends the outer listener onClearAll instead.
 */
package app.feed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.dashboard.list.SortAdapter;
import app.listeners.SortListener;
import app.helpers.AppUtils;
import app.util.AppSettings;
import survey.profile.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cybenex.dashboard.newmodels.Sort;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class SortDialog extends BottomSheetDialogFragment implements SortListener {

    public View view;

    public RecyclerView rvSortOptions;
    public ArrayList<Sort> sortOptions;
    public SortAdapter sortAdapter;

    public SortListener mListener;

    public SortDialog() {
        // Required empty public constructor
    }

    public static SortDialog newInstance(ArrayList<Sort> sortOptions) {
        SortDialog fragment = new SortDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, because the system recreates the fragment
        // through the empty constructor and restores only its arguments.
        args.putParcelableArrayList("sorting_options_list", sortOptions);
        fragment.setArguments(args);
        return fragment;
    }

    public void initViews(View view) throws Exception {
        rvSortOptions = view.findViewById(ViewIds.rvSortOptions);
        // Without options (no arguments given), the list gets no layout manager or adapter and the
        // sheet shows no rows.
        if (sortOptions != null) {
            rvSortOptions.setLayoutManager(new LinearLayoutManager(view.getContext()));
            sortAdapter = new SortAdapter(sortOptions, getActivity());
            sortAdapter.setListener(this);
            rvSortOptions.setAdapter(sortAdapter);
            rvSortOptions.addItemDecoration(new DividerItemDecoration(rvSortOptions.getContext()));
            sortAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(SortListener listener) {
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onDestroy();
        // With no listener set, cancelling only closes the sheet.
        if (mListener != null) {
            mListener.onClearAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style applies only to a dialog created after this call, and
        // the dialog is created later in the lifecycle.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, StyleIds.DialogStyle);
        if (getArguments() != null) {
            sortOptions = getArguments().getParcelableArrayList("sorting_options_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // The app locale is applied before inflation so the layout is built under it; a
            // failure here is logged and inflation goes on.
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        } catch (Exception e) {
            Utilities.Log(e);
        }
        view = inflater.inflate(LayoutIds.fragment_bottomsheet_sort,container, false);
        try {
            // A failure while building the list is printed, and the sheet is still shown, possibly
            // without options.
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSortChanged(Sort sort, int position) {
        if (mListener != null) {
            mListener.onSortChanged(sort, position);
        }
        dismiss();
    }

    @Override
    public void onClearAll() {

    }
}
