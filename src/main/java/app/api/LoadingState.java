package app.api;

/**
 * Defines custom loading states for apis.
 */
public enum LoadingState {

    /**
     * Loading states for apis.
     *
     * @LOADING_STARTED loading started.
     * @LOADING_COMPLETED loading completed.
     * @LOADING_COMPLETED_SUBSCRIBE_CHANNEL  states for  SUBSCRIBE_CHANNEL
     * @LOADING_STARTED_SUBSCRIBE_CHANNEL  states for  SUBSCRIBE_CHANNEL
     */

    LOADING_STARTED, LOADING_COMPLETED
    , LOADING_STARTED_SUBSCRIBE_CHANNEL, LOADING_COMPLETED_SUBSCRIBE_CHANNEL
    , LOADING_STARTED_GET_CHANNEL_DETAILS, LOADING_COMPLETED_GET_CHANNEL_DETAILS

}
