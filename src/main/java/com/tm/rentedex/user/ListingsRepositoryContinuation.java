/*
 * Suspension state for UserPhoneRepository.sendPhoneRequest, holding two saved objects, a step
 * label and the last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class ListingsRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserPhoneRepository this$0;

   public ListingsRepositoryContinuation(UserPhoneRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) throws JSONException {
      this.result = result;
      // Sets label's sign bit and re-enters sendPhoneRequest with null arguments; a JSONException
      // from that call propagates out of invokeSuspend.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.sendPhoneRequest(null, null, null, this);
   }
}
