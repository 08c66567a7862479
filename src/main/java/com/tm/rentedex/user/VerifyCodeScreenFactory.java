/*
 * Provider for CodeInputFragment whose kind picks between creating a repository, creating a
 * settings store, or closing the host auth screen through finishWithOrigin.
 */
package com.tm.rentedex.user;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lazy factories of the fragment and its close callback, picked by kind.
public final class VerifyCodeScreenFactory implements Function0 {
   public final int kind;
   public final CodeInputFragment fragment;

   public VerifyCodeScreenFactory(CodeInputFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 1 build new objects from the fragment's context, which throws when the
      // fragment is detached.
      switch(this.kind) {
      case 0:
         return new UserAuthRepository(this.fragment.requireContext());
      case 1:
         return new SettingsStore(this.fragment.requireContext());
      default:
         FragmentActivity host = this.fragment.getActivity();
         UserAuthActivity activity;
         // A null host or one of another type fails the instanceof check, so nothing is finished
         // and Unit is still returned.
         if (host instanceof UserAuthActivity) {
            activity = (UserAuthActivity)host;
         } else {
            activity = null;
         }

         if (activity != null) {
            activity.finishWithOrigin();
         }

         return Unit.INSTANCE;
      }
   }
}
