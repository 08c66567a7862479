/*
 * Handles the keyboard search action for two kinds of search field. Kind 0 submits the suggestion
 * screen's query when the IME search action fires or Enter goes down. Any other kind reads a
 * search controller's text, closes its dropdown and resets the controller. It then runs the clear
 * callback for a blank query, or opens a section or grouped search for the trimmed text.
 */
package com.tm.rentedex.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import session.store.SearchController;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final int kind;
   public final Object target;

   public SearchEditorActionListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Becomes true only when the trimmed query is non-empty; kind 0 never reads it.
      boolean hasText = false;
      switch(kind){
         case 0:
         {
            boolean handled;
            // Decides handled once: the IME search action or an Enter key-down yields true, and
            // any other action, including one with a null event, yields false.
            decided: {
               SearchSection mode = SearchSuggestActivity.defaultMode;
               if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                  if (event != null) {
                     if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // Enter counts only on key-down, so one press does not submit
                        // on both down and up.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                           handled = true;
                           break decided;
                        }
                     }
                  }

                  handled = false;
                  break decided;
               }

               handled = true;
            }

            if (handled) {
               ((SearchSuggestActivity) target).submitQuery();
            }

            return handled;
         }
         default:
         {
            // A non-null event that is not a key-down skips all work but still returns true below,
            // so the key-up half of an Enter press is consumed without a second submit.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
               if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                  SearchController controller = (SearchController) this.target;
                  Editable text = controller.textView.getText();
                  String query;
                  if (text != null) {
                     query = text.toString();
                  } else {
                     query = null;
                  }

                  // A null Editable becomes the empty string, which the blank check below sends to
                  // the clear callback.
                  if (query == null) {
                     query = "";
                  }

                  ((SearchAdapter)controller.adapter).setQuery(query);
                  // The dropdown is dismissed and the state reset for blank and non-blank queries
                  // alike, after the adapter has received the untrimmed query.
                  controller.textView.dismissDropDown();
                  controller.resetState();
                  // Blank covers empty and whitespace-only text, for example three spaces. The
                  // clear callback is optional, and the method still returns true at the end.
                  if (StringsKt.isBlank((CharSequence)query)) {
                     Function0 onClear = (Function0)controller.onClearCallback;
                     if (onClear != null) {
                        onClear.invoke();
                     }
                  } else {
                     String trimmed = StringsKt.trim((CharSequence)query).toString();
                     if (trimmed.length() > 0) {
                        hasText = true;
                     }

                     // Text that passed the blank check always keeps at least one character after
                     // trimming, so trimmed stays set; for example "  van " becomes "van".
                     if (!hasText) {
                        trimmed = null;
                     }

                     Object request;
                     if (trimmed != null) {
                        // A selected section scopes the query to that section; otherwise a
                        // GroupedQuery opens the grouped results.
                        SearchSection section = controller.section;
                        if (section != null) {
                           request = new SectionRequest(section, java.util.Collections.emptyMap(), trimmed, SearchOrigin.Companion.getTYPED(), false, null, false);
                        } else {
                           request = new GroupedQuery(trimmed, SearchOrigin.Companion.getTYPED());
                        }
                     } else {
                        request = null;
                     }

                     // A section request goes to the controller, and a grouped query opens through
                     // SearchTargetOpener with the text view's context. Either way the method
                     // returns true.
                     if (request instanceof SectionRequest) {
                        controller.submitSection((SectionRequest)request);
                        return true;
                     }

                     if (request instanceof GroupedQuery) {
                        SearchTargetOpener.open(controller.textView.getContext(), (GroupedQuery)request, false);
                     }

                     return true;
                  }
               } else {
                  return false;
               }
            }

            return true;
         }
      }
   }
}
