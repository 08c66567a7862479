package com.tm.rentedex.story;

import android.view.View;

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

import java.util.List;

/**
 * Player listener that reacts only to playback state changes. Every other callback is empty.
 */
public final class StoryPlayerListener implements I0_2.d_2 {

    public final StoryAdapter adapter;

    public StoryPlayerListener(StoryAdapter adapter) {
        this.adapter = adapter;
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

    /**
     * Receives the new playback state. Any value other than 2 hides the view as GONE, so it takes
     * no layout space.
     */
    @Override
    public final void n(int i) {
        View view = adapter.progressBar;
        // The adapter may have no progress view yet. State changes are then ignored instead of
        // throwing.
        if (view == null) {
            return;
        }
        // Show the progress view only while buffering.
        view.setVisibility(i == 2 ? 0 : 8);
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
