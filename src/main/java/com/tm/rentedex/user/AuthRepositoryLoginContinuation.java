/*
 * Suspension state for AuthRepository.login, holding five saved objects, one saved boolean, a step
 * label and the latest result across resumptions.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthRepositoryLoginContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   boolean Z$0;
   int label;
   Object result;
   final AuthRepository this$0;

   public AuthRepositoryLoginContinuation(AuthRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit before re-entering the static login with null and false arguments
      // and this object.
      this.label |= Integer.MIN_VALUE;
      return AuthRepository.login(this.this$0, null, null, false, false, this);
   }
}
