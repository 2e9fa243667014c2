/*
 * Holds one interaction parsed from JSON via Gson field names, plus View visibility ints derived
 * from that data, and carries the whole object between Android components as a Parcelable. Callers
 * fill the parsed fields and then call onSessionChanged. onSessionChanged runs each update method,
 * and each one reads one nested object (Submission, Gamification, Incentives, ShowResultToUser,
 * MediaData) or a string and stores View.VISIBLE or View.GONE through a setter. getQuestions
 * flattens the questions of every section into one list. The Parcel constructor and writeToParcel
 * walk the same fields in the same order, visibility ints included, so a rebuilt copy keeps its
 * computed state.
 */
package com.cybenex.interactions.NewInteraction.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.interaction.parcel.InteractionDetailsModelCreator;

import com.cybenex.base.model.UserData;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.socialfeed.models.MediaData;

import java.util.ArrayList;

public class InteractionDetailsModel implements Parcelable, SessionListener {
    /**
     * The platform reads this static field by name when it rebuilds an instance from a Parcel.
     */
    public static final Creator<InteractionDetailsModel> CREATOR = new InteractionDetailsModelCreator();
    /**
     * These three start hidden. The other visibility ints below start at 0, which equals
     * View.VISIBLE, until onSessionChanged or a setter changes them.
     */
    public int gamificationVisibility = View.GONE;
    public int showResultVisibility = View.GONE;
    public int leaderboardVisibility = View.GONE;
    @SerializedName("message")
    public String message;
    public UserData userData;
    public DeepLinkData deepLinkData;
    public String nextPageToken;
    public boolean loading;
    @SerializedName("uniqueId")
    public String uniqueId;
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("publishedOn")
    public String publishedOn;
    @SerializedName("description")
    public String description;
    @SerializedName("image")
    public MediaData image;
    @SerializedName("section")
    public ArrayList<SectionModel> sections;
    @SerializedName("type")
    public int type;

    /**
     * Set in onSessionChanged as a plain copy of publishedOn; no date formatting happens here.
     */
    public String formattedPublishedOn;
    /**
     * Holds View.VISIBLE or View.GONE as written by updateTitleVisibility, like the other
     * visibility ints.
     */
    public int titleVisibility;

    @SerializedName("gamification")
    public Gamification gamification;
    @SerializedName("incentives")
    public Incentives incentives;
    @SerializedName("submissions")
    public Submission submissions;
    @SerializedName("showResultToUser")
    public ShowResultToUser showResultToUser;
    @SerializedName("url")
    public String url;
    public int descriptionVisibility;
    public int imageVisibility;
    public int submissionVisibility;
    public int incentivesVisibility;
    public int typedIncentiveVisibility;

    public InteractionDetailsModel() {
    }

    public void setSubmissionVisibility(int submissionVisibility) {
        this.submissionVisibility = submissionVisibility;
    }

    public void setDescriptionVisibility(int descriptionVisibility) {
        this.descriptionVisibility = descriptionVisibility;
    }

    public void setGamificationVisibility(int gamificationVisibility) {
        this.gamificationVisibility = gamificationVisibility;
    }

    /**
     * Recomputes every derived field from the parsed data, so it must run after those fields are
     * set. None of the update calls reads another's result, so their order here does not matter.
     * As a side effect, a null or empty title or description becomes an empty string.
     */
    @Override
    public void onSessionChanged() {
        formattedPublishedOn = publishedOn;
        updateTitleVisibility();
        updateDescriptionVisibility();
        updateImageVisibility();
        updateSubmissionVisibility();
        updateGamificationVisibility();
        updateShowResultVisibility();
        updateLeaderboardVisibility();
        updateIncentivesVisibility();
        updateTypedIncentiveVisibility();
    }

    public void setIncentivesVisibility(int incentivesVisibility) {
        this.incentivesVisibility = incentivesVisibility;

    }

    public void setShowResultVisibility(int showResultVisibility) {
        this.showResultVisibility = showResultVisibility;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel values carry no
     * names. Adding, removing or moving a field on one side only shifts every later read. For
     * example, a new int written after url but not read here would land in formattedPublishedOn.
     */
    public InteractionDetailsModel(Parcel in) {
        userData = in.readParcelable(UserData.class.getClassLoader());
        message = in.readString();
        deepLinkData = in.readParcelable(DeepLinkData.class.getClassLoader());
        nextPageToken = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        loading = in.readByte() != 0;
        uniqueId = in.readString();
        id = in.readInt();
        title = in.readString();
        publishedOn = in.readString();
        description = in.readString();
        image = in.readParcelable(MediaData.class.getClassLoader());
        // Each element is rebuilt through SectionModel.CREATOR; the result is null when a null
        // list was written.
        sections = in.createTypedArrayList(SectionModel.CREATOR);
        type = in.readInt();
        gamification = in.readParcelable(Gamification.class.getClassLoader());
        incentives = in.readParcelable(Incentives.class.getClassLoader());
        submissions = in.readParcelable(Submission.class.getClassLoader());
        showResultToUser = in.readParcelable(ShowResultToUser.class.getClassLoader());
        url = in.readString();
        formattedPublishedOn = in.readString();
        titleVisibility = in.readInt();
        descriptionVisibility = in.readInt();
        imageVisibility = in.readInt();
        submissionVisibility = in.readInt();
        gamificationVisibility = in.readInt();
        incentivesVisibility = in.readInt();
        typedIncentiveVisibility = in.readInt();
        showResultVisibility = in.readInt();
        leaderboardVisibility = in.readInt();
    }

    public void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public void setTypedIncentiveVisibility(int typedIncentiveVisibility) {

        this.typedIncentiveVisibility = typedIncentiveVisibility;
    }

    public void setLeaderboardVisibility(int leaderboardVisibility) {
        this.leaderboardVisibility = leaderboardVisibility;
    }

    public String getFormattedPublishedOn() {
        return formattedPublishedOn;
    }

    public int getSubmissionVisibility() {
        return submissionVisibility;
    }

    public void setImageVisibility(int imageVisibility) {
        this.imageVisibility = imageVisibility;
    }

    public DeepLinkData getDeepLinkData() {
        return deepLinkData;
    }

    public int getDescriptionVisibility() {
        return descriptionVisibility;
    }

    public void setSections(ArrayList<SectionModel> sections) {
        this.sections = sections;
    }

    public Gamification getGamification() {
        return gamification;
    }

    public int getImageVisibility() {
        return imageVisibility;
    }

    public Incentives getIncentives() {
        return incentives;
    }

    public int getGamificationVisibility() {
        return gamificationVisibility;
    }

    public void setDeepLinkData(DeepLinkData deepLinkData) {
        this.deepLinkData = deepLinkData;
    }

    public int getIncentivesVisibility() {
        return incentivesVisibility;
    }

    /**
     * Builds a fresh list on each call by concatenating the questions of every section in section
     * order. Null sections and sections with a null or empty list are skipped, and null or empty
     * sections give an empty list, never null. Example: sections holding 2 and 3 questions give 5
     * entries, the 2 first. The list is new, but the QuestionModel objects are shared with the
     * sections.
     */
    public ArrayList<QuestionModel> getQuestions() {
        ArrayList<QuestionModel> tempQuestionList = new ArrayList<>();
        if (getSections() != null && getSections().size() > 0) {
            for (SectionModel temp : getSections()) {
                if (temp != null && temp.getQuestions() != null && temp.getQuestions().size() > 0) {
                    tempQuestionList.addAll(temp.getQuestions());
                }
            }
        }
        return tempQuestionList;
    }

    public int getTitleVisibility() {
        return titleVisibility;
    }

    public int getShowResultVisibility() {
        return showResultVisibility;
    }

    public int getTypedIncentiveVisibility() {
        return typedIncentiveVisibility;
    }

    public ArrayList<SectionModel> getSections() {
        return sections;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public UserData getUserData() {
        return userData;
    }

    public ShowResultToUser getShowResultToUser() {
        return showResultToUser;
    }

    public int getLeaderboardVisibility() {
        return leaderboardVisibility;
    }

    /**
     * setShareLink also writes here, so the field holds whichever of a page token or a share link
     * was set last.
     */
    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    /** The share link of an interaction is kept in nextPageToken. */
    public void setShareLink(String shareLink) {
        setNextPageToken(shareLink);
    }

    public boolean isLoading() {
        return loading;
    }

    public Submission getSubmissions() {
        return submissions;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same parsed type value as getType.
     */
    public int getType2() {
        return getType();
    }

    /**
     * Visible only when a Submission exists and flags the submission as anonymous; a null
     * submissions object gives GONE.
     */
    public final void updateSubmissionVisibility() {
        if (getSubmissions() != null && getSubmissions().isAnonymousSubmission()) {
            setSubmissionVisibility(View.VISIBLE);
        } else {
            setSubmissionVisibility(View.GONE);
        }
    }

    /**
     * Visible only when an image exists and its media type equals 0; a null image or any other
     * media type gives GONE.
     */
    public final void updateImageVisibility() {
        if (getImage() != null && getImage().getMediaType() == 0) {
            setImageVisibility(View.VISIBLE);
        } else {
            setImageVisibility(View.GONE);
        }
    }

    public MediaData getImage() {
        return image;
    }

    /**
     * Returns the same object as getImage.
     */
    public MediaData getMedia() {
        return getImage();
    }
    
    /**
     * Driven by the gamification object's showLeaderBoard flag, not by ShowResultToUser; a null
     * gamification gives GONE.
     */
    public final void updateGamificationVisibility() {
        if (getGamification() != null && getGamification().getShowLeaderBoard()) {
            setGamificationVisibility(View.VISIBLE);
        } else {
            setGamificationVisibility(View.GONE);
        }
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * Needs incentive type 1 and a positive point count. Example: type 1 with 0 points gives GONE,
     * type 1 with 10 points gives VISIBLE, and type 2 with 10 points gives GONE here.
     */
    public final void updateIncentivesVisibility() {
        if (getIncentives() != null && getIncentives().getType() == 1 && getIncentives().getPoints() > 0) {
            setIncentivesVisibility(View.VISIBLE);
        } else {
            setIncentivesVisibility(View.GONE);
        }
    }


    /**
     * Follows ShowResultToUser.consolidatedSubmissions; a null showResultToUser gives GONE.
     */
    public final void updateShowResultVisibility() {
        if (getShowResultToUser() != null && getShowResultToUser().isConsolidatedSubmissions()) {
            setShowResultVisibility(View.VISIBLE);
        } else {
            setShowResultVisibility(View.GONE);
        }
    }

    /**
     * Covers incentive types 2 and 3, so this and incentivesVisibility are never both VISIBLE for
     * one incentive: type 1 can only show the other, and types 2 and 3 only this one.
     */
    public final void updateTypedIncentiveVisibility() {
        if (getIncentives() != null && (getIncentives().getType() == 2 || getIncentives().getType() == 3)) {
            setTypedIncentiveVisibility(View.VISIBLE);
        } else {
            setTypedIncentiveVisibility(View.GONE);
        }
    }

    /**
     * Follows ShowResultToUser.individualSubmissions, so leaderboardVisibility and
     * gamificationVisibility come from different flags.
     */
    public final void updateLeaderboardVisibility() {
        if (getShowResultToUser() != null && getShowResultToUser().isIndividualSubmissions()) {
            setLeaderboardVisibility(View.VISIBLE);
        } else {
            setLeaderboardVisibility(View.GONE);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. In that case description is set to "", so later
     * reads get an empty string rather than null.
     */
    public final void updateDescriptionVisibility() {
        if (!TextUtils.isEmpty(description)) {
            setDescriptionVisibility(View.VISIBLE);
        } else {
            description = "";
            setDescriptionVisibility(View.GONE);
        }
    }

    /**
     * Same rule as for description: a null or empty title becomes "" and its visibility GONE.
     */
    public final void updateTitleVisibility() {
        if (!TextUtils.isEmpty(title)) {
            setTitleVisibility(View.VISIBLE);
        } else {
            title = "";
            setTitleVisibility(View.GONE);
        }
    }

    /**
     * 0 means no file descriptors are carried in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested objects go through writeParcelable, which records the class so readParcelable can
     * rebuild the right type; null fields come back as null. The visibility ints are written too,
     * so a rebuilt copy keeps them without another onSessionChanged call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userData, flags);
        dest.writeString(message);
        dest.writeParcelable(deepLinkData, flags);
        dest.writeString(nextPageToken);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeString(uniqueId);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(publishedOn);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeTypedList(sections);
        dest.writeInt(type);
        dest.writeParcelable(gamification, flags);
        dest.writeParcelable(incentives, flags);
        dest.writeParcelable(submissions, flags);
        dest.writeParcelable(showResultToUser, flags);
        dest.writeString(url);
        dest.writeString(formattedPublishedOn);
        dest.writeInt(titleVisibility);
        dest.writeInt(descriptionVisibility);
        dest.writeInt(imageVisibility);
        dest.writeInt(submissionVisibility);
        dest.writeInt(gamificationVisibility);
        dest.writeInt(incentivesVisibility);
        dest.writeInt(typedIncentiveVisibility);
        dest.writeInt(showResultVisibility);
        dest.writeInt(leaderboardVisibility);
    }

}
