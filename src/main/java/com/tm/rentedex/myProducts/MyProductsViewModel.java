/*
 * Holds per-category product counts in a state flow, starting with CARS, PARTS and OTHER at 0.
 * Each update swaps in a new map, so collectors receive a new value.
 */
package com.tm.rentedex.myProducts;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MyProductsViewModel extends ViewModel {
    public final MutableStateFlow<Map<AnalyticsEvent, Integer>> counts;

    public MyProductsViewModel() {
        Integer zero = 0;
        counts = StateFlowKt.MutableStateFlow(MapsKt.mapOf(new Pair<>(AnalyticsEvent.CARS, zero), new Pair<>(AnalyticsEvent.PARTS, zero), new Pair<>(AnalyticsEvent.OTHER, zero)));
    }

    /**
     * A category that is not yet a key is added. Passing the count a key already holds still
     * produces a new, equal map.
     */
    public final void updateCount(AnalyticsEvent category, int count) {
        MutableStateFlow<Map<AnalyticsEvent, Integer>> flow;
        Map<AnalyticsEvent, Integer> old;
        Map<AnalyticsEvent, Integer> updated;
        // Copies the map and retries until flow accepts the swap from old. A negative count is
        // stored as 0.
        do {
            flow = this.counts;
            old = flow.getValue();
            updated = MapsKt.toMutableMap(old);
            updated.put(category, count < 0 ? 0 : count);
        } while (!flow.compareAndSet(old, updated));

    }
}
