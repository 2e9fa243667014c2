/*
 * Every indicator comes as a pair, a start value and its _COMPLETED value, so showing and hiding
 * go together.
 */
package app.api;

/**
 * Distinguishes the loading indicators and their completed states.
 */
public enum LoadingIndicatorState {

    LOADING,
    LOADING_COMPLETED,
    SHIMMER_LOADING,
    SHIMMER_LOADING_COMPLETED,
    SURVEY_LOADING,
    SURVEY_LOADING_COMPLETED,
    CIRCULAR_LOADING,
    CIRCULAR_LOADING_COMPLETED,

}
