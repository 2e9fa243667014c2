/*
 * Stand-in for ExoPlayerFactory, which ExoPlayer 2.14.2 no longer has. Only the call the app
 * makes, handed on to SimpleExoPlayer.Builder of 2.14.2.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }
}
