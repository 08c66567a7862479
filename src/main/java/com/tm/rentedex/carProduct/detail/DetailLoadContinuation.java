/*
 * Holds the suspended state of the static FavoriteRepository.sendNote. Each resume stores the
 * value, marks label, and re-enters sendNote with the repository, three nulls and this object.
 */
package com.tm.rentedex.carProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailLoadContinuation extends ContinuationImpl {

    Object result;

    int label;

    final FavoriteRepository repository;

    public DetailLoadContinuation(FavoriteRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    // A step of 2 arrives here as 0x80000002.
    return FavoriteRepository.sendNote(this.repository, null, null, null, this);
   }
}
