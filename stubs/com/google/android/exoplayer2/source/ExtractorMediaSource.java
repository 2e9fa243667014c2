/*
 * Stand-in for ExtractorMediaSource, which ExoPlayer 2.14.2 no longer has. Only the call the app
 * makes (Factory(dataSourceFactory).createMediaSource(uri)), handed on to ProgressiveMediaSource.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    public static final class Factory {

        private final ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory) {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        /**
         * Returns a ProgressiveMediaSource typed as MediaSource, while the library's
         * ExtractorMediaSource.Factory returned an ExtractorMediaSource from this call.
         */
        public MediaSource createMediaSource(Uri uri) {
            return factory.createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
