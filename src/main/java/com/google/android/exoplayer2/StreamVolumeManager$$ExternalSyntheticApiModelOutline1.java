/*
 * Static factories, each building one new Android media object and returning it: an audio track
 * builder, a crypto pattern, playback parameters, or a builder for a media metrics event. Each
 * call returns a new instance, and only the constructor arguments are set.
 */
package com.google.android.exoplayer2;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final class StreamVolumeManager$$ExternalSyntheticApiModelOutline1 {
    public static AudioTrack.Builder m() {
        return new AudioTrack.Builder();
    }

    /**
     * The two ints are the encrypted-block and skipped-block counts of the pattern.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    /**
     * The numbered suffixes keep these no-argument factories apart, since they cannot all be named
     * m.
     */
    public static PlaybackParams m_2() {
        return new PlaybackParams();
    }

    public static NetworkEvent.Builder m_3() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder m_4() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder m_5() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder m_6() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int is the track type the change event describes.
     */
    public static TrackChangeEvent.Builder m(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}
