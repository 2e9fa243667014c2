/*
 * Lists sort options in a bottom sheet and passes the one the user picks to a SortListener.
 * newInstance stores the options in the arguments bundle and onCreate reads them back, so they
 * survive the framework rebuilding the dialog; the listener is set only through setListener. init
 * fills a RecyclerView through SortAdapter, which calls onSortSelected here; that method dismisses
 * the sheet and forwards the choice.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import survey.profile.DividerItemDecoration;
import app.feed.adapters.SortAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cybenex.content.new_models.Sort;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class SortDialog extends BottomSheetDialogFragment implements SortAdapter.SortListener {

    public View view;
    public ArrayList<Sort> sortList;
    public SortListener listener;

    public static SortDialog newInstance(ArrayList<Sort> sortList) throws Exception {

        SortDialog sortDialog = new SortDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_sort_list", sortList);
        sortDialog.setArguments(bundle);
        return sortDialog;
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleIds.DialogStyle);

        // getArguments() is read without a null check, so the dialog has to be created through
        // newInstance.
        sortList = getArguments().getParcelableArrayList("extra_sort_list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.dialog_sort, container, false);
        try {
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return view;
    }

    @Override
    public void onSortSelected(Sort sort) throws Exception {
        // Dismisses before forwarding, so the sheet is already closing when the listener acts on
        // the choice; exceptions from the listener propagate to the caller.
        dismiss();
        listener.onSortSelected(sort);
    }

    public final void init() throws Exception {
        // A missing listener raises an exception that onCreateView logs, which leaves the list
        // without an adapter.
        if (listener == null)
            throw new Exception(String.format("%1$s is not Implemented!", SortDialog.class.getName()));

        RecyclerView rvSort = view.findViewById(ViewIds.rvSort);

        SortAdapter adapter = new SortAdapter(this, sortList);
        rvSort.setAdapter(adapter);
        rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSort.addItemDecoration(new DividerItemDecoration(rvSort.getContext()));
    }

    public interface SortListener {
        void onSortSelected(Sort sort) throws Exception;
    }
}
