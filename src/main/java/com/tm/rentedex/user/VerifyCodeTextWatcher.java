/*
 * Watches one digit field of the code form: it clears shown errors, moves focus forward once a
 * digit is entered, and submits when all fields together hold six characters. Each field gets its
 * own watcher with its index in the shared inputs list and the dial code passed on submit.
 */
package com.tm.rentedex.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class VerifyCodeTextWatcher implements TextWatcher {
   public final CodeInputFragment fragment;
   public final int index;
   public final List inputs;
   public final String dialCode;

   public VerifyCodeTextWatcher(CodeInputFragment fragment, int index, List inputs, String dialCode) {
      this.fragment = fragment;
      this.index = index;
      this.inputs = inputs;
      this.dialCode = dialCode;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      CodeInputFragment fragment = this.fragment;
      // Any edit clears an error shown by the fragment before the new text is checked.
      if (fragment.hasError) {
         fragment.clearErrors();
      }

      String text;
      if (s != null) {
         text = s.toString();
      } else {
         text = null;
      }

      // A filled digit moves the focus to the next field.
      if ((text == null ? "" : text).length() == 1) {
         // Only text of exactly one character moves focus; pasting several characters or clearing
         // the field leaves focus where it is.
         List inputs = this.inputs;
         int lastIndex = CollectionsKt.getLastIndex(inputs);
         int index = this.index;
         // The last field has no next one, so focus stays there.
         if (index < lastIndex) {
            ((EditText)inputs.get(index + 1)).requestFocus();
         }
      }

      // All six digits entered: submit the code.
      if (CollectionsKt.joinToString(fragment.getCodeFields(), "", "", "", -1, "...", field -> ((EditText) field).getText().toString()).length() == 6) {
         // Field texts are joined with no separator and no limit (-1), so six one-digit fields
         // give length 6; every edit that leaves exactly six characters calls submit again.
         fragment.submit(this.dialCode);
      }
   }
}
