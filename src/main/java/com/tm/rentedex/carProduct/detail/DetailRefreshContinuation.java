package com.tm.rentedex.carProduct.detail;

import coroutines.BaseContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.OperationResult;

/**
 * Resumption frame for fetchSimilarProducts. It re-enters the repository with this frame when
 * resumed.
 */
public final class DetailRefreshContinuation extends BaseContinuation {

   Object result;

   int label;

   final CarSimilarProductsRepository repository;

    public DetailRefreshContinuation(CarSimilarProductsRepository repository, BaseContinuation completion) {
    super(completion);
    this.repository = repository;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    result = this.repository.fetchSimilarProducts(null, this);
      // A suspended marker is returned as is, and only a finished value gets wrapped in
      // OperationResult.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new OperationResult(result);
   }
}
