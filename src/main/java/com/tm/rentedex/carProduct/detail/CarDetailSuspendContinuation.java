/*
 * Holds the suspended state of ContactRepository.fetchContact. Each resume saves the value, marks
 * label, and calls fetchContact again with null and this object.
 */
package com.tm.rentedex.carProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.OperationResult;

public final class CarDetailSuspendContinuation extends ContinuationImpl {

   Object result;

   int label;

   final ContactRepository repository;

    public CarDetailSuspendContinuation(ContactRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    result = this.repository.fetchContact(null, this);
      // COROUTINE_SUSPENDED is passed through untouched so the caller keeps waiting. Any finished
      // value is wrapped in a new OperationResult.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new OperationResult(result);
   }
}
