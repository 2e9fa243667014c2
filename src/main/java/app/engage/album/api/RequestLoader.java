/*
 * Holds the two request factories of one media kind and builds a new request from either one on
 * each call.
 */
package app.engage.album.api;

import app.engage.album.api.request.BasePickerRequest;

/**
 * Makes the default or the legacy request of one picker kind.
 */
public class RequestLoader {

    /**
     * A functional interface, so the factories can be lambdas. The ones from ImageLoaderProvider
     * return a new request on every make.
     */
    public interface Factory {
        BasePickerRequest make();
    }

    public final Factory defaultFactory;
    public final Factory legacyFactory;

    public RequestLoader(Factory defaultFactory, Factory legacyFactory) {
        this.defaultFactory = defaultFactory;
        this.legacyFactory = legacyFactory;
    }

    public BasePickerRequest create() {
        // There is no null check: a loader built with a null factory throws NullPointerException
        // here.
        return defaultFactory.make();
    }

    public BasePickerRequest createLegacy() {
        return legacyFactory.make();
    }
}
