/*
 * A no-argument function bound to the grouped search activity: kind 0 starts the search and
 * returns Unit, and any other kind returns the activity's current query.
 */
package com.tm.rentedex.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupedSearchLazyFunction implements Function0 {
   public final int kind;
   public final GroupedSearchActivity activity;

   public GroupedSearchLazyFunction(GroupedSearchActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      GroupedSearchActivity activity = this.activity;
      switch (kind){
         case 0:
         {
            int index = GroupedSearchActivity.defaultIndex;
            activity.startSearch();
            return Unit.INSTANCE;
         }
         default:
            // The query comes back typed as Object, so callers cast it themselves.
            return activity.query;
      }
   }
}
