/*
 * Keeps a participant when the lowercased first name starts with the query token minus its first
 * character; for token "@Jo" the prefix is "jo", so "John" passes and "Mary" fails.
 */
package app.album.gallery;

import com.cybenex.base.model.UserData;

import io.reactivex.functions.Predicate;

public class NameFilterPredicate implements Predicate<UserData> {

    public final ParticipantLoader loader;

    public NameFilterPredicate(ParticipantLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean test(UserData userData) throws Exception {
        return userData.getFirstName().toLowerCase().startsWith(loader.queryToken.getTokenValue()
                .substring(1, loader.queryToken.getTokenValue().length()).toLowerCase());
    }
}
