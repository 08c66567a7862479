/*
 * One click listener class whose kind picks the action on the grouped search activity. Kind 0
 * finishes the activity, kind 1 opens search suggestions with the current query, kind 2 opens them
 * with a null query, and any other value starts the search.
 */
package com.tm.rentedex.search;

import android.view.View;

public final class GroupedSearchClickListener implements View.OnClickListener {
   public final int kind;
   public final GroupedSearchActivity activity;

   public GroupedSearchClickListener(GroupedSearchActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GroupedSearchActivity activity = this.activity;
      switch (kind){
         case 0:
         {
            int index = GroupedSearchActivity.defaultIndex;
            activity.finish();
            return;
         }
         case 1:
            activity.openSearchSuggest(activity.query);
            return;
         case 2:
         {
            int index = GroupedSearchActivity.defaultIndex;
            activity.openSearchSuggest((String)null);
            return;
         }
         // Every kind other than 0, 1 and 2, negative values included, ends up here.
         default: {
            int index = GroupedSearchActivity.defaultIndex;
            activity.startSearch();
            return;
         }
      }
   }
}
