/*
 * Turns Parcel data back into ContentMilestone objects for Android.
 */
package app.permissions.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.dashboard.newmodels.apppermissionmodels.ContentMilestone;

/**
 * Rebuilds ContentMilestone from a parcel through its Parcel constructor, so field order must match how
 * it writes itself.
 */
public final class ContentMilestoneCreator implements Parcelable.Creator<ContentMilestone> {

    @Override
    public ContentMilestone createFromParcel(Parcel source) {
        // Each call advances source past one ContentMilestone, leaving it at whatever follows.
        return new ContentMilestone(source);
    }

    @Override
    public ContentMilestone[] newArray(int size) {
        return new ContentMilestone[size];
    }
}
