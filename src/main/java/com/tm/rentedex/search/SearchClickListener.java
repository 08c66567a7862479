/*
 * Click listener on search results: kind 0 runs the presenter's callbacks as a history task, and
 * any other kind runs the presenter's scope as a no-argument function.
 */
package com.tm.rentedex.search;

import android.view.View;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

public final class SearchClickListener implements View.OnClickListener {
   public final int kind;
   public final SearchResultsAdapter presenter;

   public SearchClickListener(SearchResultsAdapter presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void onClick(View view) {
      switch (kind){
         case 0:
            ((HistoryTask)presenter.callbacks).invoke();
            return;
         // Here the scope must be a Function0, or the cast throws.
         default:
            ((kotlin.jvm.functions.Function0)presenter.scope).invoke();
            return;
      }
   }
}
