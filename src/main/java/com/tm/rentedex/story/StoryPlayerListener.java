package com.tm.rentedex.story;

import android.view.View;

import androidx.media3.common.Player;

/**
 * Player listener that reacts only to playback state changes. Every other callback is empty.
 */
public final class StoryPlayerListener implements Player.Listener {

    public final StoryAdapter adapter;

    public StoryPlayerListener(StoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Receives the new playback state. Any state other than STATE_BUFFERING hides the view as GONE, so it takes
     * no layout space.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        View view = adapter.getProgressBar();
        // The adapter may have no progress view yet. State changes are then ignored instead of
        // throwing.
        if (view == null) {
            return;
        }
        // Show the progress view only while buffering.
        view.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

}
