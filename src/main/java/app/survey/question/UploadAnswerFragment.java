/*
 * Builds the media-upload answer screen on top of QuestionInfoFragment. When the view is created,
 * init inflates an InteractionUploadMediaView, configures it for the question's subtype and the
 * button color, puts it at the top of the question content, and wires Skip and Next through
 * debounced listeners. Audio playback in the media view is stopped on skip, on a Next that goes
 * ahead, and when the view is destroyed.
 */
package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.LayoutIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class UploadAnswerFragment extends QuestionInfoFragment {

    public InteractionUploadMediaView mediaView;
    /**
     * Set by UploadNextClickListener to a copy of the files picked for the current subtype, or
     * null when none were chosen.
     */
    public ArrayList<Object> pendingFiles;

    public static UploadAnswerFragment newInstance(Bundle bundle) {
        UploadAnswerFragment fragment = new UploadAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both the media view and its player may be absent, so each is null-checked; any failure to
     * stop is logged and ignored.
     */
    public final void stopAudio(){
        try {
            if (mediaView!=null && mediaView.getAudioPlayer()!=null)
                mediaView.getAudioPlayer().stop();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public final void init() {
        try {
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated root is the media view itself, so it is cast directly rather than
            // looked up by id.
            mediaView = (InteractionUploadMediaView) vi.inflate(LayoutIds.fragment_question_upload, null);
            mediaView.setSubType(viewModel.getQuestion().getSubType());
            mediaView.updateView();
            mediaView.setStylingToView(ThemeUtils.getButtonBackgroundColor(getContext()));

            llQuestionContent.addView(mediaView, 0);

            btnSkip.setOnClickListener(new DebouncedClickListener(new UploadSkipClickListener(this)));
            btnNext.setOnClickListener(new DebouncedClickListener(new UploadNextClickListener(this)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            // init runs after the base view is built, because it adds to llQuestionContent and
            // sets listeners on the base buttons.
            init();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mediaView!=null && mediaView.getAudioPlayer()!=null)
                mediaView.getAudioPlayer().stop();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
