package app.feed;

import com.cybenex.base.BaseModel;

import io.reactivex.functions.Function;

/**
 * Passes each model through unchanged after letting the fragment validate its translation.
 */
public final class ModelMapper implements Function {
    private final SocialFeedDetailsFragment fragment;

    public ModelMapper(SocialFeedDetailsFragment socialFeedDetailsFragment) {
        this.fragment = socialFeedDetailsFragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        SocialFeedDetailsFragment socialFeedDetailsFragment = this.fragment;
        // Input must be a BaseModel; anything else throws ClassCastException into the stream.
        BaseModel baseModel = (BaseModel) obj;
        socialFeedDetailsFragment.checkTranslationValid(baseModel);
        return baseModel;
    }
}
