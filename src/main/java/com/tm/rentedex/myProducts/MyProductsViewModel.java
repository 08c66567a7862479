package com.tm.rentedex.myProducts;

import androidx.lifecycle.h0_2;

import java.util.Map;

import kotlin.collections.I_2;

import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;
import kotlinx.coroutines.flow.l;

import kotlin.Pair;

public final class MyProductsViewModel extends h0_2 {
    public final S_2 counts;

    public MyProductsViewModel() {
        Integer zero = 0;
        // Starts with cars, parts and other all at 0.
        counts = l.b(I_2.h(new Pair(AnalyticsEvent.CARS, zero), new Pair(AnalyticsEvent.PARTS, zero), new Pair(AnalyticsEvent.OTHER, zero)));
        new H_2(counts);
    }

    public final void updateCount(AnalyticsEvent category, int count) {
        S_2 flow;
        Object old;
        Map updated;
        // Copies the map and retries until flow.f accepts the swap from old. A negative count is
        // stored as 0.
        do {
            flow = this.counts;
            old = flow.getValue();
            updated = I_2.o((Map) old);
            updated.put(category, count < 0 ? 0 : count);
        } while (!flow.f(old, updated));
    }
}
