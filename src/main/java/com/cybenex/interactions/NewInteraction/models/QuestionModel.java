/*
 * Holds one question parsed from JSON, with its answer options, the user's answer and, for
 * results, the submitted and correct answers, and carries it between Android components as a
 * Parcelable. onSessionChanged derives View visibility ints for the question text, hint, video,
 * image, audio, document and media container from the parsed data. It also keeps the imageVisible
 * and videoVisible booleans in step with the matching ints. The media container step reads the
 * image and video results, so it has to run after them. Several one-line aliases expose the same
 * fields under other names.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.interaction.parcel.QuestionModelCreator;

import com.cybenex.content.new_models.Attachment;
import com.cybenex.content.new_models.AudioFileData;
import com.cybenex.socialfeed.models.MediaData;

import java.util.ArrayList;

public class QuestionModel implements Parcelable, SessionListener {
    /**
     * The platform reads this static field by name when it rebuilds an instance from a Parcel.
     */
    public static final Creator<QuestionModel> CREATOR = new QuestionModelCreator();
    @SerializedName("id")
    public int id;
    @SerializedName("questionText")
    public String question;
    @SerializedName("hint")
    public String hint;
    @SerializedName("questionType")
    public int type;
    @SerializedName("position")
    public int position;
    @SerializedName("mandatory")
    public boolean mandatory;
    @SerializedName("includeOther")
    public boolean includeOther;
    @SerializedName("includeComment")
    public boolean includeComment;
    /**
     * getMaxNumberOfItemsPick returns totalNumberOfItemPick; numberOfItemsPick is a separate
     * parsed value with its own getter.
     */
    @SerializedName("totalNumberOfItemPick")
    public int totalNumberOfItemPick;
    @SerializedName("numberOfItemsPick")
    public int numberOfItemsPick;
    @SerializedName("questionSubType")
    public int questionSubType;
    @SerializedName("scaleMax")
    public int scaleMax;
    @SerializedName("scaleMin")
    public int scaleMin;
    @SerializedName("minLabel")
    public String minLabel;
    @SerializedName("maxLabel")
    public String maxLabel;
    @SerializedName("image")
    public MediaData image;
    @SerializedName("video")
    public MediaData video;
    @SerializedName("audio")
    public AudioFileData audio;
    @SerializedName("document")
    public Attachment document;
    @SerializedName("answers")
    public ArrayList<AnswerModel> answers;
    @SerializedName("questionNumber")
    public int questionNumber;
    /**
     * Has no SerializedName and is set through setAnswerSubmission, setAnswer or addSubmission.
     * Each of these replaces the previous value.
     */
    public AnswerSubmissionModel answerSubmission;
    @SerializedName("isCorrect")
    public boolean correct;
    @SerializedName("submittedAnswers")
    public ArrayList<AnswerModel> submittedAnswers;
    @SerializedName("correctAnswers")
    public ArrayList<AnswerModel> correctAnswers;
    /**
     * imageVisible and videoVisible mirror imageVisibility and videoVisibility as booleans. Only
     * the update methods set each pair together; the plain setters change one side alone.
     */
    public boolean imageVisible;
    public boolean videoVisible;

    /**
     * All seven visibility ints start hidden until onSessionChanged recomputes them.
     */
    public int imageVisibility = View.GONE;
    public int mediaContainerVisibility = View.GONE;
    public int questionTextVisibility = View.GONE;
    public int audioVisibility = View.GONE;
    public int documentVisibility = View.GONE;
    public int hintVisibility = View.GONE;
    public int videoVisibility = View.GONE;

    /**
     * Reads in the same order as writeToParcel. On both sides the booleans imageVisible and
     * videoVisible come last, after the seven visibility ints; any change to one side must be
     * mirrored on the other.
     */
    public QuestionModel(Parcel in) {
        id = in.readInt();
        question = in.readString();
        hint = in.readString();
        type = in.readInt();
        position = in.readInt();
        mandatory = in.readByte() != 0;
        includeOther = in.readByte() != 0;
        includeComment = in.readByte() != 0;
        totalNumberOfItemPick = in.readInt();
        numberOfItemsPick = in.readInt();
        questionSubType = in.readInt();
        scaleMax = in.readInt();
        scaleMin = in.readInt();
        minLabel = in.readString();
        maxLabel = in.readString();
        image = in.readParcelable(MediaData.class.getClassLoader());
        video = in.readParcelable(MediaData.class.getClassLoader());
        audio = in.readParcelable(AudioFileData.class.getClassLoader());
        document = in.readParcelable(Attachment.class.getClassLoader());
        // Each of the three answer lists comes back as null when a null list was written.
        answers = in.createTypedArrayList(AnswerModel.CREATOR);
        questionNumber = in.readInt();
        answerSubmission = in.readParcelable(AnswerSubmissionModel.class.getClassLoader());
        correct = in.readByte() != 0;
        submittedAnswers = in.createTypedArrayList(AnswerModel.CREATOR);
        correctAnswers = in.createTypedArrayList(AnswerModel.CREATOR);
        imageVisibility = in.readInt();
        mediaContainerVisibility = in.readInt();
        questionTextVisibility = in.readInt();
        audioVisibility = in.readInt();
        documentVisibility = in.readInt();
        hintVisibility = in.readInt();
        videoVisibility = in.readInt();
        imageVisible = in.readByte() != 0;
        videoVisible = in.readByte() != 0;
    }

    public int getQuestionSubType() {
        return questionSubType;
    }

    /** The fragments read the subtype under these names: date/time kind, upload kind, picker kind. */
    public int getSubType() { return getQuestionSubType(); }
    public int getDateTimeType() { return getQuestionSubType(); }
    public int getPickerType() { return getQuestionSubType(); }
    /**
     * Returns totalNumberOfItemPick, not numberOfItemsPick.
     */
    public int getMaxNumberOfItemsPick() { return getTotalNumberOfItemPick(); }
    public boolean isCommentEnabled() { return isIncludeComment(); }
    public boolean hasOtherOption() { return isIncludeOther(); }
    /**
     * Returns position, which is a separate parsed value from questionNumber.
     */
    public int getIndex() { return position; }
    /**
     * setAnswer and addSubmission both overwrite the single answerSubmission, so a second
     * addSubmission call replaces the first answer rather than adding to a list.
     */
    public void setAnswer(AnswerSubmissionModel answer) { setAnswerSubmission(answer); }
    public void addSubmission(AnswerSubmissionModel answer) { setAnswerSubmission(answer); }

    public int getQuestionTextVisibility() {
        return questionTextVisibility;
    }

    public int getScaleMax() {
        return scaleMax;
    }

    public int getScaleMin() {
        return scaleMin;
    }

    public AnswerSubmissionModel getAnswerSubmission() {
        return answerSubmission;
    }

    public ArrayList<AnswerModel> getSubmittedAnswers() {
        return submittedAnswers;
    }

    public int getTotalNumberOfItemPick() {
        return totalNumberOfItemPick;
    }

    public int getVideoVisibility() {
        return videoVisibility;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isImageVisible() {
        return imageVisible;
    }

    /**
     * Order matters only for the last step. updateVideoVisibility forces the media container to
     * GONE, and updateMediaContainerVisibility then recomputes it from the image and video ints
     * set just before; run earlier, it would read stale or default values. Example: an image of
     * media type 0 and no video give image VISIBLE, video GONE, container VISIBLE.
     */
    @Override
    public void onSessionChanged() {

        updateQuestionTextVisibility();

        updateHintVisibility();

        updateVideoVisibility();

        updateImageVisibility();

        updateAudioVisibility();

        updateDocumentVisibility();

        updateMediaContainerVisibility();
    }

    public void setAudioVisibility(int audioVisibility) {
        this.audioVisibility = audioVisibility;
    }

    public boolean isIncludeComment() {
        return includeComment;
    }

    public boolean isIncludeOther() {
        return includeOther;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Needs a non-null document whose path is non-empty; otherwise GONE.
     */
    public final void updateDocumentVisibility() {
        if (getDocument() != null && !TextUtils.isEmpty(getDocument().getPath())) {
            setDocumentVisibility(View.VISIBLE);
        } else {
            setDocumentVisibility(View.GONE);
        }
    }

    public void setDocumentVisibility(int documentVisibility) {
        this.documentVisibility = documentVisibility;
    }

    /**
     * Needs a non-null audio object with a non-empty audio URL; otherwise GONE.
     */
    public final void updateAudioVisibility() {
        if (getAudio() != null && !TextUtils.isEmpty(getAudio().getAudioUrl())) {
            setAudioVisibility(View.VISIBLE);
        } else {
            setAudioVisibility(View.GONE);
        }
    }

    public void setHintVisibility(int hintVisibility) {
        this.hintVisibility = hintVisibility;
    }

    /**
     * A null or empty hint gives GONE; unlike the interaction's title, the hint itself is left
     * unchanged.
     */
    public final void updateHintVisibility() {

        if (!TextUtils.isEmpty(getHint())) {
            setHintVisibility(View.VISIBLE);
        } else {
            setHintVisibility(View.GONE);
        }

    }

    /**
     * Shows the container only for an image without a video. Image and video both VISIBLE give
     * GONE, image alone gives VISIBLE, and no image gives GONE whatever the video state. It reads
     * the stored ints, so updateImageVisibility and updateVideoVisibility must have run first.
     */
    public final void updateMediaContainerVisibility() {

        if (getImageVisibility() == View.VISIBLE && getVideoVisibility() == View.VISIBLE) {
            setMediaContainerVisibility(View.GONE);
        } else if (getImageVisibility() == View.VISIBLE) {
            setMediaContainerVisibility(View.VISIBLE);
        } else {
            setMediaContainerVisibility(View.GONE);
        }
    }

    public void setMediaContainerVisibility(int mediaContainerVisibility) {
        this.mediaContainerVisibility = mediaContainerVisibility;
    }

    /**
     * A null or empty question text gives GONE; the text itself is not replaced.
     */
    public final void updateQuestionTextVisibility() {

        if (!TextUtils.isEmpty(getQuestion())) {
            setQuestionTextVisibility(View.VISIBLE);
        } else {
            setQuestionTextVisibility(View.GONE);
        }

    }

    public void setQuestionTextVisibility(int questionTextVisibility) {
        this.questionTextVisibility = questionTextVisibility;
    }

    /**
     * Video shows only when a video object has a non-empty video URL. Both branches reset the
     * container to GONE, which leaves its final state to updateMediaContainerVisibility, and set
     * videoVisible to match.
     */
    public final void updateVideoVisibility() {

        if (getVideo() != null && !TextUtils.isEmpty(getVideo().getVideoUrl())) {
            setVideoVisibility(View.VISIBLE);
            setMediaContainerVisibility(View.GONE);
            setVideoVisible(true);

        } else {
            setVideoVisibility(View.GONE);
            setMediaContainerVisibility(View.GONE);
            setVideoVisible(false);
        }
    }

    public void setVideoVisibility(int videoVisibility) {
        this.videoVisibility = videoVisibility;
    }

    public ArrayList<AnswerModel> getCorrectAnswers() {
        return correctAnswers;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setImageVisibility(int imageVisibility) {
        this.imageVisibility = imageVisibility;
    }

    public int getImageVisibility() {
        return imageVisibility;
    }

    public void setAnswerSubmission(AnswerSubmissionModel answerSubmission) {
        this.answerSubmission = answerSubmission;
    }

    public boolean isVideoVisible() {
        return videoVisible;
    }

    public MediaData getVideo() {
        return video;
    }

    public AudioFileData getAudio() {
        return audio;
    }

    public Attachment getDocument() {
        return document;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Same media-type-0 test as InteractionDetailsModel uses; it also sets imageVisible to match
     * the int.
     */
    public final void updateImageVisibility() {
        if (getImage() != null && getImage().getMediaType() == 0) {
            setImageVisibility(View.VISIBLE);
            setImageVisible(true);
        } else {
            setImageVisibility(View.GONE);
            setImageVisible(false);
        }
    }

    public void setImageVisible(boolean imageVisible) {
        this.imageVisible = imageVisible;
    }

    public MediaData getImage() {
        return image;
    }

    public ArrayList<AnswerModel> getAnswers() {
        return answers;
    }

    public int getHintVisibility() {
        return hintVisibility;
    }

    public int getMediaContainerVisibility() {
        return mediaContainerVisibility;
    }

    public String getMaxLabel() {
        return maxLabel;
    }

    public String getMinLabel() {
        return minLabel;
    }

    public int getNumberOfItemsPick() {
        return numberOfItemsPick;
    }

    public String getQuestion() {
        return question;
    }

    public void setVideoVisible(boolean videoVisible) {
        this.videoVisible = videoVisible;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor field for field. Booleans go as single bytes of 1 or 0,
     * lists through writeTypedList and nested objects through writeParcelable, so null values come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(hint);
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeByte((byte) (includeOther ? 1 : 0));
        dest.writeByte((byte) (includeComment ? 1 : 0));
        dest.writeInt(totalNumberOfItemPick);
        dest.writeInt(numberOfItemsPick);
        dest.writeInt(questionSubType);
        dest.writeInt(scaleMax);
        dest.writeInt(scaleMin);
        dest.writeString(minLabel);
        dest.writeString(maxLabel);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(audio, flags);
        dest.writeParcelable(document, flags);
        dest.writeTypedList(answers);
        dest.writeInt(questionNumber);
        dest.writeParcelable(answerSubmission, flags);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeTypedList(submittedAnswers);
        dest.writeTypedList(correctAnswers);
        dest.writeInt(imageVisibility);
        dest.writeInt(mediaContainerVisibility);
        dest.writeInt(questionTextVisibility);
        dest.writeInt(audioVisibility);
        dest.writeInt(documentVisibility);
        dest.writeInt(hintVisibility);
        dest.writeInt(videoVisibility);
        dest.writeByte((byte) (imageVisible ? 1 : 0));
        dest.writeByte((byte) (videoVisible ? 1 : 0));
    }

}
