/*
 * Passes player events from the media3 interface I0_2.d_2 to MyCarStoryFragment. Only the boolean
 * callback f0 does anything: it forwards its flag to the fragment's updatePlayback. Every other
 * callback of the interface is overridden with an empty body, so those events are ignored.
 */
package com.tm.rentedex.myProducts.common;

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

public final class PlayerEventListener implements I0_2.d_2 {
    public final MyCarStoryFragment fragment;

    public PlayerEventListener(MyCarStoryFragment myCarStoryFragment) {
        this.fragment = myCarStoryFragment;
    }

    @Override
    public void f0(boolean z) {
        MyCarStoryFragment fragment = this.fragment;
        // The event is dropped once the fragment's player field is null, so updatePlayback is only
        // reached while the fragment still holds a player.
        if (fragment.player == null) {
            return;
        }
        fragment.updatePlayback(z);
    }
    /**
     * This and every override below have empty bodies. They exist only to complete the interface,
     * and the events they receive have no effect.
     */
    @Override
    public void A(y0_2 value) {}

    @Override
    public void C(Z0_2 value) {}

    @Override
    public void D(int i) {}

    @Override
    public void E(androidx.media3.common.text.g_2 value) {}

    @Override
    public void G(B0_2 value) {}

    @Override
    public void H() {}

    @Override
    public void I(boolean z) {}

    @Override
    public void K(b1 value) {}

    @Override
    public void M(List list) {}

    @Override
    public void N(s0_2 value, int i) {}

    @Override
    public void O(int i, boolean z) {}

    @Override
    public void S(G0_2 value) {}

    @Override
    public void W(int i, int i2) {}

    @Override
    public void X(J0_2 value) {}

    @Override
    public void Y(L0_2 first, L0_2 second, int i) {}

    @Override
    public void b(f1_2 value) {}

    @Override
    public void c(G0_2 value) {}

    @Override
    public void d(int i) {}

    @Override
    public void h(K0_2 value) {}

    @Override
    public void k(boolean z) {}

    @Override
    public void m(int i, boolean z) {}

    @Override
    public void n(int i) {}

    @Override
    public void r(T0_2 value, int i) {}

    @Override
    public void u(boolean z) {}

    @Override
    public void v(H0_2 value) {}
}
