/*
 * No-argument function over a search controller's text view. Kind 0 returns the current text
 * trimmed, or an empty string when there is no text; any other kind dismisses the dropdown and
 * returns Unit.
 */
package com.tm.rentedex.search;

import android.text.Editable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import session.store.SearchController;

public final class SearchTextFunction implements Function0 {
   public final int kind;
   public final SearchController holder;

   public SearchTextFunction(SearchController holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      switch (kind){
         case 0:
         {
            Editable text = holder.textView.getText();
            String trimmed;
            // For example, "  van " yields "van", and a null Editable falls through to the
            // empty-string return.
            if (text != null) {
               String raw = text.toString();
               if (raw != null) {
                  trimmed = StringsKt.trim((CharSequence)raw).toString();
                  return trimmed == null ? "" : trimmed;
               }
            }

            trimmed = null;
            return trimmed == null ? "" : trimmed;
         }
         default:
         {

            holder.textView.dismissDropDown();
            return Unit.INSTANCE;
         }
      }

   }
}
