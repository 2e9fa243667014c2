package app.chat.callbacks;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Predicate;

/**
 * Keeps participants whose first name starts with the typed mention text, ignoring case.
 */
public class MentionFilter implements Predicate<UserData> {

  public final MentionQueryRunnable queryRunnable;

  public MentionFilter(MentionQueryRunnable runnable) {
    this.queryRunnable = runnable;
  }

  @Override
  public boolean test(UserData user) throws Exception {
    // The first character of the token is the mention trigger and is skipped.
    return user.getFirstName().toLowerCase().startsWith(queryRunnable.queryToken.getTokenValue().substring(1, queryRunnable.queryToken.getTokenValue().length()).toLowerCase());
  }
}
