/*
 * Flow that wraps an upstream flow and, on collect, feeds its values through one of two collectors
 * chosen by kind before they reach the downstream collector.
 */
package com.tm.rentedex.notification;

import kotlin.Unit;

public final class MappingFlow implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.P upstream;

    public MappingFlow(kotlinx.coroutines.flow.P upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                // kind 0 wraps the downstream in an ItemListCollector; any other value, for
                // example 1, uses a ReviewInboxItemsCollector instead.
                ItemListCollector itemListCollector = new ItemListCollector(collector);
                result = this.upstream.collect(itemListCollector, continuation);
                break;
            default:
                com.tm.rentedex.review.ReviewInboxItemsCollector reviewCollector = new com.tm.rentedex.review.ReviewInboxItemsCollector(collector);
                result = this.upstream.collect(reviewCollector, continuation);
                break;
        }
        // If upstream collection suspended, the COROUTINE_SUSPENDED marker is passed up so the
        // caller suspends too; otherwise collect completes with Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
