/*
 * A RecyclerView that lists AnswerModel rows in one of three modes, chosen by the isMultiSelect
 * and isDraggable XML attributes or the matching setters: single choice through AnswerAdapter,
 * multiple choice through AnswerListAdapter, or drag-to-rank through SurveyAdapter with an
 * ItemTouchHelper. setAnswerList or setQuestionAnswers must run before the callbacks and getters,
 * because those calls create the adapters that the other methods use. Adapter taps come back
 * through onSelect, onAnswerAction and startDrag. Callers read results with getSelectedItem,
 * getSelectedItems or getAnswerRanking.
 */
package com.cybenex.interactions.NewInteraction.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.ResStyleable;
import app.interaction.adapters.AnswerAdapter;
import app.interaction.adapters.AnswerListAdapter;
import app.survey.adapter.DragStarter;
import app.survey.adapter.ItemTouchCallback;
import app.survey.adapter.SurveyAdapter;
import app.theme.ThemeUtils;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;
import com.cybenex.interactions.NewInteraction.models.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class SelectableRecycleView extends RecyclerView implements
        AnswerAdapter.AnswerSelectListener,
        AnswerListAdapter.OnAnswerActionListener,
        DragStarter {

    public boolean multiSelect;
    public boolean draggable;
    public ArrayList<AnswerModel> answerList;
    public AnswerAdapter singleSelectAdapter;
    public AnswerListAdapter multiSelectAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Only returned by getToolbarColor; the multi-select adapter takes its color from ThemeUtils
     * instead.
     */
    public int toolbarColor = Color.WHITE;

    public SurveyAdapter rankingAdapter;
    public ItemTouchHelper touchHelper;

    public SelectableRecycleView(Context context) {
        this(context, null);
    }

    public SelectableRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
    }

    public final void readAttributes(AttributeSet attrs, Context context) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ResStyleable.SelectableRecycleView);
        multiSelect = styledAttrs.getBoolean(ResStyleable.SelectableRecycleView_isMultiSelect, false);
        draggable = styledAttrs.getBoolean(ResStyleable.SelectableRecycleView_isDraggable, false);
        // Starts empty, so getSelectedItems has a list to scan before any answers are supplied.
        answerList = new ArrayList<>();
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Relies on touchHelper, which only setQuestionAnswers creates, and only in draggable
        // mode.
        touchHelper.startDrag(holder);
    }

    @Override
    public void onSelect(int position, View view) {
        // Ignores position and view and just calls refresh on the single-select adapter, which is
        // null unless single-select mode was set up.
        singleSelectAdapter.refresh();
    }

    @Override
    public void onAnswerAction(int position, View view) {
        // Passes the tapped position to the multi-select adapter's toggleSelection; that adapter
        // is null outside multi-select mode.
        multiSelectAdapter.toggleSelection(position);
    }

    public ArrayList<Object> getAnswerRanking() {
        // In ranking mode the list holds the QuestionModel at index 0 followed by the answers in
        // their current order; with no ranking adapter or no items, an empty list is returned.
        if (rankingAdapter != null && rankingAdapter.getItems() != null) {
            return rankingAdapter.getItems();
        }
        return new ArrayList<>();
    }

    public AnswerModel getSelectedItem() {
        AnswerModel selectedItem = null;
        // A -1 from the adapter means nothing is chosen, so the result is null. Otherwise the
        // position indexes answerList directly, so position 2 returns the third answer.
        // singleSelectAdapter must already exist.
        if (singleSelectAdapter.getSelectedPosition() != -1 && answerList != null && answerList.size() > 0) {
            selectedItem = answerList.get(singleSelectAdapter.getSelectedPosition());
        }
        return selectedItem;
    }

    public List<AnswerModel> getSelectedItems() {
        List<AnswerModel> stringArrayList = new ArrayList<>();

        // Collects the answers whose selected flag is set, in list order; a null or empty list
        // yields an empty result, not null.
        if (answerList != null && answerList.size() > 0) {
            for (AnswerModel answerModel :
                    answerList) {
                if (answerModel.isSelected()) {
                    stringArrayList.add(answerModel);
                }
            }
        }

        return stringArrayList;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public void setAnswerList(ArrayList<AnswerModel> answers_list) {
        answerList = answers_list;
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        // 1 is DividerItemDecoration's vertical orientation, which draws a divider between stacked
        // rows.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), 1);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.divider_socialfeed_item));
        addItemDecoration(dividerDecoration);
        // The mode is read at call time, so setMultiSelect has to be called before this method to
        // take effect.
        if (multiSelect) {
            multiSelectAdapter = new AnswerListAdapter(answers_list);
            // Routes adapter taps to onAnswerAction, so toggling goes through this view.
            multiSelectAdapter.setListener((position, view) -> SelectableRecycleView.this.onAnswerAction(position, view));
            setAdapter(multiSelectAdapter);
            multiSelectAdapter.notifyDataSetChanged();
            setNestedScrollingEnabled(false);
        } else {
            singleSelectAdapter = new AnswerAdapter(answers_list);
            singleSelectAdapter.setListener((position, view) -> SelectableRecycleView.this.onSelect(position, view));
            setAdapter(singleSelectAdapter);
            singleSelectAdapter.notifyDataSetChanged();
            setNestedScrollingEnabled(false);
        }
    }

    public void setQuestionAnswers(QuestionModel questionModel,
                                   ArrayList<AnswerModel> answers_list,
                                   int question_type) {
        answerList = answers_list;
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), 1);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.divider_socialfeed_item));
        addItemDecoration(dividerDecoration);

        // Dragging takes precedence: when draggable is set, multiSelect is ignored.
        if (draggable) {
            // the question itself is shown as the first row above the rankable answers
            ArrayList<Object> items = new ArrayList<>();
            items.add(0, questionModel);
            // With three answers, the ranking list holds four items with the question first, so
            // the answers occupy positions 1 to 3.
            items.addAll(answerList);

            // this::startDrag lets the adapter ask this view to begin a drag, which is forwarded
            // to the touchHelper created just below. question_type goes to the adapter unchanged.
            rankingAdapter = new SurveyAdapter(items, this::startDrag, question_type);
            ItemTouchCallback touchCallback = new ItemTouchCallback(rankingAdapter);
            touchHelper = new ItemTouchHelper(touchCallback);
            // Attaching connects the callback built on rankingAdapter to this list's touch events.
            touchHelper.attachToRecyclerView(this);

            setAdapter(rankingAdapter);
        } else {
            if (multiSelect) {

                multiSelectAdapter = new AnswerListAdapter(answers_list);
                multiSelectAdapter.setListener((position, view) -> SelectableRecycleView.this.onAnswerAction(position, view));
                // Uses the theme's button background color, not the toolbarColor field.
                multiSelectAdapter.setToolbarColor(ThemeUtils.getButtonBackgroundColor(getContext()));
                setAdapter(multiSelectAdapter);

                multiSelectAdapter.notifyDataSetChanged();
                setNestedScrollingEnabled(false);
            } else {

                singleSelectAdapter = new AnswerAdapter(answers_list);
                singleSelectAdapter.setListener((position, view) -> SelectableRecycleView.this.onSelect(position, view));
                setAdapter(singleSelectAdapter);

                singleSelectAdapter.notifyDataSetChanged();
                setNestedScrollingEnabled(false);
            }
        }
    }

    public void setDraggable(boolean draggable) {
        // Affects only later setAnswerList or setQuestionAnswers calls; an adapter that already
        // exists is not rebuilt.
        this.draggable = draggable;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }
}
