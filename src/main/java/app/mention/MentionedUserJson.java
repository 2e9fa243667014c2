package app.mention;

import com.google.gson.Gson;
import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;

/**
 * The type Mentioned user json.
 */
public class MentionedUserJson
{

    /**
     * To json string.
     *
     * @param users the users
     * @return the string
     */
    public static String toJson(ArrayList< MentionedUser > users) {
        // Gson writes the list element by element; a null list yields the text "null" rather than
        // an empty array.
        return new Gson().toJson(users);
    }

    /**
     * From string array list.
     *
     * @param json the json
     * @return the array list
     */
    public static ArrayList<MentionedUser> fromString(String json) {
        // The anonymous type token keeps the element type so Gson builds MentionedUser objects
        // instead of maps.
        ArrayList<MentionedUser> yourClassList = ( ArrayList< MentionedUser >) new Gson().fromJson(json,  new MentionedUserListType().getType());
        return yourClassList;
    }
}
