/*
 * Holds the suspended state of BodyTypeRepository.resolveBodyTypeName. On resume it saves the
 * value, marks label, and calls resolveBodyTypeName again with null, false and this object.
 */
package com.tm.rentedex.carProduct.body;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BodyStateContinuation extends ContinuationImpl {

   Object arg0;

   boolean flag;

   Object result;

   int label;

   final BodyTypeRepository repository;

    public BodyStateContinuation(BodyTypeRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    // The OR with Integer.MIN_VALUE leaves the low bits alone, so a label of 0 arrives as
    // 0x80000000.
    return this.repository.resolveBodyTypeName(null, false, this);
   }
}
