/*
 * Binds each Content that the LiveData delivers into the activity. It starts the balloon timer,
 * fills in title, user, media, description, reward and comment, sets the type icon and status bar
 * style, and schedules delayed audio.
 */
package app.wish.ui;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Content;
import com.cybenex.content.wish.ActivityWish;

public class ContentObserver implements Observer<Content> {
    public final ActivityWish wish;

    public ContentObserver(ActivityWish wish) {
        this.wish = wish;
    }

    @Override
    public void onChanged(Content content) {
        try {
            ActivityWish.startBalloonTimer(wish);
            ActivityWish.bindTitleTo(wish, content);
            ActivityWish.bindUserTo(wish, content);
            ActivityWish.setIconForType(wish);
            ActivityWish.applyStatusBarStyle(wish);
            ActivityWish.bindMediaTo(wish, content);
            ActivityWish.bindDescriptionTo(wish, content);
            ActivityWish.bindRewardTo(wish, content);
            ActivityWish.bindCommentTo(wish, content);
            // Audio is scheduled only after every step above has run. An exception in any step
            // skips the remaining steps and goes to the activity's error log.
            ActivityWish.scheduleDelayedAudio(wish);
        } catch (Exception e) {
            ActivityWish.logErrorFrom(wish, e);
        }
    }
}
