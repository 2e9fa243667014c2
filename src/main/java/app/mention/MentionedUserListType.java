package app.mention;

import com.google.gson.reflect.TypeToken;
import com.cybenex.content.new_models.MentionedUser;

import java.util.List;

/**
 * The type Mentioned user list type.
 */
public final class MentionedUserListType extends TypeToken<List<MentionedUser>>
{

}
