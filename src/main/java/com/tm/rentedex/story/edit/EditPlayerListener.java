/*
 * Player listener for EditStoryActivity that implements I0_2.d_2, with every callback empty except
 * f0 and n. f0 receives a boolean, refreshes the play button, and either posts a FollowsCallbacks
 * task to the activity's handler or cancels position updates. n receives an int and refreshes the
 * playback controls. For the values 3 and 4, when the activity is not yet prepared, n also moves
 * the play position to the value read from the held player through w1.
 */
package com.tm.rentedex.story.edit;

import androidx.media3.common.B0_2;
import androidx.media3.common.G0_2;
import androidx.media3.common.H0_2;
import androidx.media3.common.I0_2;
import androidx.media3.common.J0_2;
import androidx.media3.common.K0_2;
import androidx.media3.common.L0_2;
import androidx.media3.common.T0_2;
import androidx.media3.common.Z0_2;
import androidx.media3.common.b1;
import androidx.media3.common.f1_2;
import androidx.media3.common.s0_2;
import androidx.media3.common.y0_2;
import androidx.media3.exoplayer.H_2;

import app.pager.FollowsCallbacks;

import java.util.List;

public final class EditPlayerListener implements I0_2.d_2 {

    public final EditStoryActivity activity;
    public final H_2 player;

    public EditPlayerListener(EditStoryActivity activity, H_2 player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void A(y0_2 value) {
    }

    @Override
    public final void C(Z0_2 value) {
    }

    @Override
    public final void D(int i) {
    }

    @Override
    public final void E(androidx.media3.common.text.g_2 value) {
    }

    @Override
    public final void G(B0_2 value) {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void I(boolean b) {
    }

    @Override
    public final void K(b1 value) {
    }

    @Override
    public final void M(List list) {
    }

    @Override
    public final void N(s0_2 value, int i) {
    }

    @Override
    public final void O(int i, boolean b) {
    }

    @Override
    public final void S(G0_2 value) {
    }

    @Override
    public final void W(int i, int i2) {
    }

    @Override
    public final void X(J0_2 value) {
    }

    @Override
    public final void Y(L0_2 first, L0_2 second, int i) {
    }

    @Override
    public final void b(f1_2 value) {
    }

    @Override
    public final void c(G0_2 value) {
    }

    @Override
    public final void d(int i) {
    }

    @Override
    public final void f0(boolean b) {
        int i = EditStoryActivity.DEFAULT_OFFSET;
        EditStoryActivity editStoryActivity = activity;
        editStoryActivity.updatePlayButton(b);
        if (b) {
            editStoryActivity.cancelPositionUpdates();
            // With no player set on the activity, updates stay cancelled and nothing is posted.
            if (editStoryActivity.player == null) {
                return;
            }
            // Start periodic position updates while playing.
            FollowsCallbacks followsCallbacks = new FollowsCallbacks(18, editStoryActivity);
            // The posted task is stored in pendingPositionUpdate, so the activity keeps a
            // reference to what sits on its handler.
            editStoryActivity.pendingPositionUpdate = followsCallbacks;
            editStoryActivity.handler.post(followsCallbacks);
            return;
        }
        // A false value only cancels updates; the play button was already refreshed above.
        editStoryActivity.cancelPositionUpdates();
    }

    @Override
    public final void h(K0_2 value) {
    }

    @Override
    public final void k(boolean b) {
    }

    @Override
    public final void m(int i, boolean b) {
    }

    @Override
    public final void n(int i) {
        EditStoryActivity editStoryActivity = activity;
        // Value 3 clears hasPlayerSource before the controls are refreshed, so
        // updatePlaybackControls runs with the flag already cleared.
        if (i == 3) {
            editStoryActivity.hasPlayerSource = false;
        }
        int offset = EditStoryActivity.DEFAULT_OFFSET;
        editStoryActivity.updatePlaybackControls();
        // Returns early once the activity is prepared, or for any value other than 3 and 4. For
        // example, n(3) with isPrepared false reaches the position update, while n(2) returns
        // here.
        if (editStoryActivity.isPrepared || i != 3 && i != 4) {
            return;
        }
        editStoryActivity.updatePlayPosition(player.w1());
    }

    @Override
    public final void r(T0_2 value, int i) {
    }

    @Override
    public final void u(boolean b) {
    }

    @Override
    public final void v(H0_2 value) {
    }
}
