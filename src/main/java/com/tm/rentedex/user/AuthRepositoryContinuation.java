/*
 * Suspension state for AuthRepository.authorize, keeping one saved object, a step label and the
 * latest result between resumptions.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final AuthRepository this$0;

   public AuthRepositoryContinuation(AuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then re-enters authorize with null and false arguments and this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.authorize(null, null, null, null, false, this);
   }
}
