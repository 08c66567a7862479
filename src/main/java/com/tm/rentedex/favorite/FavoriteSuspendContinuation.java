/*
 * Holds coroutine state for FavoritesRepository.fetchFavorites. It records the resumed result,
 * re-enters that method with itself, and keeps its locals in L$0 to L$2 between suspensions.
 */
package com.tm.rentedex.favorite;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteSuspendContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final FavoritesRepository this$0;

    public FavoriteSuspendContinuation(FavoritesRepository favoritesRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = favoritesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so fetchFavorites takes its state from this object and
        // continues at label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchFavorites(null, null, 0, null, this);
    }
}
