/*
 * Holds one feed post: Gson fills the annotated fields from the payload, and everything else is
 * derived on the device. onSessionChanged recomputes the visibility ints from counts, permissions,
 * media, channel, text and language, and turns the post date into a relative string once.
 * buildPostSpannable and buildTranslatedSpannable each run linkifyText. That method parses the
 * text into richText, writes it into the shared plainSpannable buffer and adds click spans for
 * mentions, hashtags, emails, phones and indexed plain-text segments; each build method then
 * copies the buffer into its own spannable. writeToParcel and the Parcel constructor move every
 * instance field, derived ones included, in one fixed order that both must keep.
 */
package com.cybenex.socialfeed.models.socialfeeddetails;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.auth.listener.SessionListener;
import app.util.AppSettings;
import app.model.details.SocialFeedDataModelCreator;
import app.model.details.DeferredUrlClick;
import app.model.details.HashtagClickAction;
import app.model.details.LinkClickAction;
import app.model.details.IndexedLinkClickAction;
import app.helpers.RelativeDateFormatter;
import autolink.view.AutoLinkMode;
import autolink.view.PressableSpan;
import autolink.view.TextLinkUtils;
import app.resources2.ColorResources;

import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Comment;
import com.cybenex.dashboard.newmodels.RichTextModelClass;
import com.cybenex.socialfeed.mentions.Mentionable;
import com.cybenex.socialfeed.models.MediaData;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.view.CustomSpannableStringBuilder;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Feed post model: fields tagged with @SerializedName are filled from the feed payload, while the
 * visibility and spannable fields are derived on the device and are parcelled with the rest so a
 * restored copy needs no rebuild.
 */
public class SocialFeedDataModel implements Parcelable, SessionListener {

    /**
     * Resolved once, when the class is initialized, so AppSettings.context must already be set
     * before any code touches this class. Every mention, hashtag, phone, email and indexed link
     * span built below is drawn in this color.
     */
    public static final int commentUsernameColor = androidx.core.content.ContextCompat.getColor(AppSettings.context,
            ColorResources.contentCommentUsernameColor);

    /**
     * Grey background, 0xFFCCCCCC.
     */
    public int backgroundColor = Color.LTGRAY;
    /**
     * UI state flags changed only through their setters; they are not read from the payload but
     * still travel through the parcel.
     */
    public boolean expanded;
    public boolean loading;
    public boolean pinned;
    public boolean selected = false;
    public boolean collapsed = false;
    /**
     * Working buffer that every linkifyText call replaces; postSpannable and translatedSpannable
     * are copies taken from it right after a build.
     */
    public CustomSpannableStringBuilder plainSpannable;
    public CustomSpannableStringBuilder postSpannable;
    public CustomSpannableStringBuilder translatedSpannable;
    public RichTextModelClass richText;
    /**
     * The visibility ints hold View.VISIBLE or View.GONE. This one defaults to 0, which is
     * View.VISIBLE, until updatePostedOn sets it; all of them except headerVisibility are set by
     * the methods onSessionChanged calls.
     */
    public int dateVisibility;
    public int channelVisibility = View.GONE;
    public int channelMediaVisibility = View.GONE;
    public int mediaVisibility = View.GONE;
    public int postTextVisibility = View.GONE;
    public int headerVisibility = View.GONE;
    public int commentCountVisibility = View.GONE;
    public int commentsVisibility = View.GONE;
    public int viewAllVisibility = View.GONE;
    public int collapsedVisibility = View.GONE;
    public int likeButtonVisibility = View.GONE;
    /**
     * Starts visible, unlike the other visibility flags, until updateShareVisibility runs.
     */
    public int shareVisibility = View.VISIBLE;
    /**
     * Set once the relative date has been computed, so later session changes and restored parcels
     * do not reformat an already relative string.
     */
    public boolean dateResolved;
    @SerializedName("postText")
    public String postText = "";
    @SerializedName("rawText")
    public String rawText = "";
    @SerializedName("postedOn")
    public String postedOn;
    /**
     * Keeps the payload's date string after postedOn has been overwritten with the relative form.
     */
    public String rawPostedOn;
    @SerializedName("translatedText")
    public String translatedText;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("likedUsers")
    public ArrayList<UserData> likedUsers;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("comments")
    public ArrayList<Comment> comments;
    @SerializedName("createdBy")
    public UserData createdBy;
    @SerializedName("taggedUsers")
    public ArrayList<UserData> taggedUsers;
    @SerializedName("id")
    public int id;
    @SerializedName("uniqueId")
    public String uniqueId;
    @Expose
    @SerializedName("threadId")
    public String threadId;
    @SerializedName("media")
    public ArrayList<MediaData> media;
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("channel")
    public SocialChannelModel channel;
    @SerializedName("permissions")
    public SocialFeedPermissions permissions;
    @SerializedName("url")
    public String url;
    @SerializedName("flagged")
    public boolean flagged;
    @SerializedName("langCode")
    public String langCode;
    @SerializedName("urlPreview")
    public String urlPreview;
    public String dataKey;
    public ArrayList<String> listOne, listTwo;

    /**
     * Gson uses this no-arg constructor, so the field initializers (empty postText and rawText,
     * GONE visibilities) apply before the payload is copied in.
     */
    public SocialFeedDataModel() { }

    /**
     * Null until linkifyText has parsed some text, and again if the last parse returned null.
     */
    public static RichTextModelClass richTextOf(SocialFeedDataModel model) {
        return model.richText;
    }


    public void setDateVisibility(int dateVisibility) {
        this.dateVisibility = dateVisibility;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }


    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeButtonVisibility(int likeButtonVisibility) {
        this.likeButtonVisibility = likeButtonVisibility;
    }

    public void setShareVisibility(int shareVisibility) {
        this.shareVisibility = shareVisibility;
    }


    public int getDateVisibility() {
        return dateVisibility;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setPostTextVisibility(int postTextVisibility) {
        this.postTextVisibility = postTextVisibility;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public int getCommentsVisibility() {
        return commentsVisibility;
    }

    /**
     * Recomputes every derived visibility from the current fields, so call it after the payload or
     * the counts change. dateVisibility only changes on the first successful call because of
     * dateResolved. collapsedVisibility is also written by setCollapsed, so whichever of the two
     * runs last decides it.
     */
    @Override
    public void onSessionChanged() {
        updatePostedOn();
        updateChannelVisibility();
        updateMediaVisibility();
        updatePostTextVisibility();
        applyTranslationVisibility();
        updatePermissionVisibility();
        updateLikeVisibility();
        updateShareVisibility();
    }

    /**
     * Share follows the like permission: null permissions or canLike false hide it.
     */
    public final void updateShareVisibility() {
        if (permissions != null && permissions.isLikeAllowed()) {
            setShareVisibility(View.VISIBLE);
        } else
            setShareVisibility(View.GONE);
    }

    /**
     * Needs both the like permission and a non-zero likeCount; for example, permission granted
     * with likeCount 0 gives GONE, and likeCount 3 gives VISIBLE.
     */
    public final void updateLikeVisibility() {
        if (permissions != null && permissions.isLikeAllowed()) {
            if (likeCount != 0) {
                setLikeButtonVisibility(View.VISIBLE);
            } else {
                setLikeButtonVisibility(View.GONE);
            }
        } else {
            setLikeButtonVisibility(View.GONE);
        }
    }

    /**
     * When comment viewing is allowed, the count and view-all rows follow commentCount; otherwise
     * all three comment rows are hidden, whatever the count.
     */
    public final void updatePermissionVisibility() {
        if (permissions != null && permissions.isCommentViewAllowed()) {
            setCommentsVisibility(View.VISIBLE);
            updateCommentCountVisibility();
            updateViewAllVisibility();
        } else {
            setCommentsVisibility(View.GONE);
            setCommentCountVisibility(View.GONE);
            setViewAllVisibility(View.GONE);
        }
    }

    /**
     * The threshold is more than one comment: commentCount 1 gives GONE, 2 gives VISIBLE.
     */
    public final void updateViewAllVisibility() {
        if (commentCount > 1) {
            setViewAllVisibility(View.VISIBLE);
        } else {
            setViewAllVisibility(View.GONE);
        }
    }

    /**
     * Any non-zero count, negative included, shows the count row.
     */
    public final void updateCommentCountVisibility() {
        if (commentCount != 0) {
            setCommentCountVisibility(View.VISIBLE);
        } else {
            setCommentCountVisibility(View.GONE);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the text row.
     */
    public final void updatePostTextVisibility() {
        if (!TextUtils.isEmpty(postText)) {
            setPostTextVisibility(View.VISIBLE);
        } else {
            setPostTextVisibility(View.GONE);
        }
    }

    public int getCommentCountVisibility() {
        return commentCountVisibility;
    }


    public int getLikeCount() {
        return likeCount;
    }

    public UserData getCreatedBy() {
        return createdBy;
    }


    public int getLikeButtonVisibility() {
        return likeButtonVisibility;
    }

    public ArrayList<UserData> getLikedUsers() {
        return likedUsers;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getShareVisibility() {
        return shareVisibility;
    }


    public ArrayList<MediaData> getMedia() {
        return media;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getMediaVisibility() {
        return mediaVisibility;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getViewAllVisibility() {
        return viewAllVisibility;
    }

    /**
     * The mapping is inverted: collapsed true hides the collapsed row, false shows it.
     * applyTranslationVisibility also writes collapsedVisibility.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (this.collapsed) {
            setCollapsedVisibility(View.GONE);
        } else
            setCollapsedVisibility(View.VISIBLE);
    }

    public String getPostedOn() {
        return postedOn;
    }

    public SpannableStringBuilder getPostSpannable() {
        return postSpannable;
    }

    public String getRawPostedOn() {
        return rawPostedOn;
    }


    public SocialChannelModel getChannel() {
        return channel;
    }

    public int getChannelVisibility() {
        return channelVisibility;
    }

    public int getHeaderVisibility() {
        return headerVisibility;
    }

    public ArrayList<UserData> getTaggedUsers() {
        return taggedUsers;
    }

    public SpannableStringBuilder getTranslatedSpannable() {
        return translatedSpannable;
    }

    public int getPostTextVisibility() {
        return postTextVisibility;
    }

    public int getCollapsedVisibility() {
        return collapsedVisibility;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCollapsed() {
        return collapsed;
    }


    /**
     * Does nothing when the map is null or empty, which is what linkifyText passes when there are
     * no type-0 tagged users. A found id that is in the map has its marker replaced by the
     * person's name. The matcher is rebuilt from the start after that because the replacement
     * shifts every later offset. Ids not in the map stay as raw marker text and scanning moves on.
     */
    public final void linkMentions(Map<Integer, UserData> userMap, Activity activity) {
        if (userMap != null && !userMap.isEmpty()) {
            Matcher matcher = TextLinkUtils.getMentionMatcher(plainSpannable);
            while (matcher.find()) {
                // Linkify Username span
                final int start = matcher.start();
                final int end = matcher.end();
                // The tagged user's id sits between the two leading marker chars and the closing one
                String matchedWord = plainSpannable.toString().substring(start + 2, end - 1);
                if (matchedWord != null && !matchedWord.isEmpty() && matchedWord.length() > 0) {
                    // A non-numeric id makes Integer.valueOf throw NumberFormatException. That
                    // escapes linkifyText, so the calling build method's catch prints it and the
                    // target spannable keeps its previous value.
                    UserData userData = userMap.get(Integer.valueOf(matchedWord));
                    if (userData != null) {
                        Person p = new Person(userData.getFirstName(), userData.getLastName(), userData.getId(), userData.getDisplayImageUrl());
                        linkMention(p, start, end, activity);
                        // The text changed, so matching starts over
                        matcher = TextLinkUtils.getMentionMatcher(plainSpannable);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Reads must mirror writeToParcel field for field and type for type, so a new field has to go
     * into the same slot in both. The derived spannables and visibilities come back as written, so
     * a restored post needs no onSessionChanged or rebuild to display.
     */
    public SocialFeedDataModel(Parcel in) {
        dateResolved = in.readByte() != 0;
        backgroundColor = in.readInt();
        commentCount = in.readInt();
        flagged = in.readByte() != 0;
        id = in.readInt();
        langCode = in.readString();
        likeCount = in.readInt();
        liked = in.readByte() != 0;
        postText = in.readString();
        rawText = in.readString();
        postedOn = in.readString();
        rawPostedOn = in.readString();
        translatedText = in.readString();
        // createTypedArrayList gives null when a null list was written, so these lists may still
        // be null after restore.
        comments = in.createTypedArrayList(Comment.CREATOR);
        createdBy = in.readParcelable(UserData.class.getClassLoader());
        likedUsers = in.createTypedArrayList(UserData.CREATOR);
        taggedUsers = in.createTypedArrayList(UserData.CREATOR);
        media = in.createTypedArrayList(MediaData.CREATOR);
        channel = in.readParcelable(SocialChannelModel.class.getClassLoader());
        permissions = in.readParcelable(SocialFeedPermissions.class.getClassLoader());
        urlPreview = in.readString();
        url = in.readString();
        uniqueId = in.readString();
        threadId = in.readString();
        dataKey = in.readString();
        expanded = in.readByte() != 0;
        loading = in.readByte() != 0;
        pinned = in.readByte() != 0;
        selected = in.readByte() != 0;
        collapsed = in.readByte() != 0;
        plainSpannable = in.readParcelable(CustomSpannableStringBuilder.class.getClassLoader());
        postSpannable = in.readParcelable(CustomSpannableStringBuilder.class.getClassLoader());
        translatedSpannable = in.readParcelable(CustomSpannableStringBuilder.class.getClassLoader());
        richText = in.readParcelable(RichTextModelClass.class.getClassLoader());
        dateVisibility = in.readInt();
        channelVisibility = in.readInt();
        channelMediaVisibility = in.readInt();
        mediaVisibility = in.readInt();
        postTextVisibility = in.readInt();
        headerVisibility = in.readInt();
        commentCountVisibility = in.readInt();
        commentsVisibility = in.readInt();
        viewAllVisibility = in.readInt();
        collapsedVisibility = in.readInt();
        likeButtonVisibility = in.readInt();
        shareVisibility = in.readInt();
        listOne = in.createStringArrayList();
        listTwo = in.createStringArrayList();

    }

    /**
     * The argument must be a Person, because of the cast below. The marker range start..end is
     * replaced by the full display name, and the span covers the new length. For example, if the
     * name is "Ann Lee" (7 chars), the span runs from start to start+7, whatever the marker length
     * was. Text after the replacement moves, which is why linkMentions restarts its matcher.
     */
    public final void linkMention(Mentionable mentionable, int start, int end, Activity activity) {
        final String name = mentionable.getDisplayName(Mentionable.DisplayMode.FULL);
        plainSpannable.replace(start, end, name);
        int newEnd = start + name.length();
        final int color = SocialFeedDataModel.commentUsernameColor;
        PressableSpan span = createUserSpan(color, mentionable.getMentionUserId(Mentionable.DisplayMode.FULL), ((Person) mentionable).getFullName(), activity);
        plainSpannable.setSpan(span, start, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The same color is passed for both color arguments of the user span.
     */
    public final PressableSpan createUserSpan(int color, int id, String name, Activity activity) {
        return new DeferredUrlClick(this, color, color, false, activity, id, name);
    }

    /**
     * The boolean passed as mode == MODE_URL is false when linkHashtags calls this, since it
     * passes MODE_HASHTAG.
     */
    public final PressableSpan createHashtagSpan(AutoLinkMode mode, int color, String tag, boolean showHashTag, Activity activity) {
        return new HashtagClickAction(this, color, color, mode == AutoLinkMode.MODE_URL,
                showHashTag, mode, activity, tag);
    }

    /**
     * Unlike the user and hashtag spans, the second color here is backgroundColor (LTGRAY unless
     * changed). Phones and emails pass their own mode, so the URL flag is false for them.
     */
    public final PressableSpan createUrlSpan(AutoLinkMode mode, int color, String url, Activity activity) {
        return new LinkClickAction(this, color, backgroundColor, mode == AutoLinkMode.MODE_URL, mode, url, activity);
    }

    public final PressableSpan createIndexedUrlSpan(AutoLinkMode mode, int color, String url,
                                                    Activity activity, int index) {
        return new IndexedLinkClickAction(this, color, backgroundColor, mode == AutoLinkMode.MODE_URL, mode, url, index, activity);
    }

    /**
     * Hashtags only add spans and never change the text, so one pass over a single matcher is
     * enough, unlike mentions. The span covers the whole match, while the tag passed on is trimmed
     * of surrounding whitespace.
     */
    public final void linkHashtags(AutoLinkMode mode, Activity activity) {
        Matcher matcher = TextLinkUtils.getHashtagMatcher(plainSpannable);
        while (matcher.find()) {
            PressableSpan span = createHashtagSpan(mode,
                    SocialFeedDataModel.commentUsernameColor,
                    matcher.group().trim(), true, activity);
            plainSpannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Phone numbers get a URL-style span carrying the matched text, in MODE_PHONE.
     */
    public final void linkPhones(AutoLinkMode mode, Activity activity) {
        Matcher matcher = TextLinkUtils.getPhoneMatcher(plainSpannable);
        while (matcher.find()) {
            PressableSpan span = createUrlSpan(mode,
                    SocialFeedDataModel.commentUsernameColor,
                    matcher.group(), activity);
            plainSpannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Email addresses get a URL-style span carrying the matched text, in MODE_EMAIL.
     */
    public final void linkEmails(AutoLinkMode mode, Activity activity) {
        Matcher matcher = TextLinkUtils.getEmailMatcher(plainSpannable);
        while (matcher.find()) {
            PressableSpan span = createUrlSpan(mode,
                    SocialFeedDataModel.commentUsernameColor, matcher.group(), activity);
            plainSpannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * In list mode, any run of two or more newlines shrinks to one: "a\n\n\nb" becomes "a\nb".
     * postText itself is left as it is. Any exception, including a null postText, is printed and
     * swallowed, and postSpannable then keeps its old value.
     */
    public void buildPostSpannable(Activity activity, boolean showInList) {
        try {
            String textToSet = new String(postText);
            textToSet = (showInList) ? textToSet.replaceAll("\\n{2,}", "\n") : textToSet;
            linkifyText(activity, textToSet);
            postSpannable = new CustomSpannableStringBuilder();
            postSpannable.append(plainSpannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike buildPostSpannable, list mode writes back into translatedText and turns every newline
     * into a space, so the field (and what gets parcelled) changes for good. Running this after
     * buildPostSpannable leaves plainSpannable and richText holding the translated text.
     */
    public void buildTranslatedSpannable(Activity activity, boolean showInList) {
        try {
            if (showInList && !TextUtils.isEmpty(translatedText)) {
                translatedText = translatedText.replaceAll("\\n", " ");
            }
            linkifyText(activity, translatedText);
            translatedSpannable = new CustomSpannableStringBuilder();
            translatedSpannable.append(plainSpannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLikedUsers(ArrayList<UserData> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public void setCommentsVisibility(int commentsVisibility) {
        this.commentsVisibility = commentsVisibility;
    }

    /**
     * A channel id of -1 hides the channel row. Channel media shows only when the channel has
     * media of type 0. With a null channel only channelVisibility is reset, so
     * channelMediaVisibility keeps its previous value.
     */
    public final void updateChannelVisibility() {
        if (channel != null) {

            if (channel.getId() == -1) {
                setChannelVisibility(View.GONE);
            } else
                setChannelVisibility(View.VISIBLE);

            if (channel.getMedia() != null && channel.getMedia().getMediaType() == 0) {
                setChannelMediaVisibility(View.VISIBLE);
            } else
                setChannelMediaVisibility(View.GONE);
        } else {
            setChannelVisibility(View.GONE);
        }
    }


    public void setMediaVisibility(int mediaVisibility) {
        this.mediaVisibility = mediaVisibility;
    }

    /**
     * Null and empty media lists both hide the media row.
     */
    public final void updateMediaVisibility() {
        if (media != null && !media.isEmpty()) {
            setMediaVisibility(View.VISIBLE);
        } else
            setMediaVisibility(View.GONE);
    }

    public int getId() {
        return id;
    }

    public SocialFeedPermissions getPermissions() {
        return permissions;
    }

    /**
     * Shared by both build methods. It overwrites richText and plainSpannable, and the build
     * method then copies plainSpannable. If parsing returns null, plainSpannable is left as the
     * previous call left it.
     */
    public final void linkifyText(Activity activity, String textToLinkify) {
        richText = TextLinkUtils.parseRichText(textToLinkify);

        if (richText != null) {
            plainSpannable = new CustomSpannableStringBuilder();
            // The buffer is the parsed text plus one trailing space, so its length is the text
            // length + 1.
            plainSpannable.append(richText.getText() + " ");

            // Only tagged users of type 0 can be linked as mentions. A repeated id keeps the last
            // entry, since HashMap.put replaces it. The map stays null when there are no tagged
            // users.
            Map<Integer, UserData> userMap = null;
            if (taggedUsers != null && !taggedUsers.isEmpty()) {
                userMap = new HashMap<>();
                for (UserData dat : taggedUsers) {
                    if (dat.getType() == 0) {
                        userMap.put(dat.getId(), dat);
                    }
                }
            }

            // Only the mention, hashtag, email and phone modes get a pass here. MODE_URL spans
            // come from the rich-text loop below, which runs after all these passes.
            for (AutoLinkMode mode : AutoLinkMode.values()) {
                if (mode == AutoLinkMode.MODE_MENTION) {
                    linkMentions(userMap, activity);
                } else if (mode == AutoLinkMode.MODE_HASHTAG) {
                    linkHashtags(mode, activity);
                } else if (mode == AutoLinkMode.MODE_EMAIL) {
                    linkEmails(mode, activity);
                } else if (mode == AutoLinkMode.MODE_PHONE) {
                    linkPhones(mode, activity);
                }
            }
            try {
                // Each plain-text segment of the rich text becomes an indexed link span,
                // replacing whatever spans already cover it
                int lastPosition = 0;
                // Each plain-text segment is searched for after the previous one, so repeated
                // strings map to successive occurrences. For example, in "go x and x " with
                // segments ["x","x"], the first is found at 3, lastPosition becomes 4, and the
                // second search starts at ++lastPosition = 5 and finds 9.
                for (int d = 0; d < richText.getPlainTexts().size(); d++) {
                    int position;
                    if (lastPosition > 0) {
                        position = plainSpannable.toString().indexOf(richText.getPlainTexts().get(d), ++lastPosition);
                    } else {
                        position = plainSpannable.toString().indexOf(richText.getPlainTexts().get(d));
                    }
                    // A segment is linked only at the start of the text or after a space char, a
                    // newline or a zero-width space (U+200B). If indexOf returned -1, charAt(-2)
                    // throws, and the catch below ends the loop for all remaining segments.
                    char ch = plainSpannable.toString().charAt(((position == 0) ? 0 : position - 1));
                    if (Character.isSpaceChar(ch) || ch == '\n' || position == 0 || ch == '\u200B') {
                        // Existing pressable spans over the segment are removed only when the text
                        // holds at least one hashtag match. With no hashtag, the indexed span is
                        // added on top of any span already there.
                        Matcher matcher = TextLinkUtils.getHashtagMatcher(plainSpannable);
                        while (matcher.find()) {
                            PressableSpan[] spans = plainSpannable.getSpans(position,
                                    (position + richText.getPlainTexts().get(d).length()), PressableSpan.class);

                            if (spans != null && spans.length > 0)
                                for (int i = 0; i < spans.length; i++) {
                                    plainSpannable.removeSpan(spans[i]);
                                }

                        }
                        // The segment index d is handed to the span, so a click can tell which
                        // rich-text segment it came from.
                        PressableSpan span = createIndexedUrlSpan(AutoLinkMode.MODE_URL, SocialFeedDataModel.commentUsernameColor,
                                richText.getPlainTexts().get(d), activity, d);
                        plainSpannable.setSpan(span, position, position + richText.getPlainTexts().get(d).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The search cursor advances past the segment even when it was not linked, so
                    // the next segment is never looked for inside this one.
                    lastPosition = position + richText.getPlainTexts().get(d).length();
                }
            } catch (Exception e) {
                // Spans set before the failure stay in plainSpannable, and the build method still
                // copies it.
                Utilities.Log(e);
            }
        }
    }

    public void setChannelMediaVisibility(int channelMediaVisibility) {
        this.channelMediaVisibility = channelMediaVisibility;
    }

    public void setDataKey(String key) {
        this.dataKey = key;
    }

    public void setChannelVisibility(int channelVisibility) {
        this.channelVisibility = channelVisibility;
    }

    public String getPostText() {
        return postText;
    }

    public String getRawText() {
        return rawText;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setCollapsedVisibility(int collapsedVisibility) {
        this.collapsedVisibility = collapsedVisibility;
    }

    public String getUrlPreview() {
        return urlPreview;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    /**
     * The translation row shows only for non-empty text whose langCode differs from the app
     * locale, ignoring case. For example, "FR" against "en" gives VISIBLE, "EN" against "en" gives
     * GONE, and a null langCode gives GONE.
     */
    public final void applyTranslationVisibility() {
        if (!TextUtils.isEmpty(postText) && langCode != null && !langCode.equalsIgnoreCase(AppSettings.locale)) {
            setCollapsedVisibility(View.VISIBLE);
        } else {
            setCollapsedVisibility(View.GONE);
        }
    }

    public String getThreadId() {
        return threadId;
    }

    public void setViewAllVisibility(int viewAllVisibility) {
        this.viewAllVisibility = viewAllVisibility;
    }

    /**
     * The first call with a date saves the original in rawPostedOn, converts postedOn to a
     * relative string and sets dateResolved. With an empty date it stores "" and hides the date,
     * but dateResolved stays false, so a later call still converts a date that arrives afterwards.
     */
    public final void updatePostedOn() {
        if (!this.dateResolved) {
            if (!TextUtils.isEmpty(postedOn)) {
                this.rawPostedOn = postedOn;
                postedOn = RelativeDateFormatter.getTimeAgo(AppSettings.context,
                        postedOn);
                this.dateResolved = true;
                setDateVisibility(View.VISIBLE);
            } else {
                postedOn = "";
                setDateVisibility(View.GONE);
            }
        }
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isExpanded() {
        return expanded;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Android finds the Parcelable factory through this public static field.
     */
    public static final Creator<SocialFeedDataModel> CREATOR = new SocialFeedDataModelCreator();

    public void setId(int id) {
        this.id = id;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the parcel layout read back by the Parcel constructor, so both must
     * change together. The derived fields are written too, so the restored copy keeps its computed
     * visibilities and spannables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (dateResolved ? 1 : 0));
        dest.writeInt(backgroundColor);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(langCode);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeString(postText);
        dest.writeString(rawText);
        dest.writeString(postedOn);
        dest.writeString(rawPostedOn);
        dest.writeString(translatedText);
        dest.writeTypedList(comments);
        dest.writeParcelable(createdBy, flags);
        dest.writeTypedList(likedUsers);
        dest.writeTypedList(taggedUsers);
        dest.writeTypedList(media);
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeString(urlPreview);
        dest.writeString(url);
        dest.writeString(uniqueId);
        dest.writeString(threadId);
        dest.writeString(dataKey);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (collapsed ? 1 : 0));
        dest.writeParcelable(plainSpannable, flags);
        dest.writeParcelable(postSpannable, flags);
        dest.writeParcelable(translatedSpannable, flags);
        dest.writeParcelable(richText, flags);
        dest.writeInt(dateVisibility);
        dest.writeInt(channelVisibility);
        dest.writeInt(channelMediaVisibility);
        dest.writeInt(mediaVisibility);
        dest.writeInt(postTextVisibility);
        dest.writeInt(headerVisibility);
        dest.writeInt(commentCountVisibility);
        dest.writeInt(commentsVisibility);
        dest.writeInt(viewAllVisibility);
        dest.writeInt(collapsedVisibility);
        dest.writeInt(likeButtonVisibility);
        dest.writeInt(shareVisibility);
        dest.writeStringList(listOne);
        dest.writeStringList(listTwo);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCountVisibility(int commentCountVisibility) {
        this.commentCountVisibility = commentCountVisibility;
    }
}
