/*
 * Holds the suspended state of CarSimilarProductsRepository.fetchSimilarProducts. Each resume
 * stores the value, marks label, and calls fetchSimilarProducts again with null and this object.
 */
package com.tm.rentedex.carProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.OperationResult;

public final class DetailRefreshContinuation extends ContinuationImpl {

   Object result;

   int label;

   final CarSimilarProductsRepository repository;

    public DetailRefreshContinuation(CarSimilarProductsRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    result = this.repository.fetchSimilarProducts(null, this);
      // The suspension marker is returned as it is, so the caller keeps waiting. Any finished
      // value is wrapped in an OperationResult before it goes back.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new OperationResult(result);
   }
}
