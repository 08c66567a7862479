package com.tm.rentedex.businessAccount;

import android.util.Pair;

import adapters.WrappedPosition;
import grid.SpanLookup;

public final class HeaderSpanSizeLookup extends SpanLookup {

    public final androidx.recyclerview.widget.m_2 adapter;
    public final BusinessAccountDetailFragment fragment;
    public final int spanSize;

    public HeaderSpanSizeLookup(androidx.recyclerview.widget.m_2 concatAdapter, BusinessAccountDetailFragment businessAccountDetailFragment, int i) {
        super(3);
        this.adapter = concatAdapter;
        this.fragment = businessAccountDetailFragment;
        this.spanSize = i;
    }

    @Override
    public final int spanSizeAt(int i) {
        androidx.recyclerview.widget.n_2 controller = this.adapter.d;
        WrappedPosition wrappedPosition = controller.i(i);
        // The wrapper's adapter and the local position are copied out first, because the reset
        // below nulls them.
        Pair pair = new Pair<>(((androidx.recyclerview.widget.b0_2) wrappedPosition.wrapper).c, wrappedPosition.localPosition);
        // Reset the lookup holder and hand it back for reuse
        wrappedPosition.inUse = false;
        wrappedPosition.wrapper = null;
        wrappedPosition.localPosition = -1;
        controller.f = wrappedPosition;
        // Only rows of loadMoreAdapter take spanSize. Every other row takes 1.
        if (pair.first == this.fragment.loadMoreAdapter) {
            return this.spanSize;
        }
        return 1;
    }
}
