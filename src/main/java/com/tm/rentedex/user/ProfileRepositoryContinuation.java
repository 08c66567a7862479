/*
 * Suspension state for SessionRepository.fetchProfile, holding four saved objects, a step label
 * and the latest result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final SessionRepository this$0;

   public ProfileRepositoryContinuation(SessionRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then re-enters the static fetchProfile with a null argument and
      // this object.
      this.label |= Integer.MIN_VALUE;
      return SessionRepository.fetchProfile(this.this$0, null, this);
   }
}
