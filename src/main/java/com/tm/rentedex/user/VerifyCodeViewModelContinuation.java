/*
 * Suspension state for LoginFragment.loginByPhone, holding two saved objects, a step label and the
 * last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyCodeViewModelContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final LoginFragment this$0;

   public VerifyCodeViewModelContinuation(LoginFragment fragment, ContinuationImpl completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then re-enters the static loginByPhone with a null argument and
      // this object.
      this.label |= Integer.MIN_VALUE;
      return LoginFragment.loginByPhone(this.this$0, null, this);
   }
}
