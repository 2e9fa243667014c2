/*
 * Gson-mapped holder whose liked flag is read from the JSON key "like".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LikeStatus {

    @SerializedName("like")
    public boolean liked;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

}
