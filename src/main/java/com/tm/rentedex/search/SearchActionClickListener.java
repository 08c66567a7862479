/*
 * Click listener for a search result row that forwards the click to one of three presenter
 * callbacks, chosen by kind. Kind 0 passes the row itself to the host callback. Kind 1 passes the
 * row's history entry to the item-click callback, and any other kind passes it to the
 * section-click callback.
 */
package com.tm.rentedex.search;

import android.view.View;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

public final class SearchActionClickListener implements View.OnClickListener {
   public final int kind;
   public final SearchResultsAdapter presenter;
   public final SearchRowItem item;

   public SearchActionClickListener( SearchResultsAdapter presenter, SearchRowItem item,int kind) {
      this.kind = kind;
      this.presenter = presenter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (kind){
         case 0:
         {
            SearchResultsAdapter presenter = this.presenter;
            ((kotlin.jvm.functions.Function1)presenter.host).invoke(this.item);
            return;
         }
         case 1:
         {
            SearchResultsAdapter presenter = this.presenter;
            // Every kind other than 0 needs the row to be a HistoryItem, or this cast throws.
            HistoryItem historyItem = (HistoryItem)this.item;
            ((kotlin.jvm.functions.Function1)presenter.onItemClick).invoke(historyItem.getEntry());
            return;
         }
         default:
         {
            SearchResultsAdapter presenter = this.presenter;
            HistoryItem historyItem = (HistoryItem)this.item;
            ((kotlin.jvm.functions.Function1)presenter.onSectionClick).invoke(historyItem.getEntry());
            return;
         }
      }
   }
}
