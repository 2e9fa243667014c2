/*
 * Holds fifteen boolean feature flags that Gson fills from JSON keys. Many accessors are other
 * names for the same flags; for example, hasFeed and isSocial both read social, and hasAlbum reads
 * products. tango, leaderboard and webApp have no accessor and are read only through their public
 * fields. The Parcel carries all fifteen flags as bytes in declaration order.
 */
package com.cybenex.dashboard.newmodels.apphubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.parcel.apphub.AppHubFeaturesCreator;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no no-argument constructor, so Gson creates instances without running any
 * constructor. Since no field has an initializer, any key missing from the JSON still leaves its
 * flag false.
 */
public class AppHubFeatures implements Parcelable {

    @SerializedName("surveys")
    public boolean surveys;

    @SerializedName("forms")
    public boolean forms;

    @SerializedName("quizzes")
    public boolean quizzes;

    @SerializedName("whatami")
    public boolean whatami;

    @SerializedName("rewards")
    public boolean rewards;

    @SerializedName("tango")
    public boolean tango;

    @SerializedName("leaderboard")
    public boolean leaderboard;

    @SerializedName("posts")
    public boolean posts;

    @SerializedName("events")
    public boolean events;

    @SerializedName("products")
    public boolean products;

    @SerializedName("social")
    public boolean social;

    @SerializedName("recognitions")
    public boolean recognitions;

    @SerializedName("chat")
    public boolean chat;

    @SerializedName("webApp")
    public boolean webApp;

    @SerializedName("milestones")
    public boolean milestones;

    // The names callers use for these features.
    public boolean isMessagesEnabled() {
        // isChat reads this same chat field.
        return chat;
    }

    public boolean isRecognitionEnabled() {
        return recognitions;
    }

    public boolean hasFeed() {
        // isSocial returns this same value.
        return social;
    }

    public boolean hasPoll() {
        // A poll is stored in the forms flag.
        return forms;
    }

    public boolean hasSurvey() {
        return surveys;
    }

    public boolean hasQuiz() {
        return quizzes;
    }

    public boolean hasGroup() {
        // A group is stored in the whatami flag.
        return whatami;
    }

    public boolean hasLive() {
        // A live item is stored in events, which isEvents also reads.
        return events;
    }

    public boolean hasRewards() {
        return rewards;
    }

    public boolean hasAlbum() {
        // An album is stored in products, which isProducts also reads.
        return products;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isEvents() {
        return events;
    }

    public boolean isMilestones() {
        return milestones;
    }

    public boolean isPosts() {
        return posts;
    }

    public boolean isProducts() {
        return products;
    }

    public boolean isRecognitions() {
        return recognitions;
    }

    public boolean isRewards() {
        return rewards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Fifteen bytes are written in declaration order, and the Parcel constructor reads them
        // back in that same order.
        out.writeByte((byte) (surveys ? 1 : 0));
        out.writeByte((byte) (forms ? 1 : 0));
        out.writeByte((byte) (quizzes ? 1 : 0));
        out.writeByte((byte) (whatami ? 1 : 0));
        out.writeByte((byte) (rewards ? 1 : 0));
        out.writeByte((byte) (tango ? 1 : 0));
        out.writeByte((byte) (leaderboard ? 1 : 0));
        out.writeByte((byte) (posts ? 1 : 0));
        out.writeByte((byte) (events ? 1 : 0));
        out.writeByte((byte) (products ? 1 : 0));
        out.writeByte((byte) (social ? 1 : 0));
        out.writeByte((byte) (recognitions ? 1 : 0));
        out.writeByte((byte) (chat ? 1 : 0));
        out.writeByte((byte) (webApp ? 1 : 0));
        out.writeByte((byte) (milestones ? 1 : 0));
    }

    public static final Creator<AppHubFeatures> CREATOR = new AppHubFeaturesCreator();

    public AppHubFeatures(Parcel in) {
        // Each nonzero byte becomes true. For example, if the fourth byte is 1, whatami is true
        // and hasGroup returns true.
        surveys = in.readByte() != 0;
        forms = in.readByte() != 0;
        quizzes = in.readByte() != 0;
        whatami = in.readByte() != 0;
        rewards = in.readByte() != 0;
        tango = in.readByte() != 0;
        leaderboard = in.readByte() != 0;
        posts = in.readByte() != 0;
        events = in.readByte() != 0;
        products = in.readByte() != 0;
        social = in.readByte() != 0;
        recognitions = in.readByte() != 0;
        chat = in.readByte() != 0;
        webApp = in.readByte() != 0;
        milestones = in.readByte() != 0;
    }

    public boolean isSocial() {
        // This returns the same field as hasFeed.
        return social;
    }
}
