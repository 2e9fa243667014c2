/*
 * Collects the Next answer for an upload question. It builds a submission with the question id and
 * any allowed comment, attaches the files picked for the question's subtype, and records the
 * submission on the question. An answer with neither files nor a comment counts as no answer: this
 * blocks a mandatory question with an alert and lets an optional one proceed without a submission.
 * Only when the answer is not blocked does it stop audio, leave the view and advance.
 */
package app.survey.question;

import android.text.TextUtils;
import android.view.View;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;

import survey.ui.SurveyConstants;

import java.util.ArrayList;

public class UploadNextClickListener implements View.OnClickListener {

    private final UploadAnswerFragment fragment;

    public UploadNextClickListener(UploadAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnswerSubmissionModel submissionModel = new AnswerSubmissionModel();
        submissionModel.setQuestionId(fragment.viewModel.getQuestion().getId());
        // Cleared on every click so that files from an earlier attempt cannot count toward this
        // one.
        fragment.pendingFiles = null;

        if (fragment.viewModel.getQuestion().isCommentEnabled() && !TextUtils.isEmpty(fragment.getComment())){
            submissionModel.setComment(fragment.getComment());
        }

        // Subtypes optionLetterB and optionLetterC attach media as album files, optionLetterD as
        // audio and optionLetterE as documents; any other subtype attaches media through
        // setAlbumFileList. In each case the first file's path becomes the extra value.
        if (fragment.viewModel.getQuestion().getSubType()==SurveyConstants.optionLetterC ||
                fragment.viewModel.getQuestion().getSubType()==SurveyConstants.optionLetterB){
            ArrayList<AlbumFile> albumFiles = fragment.mediaView.getMedia();
            if (albumFiles!=null && albumFiles.size()>0){
                fragment.pendingFiles = new ArrayList<>(albumFiles);
                submissionModel.setAlbumFiles(albumFiles);
                submissionModel.setExtra(albumFiles.get(0).getPath());
            }

        }else if (fragment.viewModel.getQuestion().getSubType()==SurveyConstants.optionLetterD){

            ArrayList<AudioFile> audios = fragment.mediaView.getAudio();
            if (audios!=null && audios.size()>0){
                fragment.pendingFiles = new ArrayList<>(audios);
                submissionModel.setAudioFiles(audios);
                submissionModel.setExtra(audios.get(0).getDataPath());
            }
        }else if (fragment.viewModel.getQuestion().getSubType()==SurveyConstants.optionLetterE){

            ArrayList<DocFile> attachments = fragment.mediaView.getAttachment();
            if (attachments!=null && attachments.size()>0){
                fragment.pendingFiles = new ArrayList<>(attachments);
                submissionModel.setDocFiles(attachments);
                submissionModel.setExtra(attachments.get(0).getPath());
            }
        }else {
            ArrayList<AlbumFile> albumFiles = fragment.mediaView.getMedia();
            if (albumFiles!=null && albumFiles.size()>0){
                fragment.pendingFiles = new ArrayList<>(albumFiles);
                submissionModel.setAlbumFileList(albumFiles);
                submissionModel.setExtra(albumFiles.get(0).getPath());
            }
        }

        // without files the answer is only kept when it carries a comment
        if (fragment.pendingFiles!=null && fragment.pendingFiles.size()>0){
            // recorded below, together with the mandatory check
        }else if (TextUtils.isEmpty(submissionModel.getComment())){
            // For example, no files and an empty comment leave submissionModel null, so a
            // mandatory question shows the alert and stays on screen.
            submissionModel = null;
        }
        // Stays true unless a mandatory question has nothing to submit.
        boolean isValid = true;

        if (fragment.viewModel.getQuestion().isMandatory()){
            if (submissionModel!=null){
                fragment.viewModel.getQuestion().addSubmission(submissionModel);
            }else {
                fragment.showMandatoryAlert();
                isValid = false;
            }
        }else if (submissionModel!=null){
            fragment.viewModel.getQuestion().addSubmission(submissionModel);
        }
        if (isValid) {
            // Audio is stopped before leaving so that playback does not carry over to the next
            // question.
            fragment.stopAudio();
            fragment.interactionQuestionView.onLeave();
            fragment.proceedToNext();
        }
    }
}
