package app.feed.adapters;

/** Marker type without members. */
public interface Marker {}
