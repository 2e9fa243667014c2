/*
 * Shows a yes/no question. init inflates a layout holding a segmented group and a switch, hooks
 * their change listeners, and places the view first in the question content. It also wires Skip
 * and Next, with Next going to YesNoSubmitListener. That listener reads the public yesSelected and
 * requiresComment fields and calls buildSelectedIds to turn yesSelected into the matching answer
 * id.
 */
package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class YesNoFragment extends QuestionInfoFragment {

	public View yesNoView;

	public SwitchCompat switchYesNo;

	public SegmentedGroup segmented2;

	/**
	 * Read by buildSelectedIds to choose between the yes id and the no id.
	 */
	public boolean yesSelected;

	/**
	 * YesNoSubmitListener builds answer ids only when this is true. When it is false, a mandatory
	 * question is rejected and an optional one keeps at most its comment.
	 */
	public boolean requiresComment;


	public final void init() {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		yesNoView = inflater.inflate(LayoutIds.fragment_yesno, null);
		switchYesNo = yesNoView.findViewById(ViewIds.switchYesNo);
		segmented2 = yesNoView.findViewById(ViewIds.segmented2);
		segmented2.setTintColor(ThemeUtils.getButtonBackgroundColor(getActivity()));
		segmented2.setOnCheckedChangeListener(new RadioChoiceListener(this));
		switchYesNo.setOnCheckedChangeListener(new CheckBoxChangeListener(this));

		llQuestionContent.addView(yesNoView, 0);

		this.btnSkip.setOnClickListener(new DebouncedClickListener(new SkipClickListener(this)));
		this.btnNext.setOnClickListener(new DebouncedClickListener(new YesNoSubmitListener(this)));
	}

	public static YesNoFragment newInstance(Bundle args) {
		YesNoFragment qnFragment = new YesNoFragment();
		qnFragment.setArguments(args);
		return qnFragment;
	}

	public final List<Integer> buildSelectedIds() {

		List<Integer> ids = new ArrayList<>();
		int yes = 0;
		int no = 0;
		for (int i = 0; i < viewModel.getQuestion().getAnswers().size(); i++) {
			// An answer whose trimmed, lower-cased text is "yes" supplies the yes id, and every
			// other answer overwrites the no id. With Yes (id 4) and No (id 7), the result is [4]
			// or [7]. An id stays 0 when no answer fills its slot.
			if (viewModel.getQuestion().getAnswers().get(i).getAnswerText().trim().toLowerCase().equals("yes"))
				yes = viewModel.getQuestion().getAnswers().get(i).getId();
			else
				no = viewModel.getQuestion().getAnswers().get(i).getId();
		}
		if (yesSelected)
			ids.add(yes);
		else
			ids.add(no);
		return ids;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
