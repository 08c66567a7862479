/*
 * Runnable that shows the keyboard on the search suggestion activity when run. Both index branches
 * call showKeyboard, so every index has the same effect.
 */
package com.tm.rentedex.search;

public final class SearchSuggestRunnable implements Runnable {
   public final int index;
   public final SearchSuggestActivity activity;

   public SearchSuggestRunnable(SearchSuggestActivity activity, int index) {
      this.index = index;
      // Keeps a strong reference to the activity for as long as the runnable itself is referenced.
      this.activity = activity;
   }

   @Override
   public final void run() {
      SearchSuggestActivity activity = this.activity;
      switch(index){
         case 0:
         {
            SearchSection mode = SearchSuggestActivity.defaultMode;
            activity.showKeyboard();
            return;
         }
         default:
         {
            SearchSection mode = SearchSuggestActivity.defaultMode;
            activity.showKeyboard();
            return;
         }
      }
   }
}
