/*
 * Rx Function used as a pass-through map step: casts each item to BaseModel, has the fragment run
 * checkTranslationValid on it, and returns the same object; non-BaseModel input throws
 * ClassCastException.
 */
package app.feed;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

public final class ModelMapper implements Function {
    private final SocialFeedDetailsFragment fragment;

    public ModelMapper(SocialFeedDetailsFragment socialFeedDetailsFragment) {
        this.fragment = socialFeedDetailsFragment;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        BaseModel baseModel = (BaseModel) input;
        this.fragment.checkTranslationValid(baseModel);
        return baseModel;
    }
}
