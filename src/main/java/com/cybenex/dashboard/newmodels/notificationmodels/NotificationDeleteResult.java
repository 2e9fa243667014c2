/*
 * Holds the data of a notification delete answer as a Gson-mapped object with a single count.
 */
package com.cybenex.dashboard.newmodels.notificationmodels;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the answer to a notification delete request (DELETE notification/delete-all): how
 * many notifications were deleted. The screen only needs it to be there.
 */
public class NotificationDeleteResult {

    /**
     * A response without this key leaves count at the int default of 0.
     */
    @SerializedName("count")
    public int count;

    public int getCount() {
        return count;
    }
}
