/*
 * Each instance binds a presenter and a section at construction and keeps both final, so a
 * listener always reports the section it was made for.
 */
package com.tm.rentedex.search;

import android.view.View;

import com.tm.rentedex.carProduct.search.SearchResultsAdapter;

/**
 * Every kind passes the stored section to the presenter's scope. The scope must be a
 * Function1, or the cast throws.
 */
public final class SearchSectionClickListener implements View.OnClickListener {
   public final int kind;
   public final SearchResultsAdapter presenter;
   /**
    * The section reported on click; a null section is passed on unchanged.
    */
   public final SearchSection section;

   /**
    * The parameter order differs from the field order: kind comes last.
    */
   public SearchSectionClickListener( SearchResultsAdapter presenter, SearchSection section,int kind) {
      this.kind = kind;
      this.presenter = presenter;
      this.section = section;

   }

   @Override
   public final void onClick(View view) {
      // The three branches are identical, so kind does not change the behaviour and any int value
      // is accepted.
      switch (kind){
         case 0:
         {
            SearchResultsAdapter presenter = this.presenter;
            SearchSection section = this.section;
            ((kotlin.jvm.functions.Function1)presenter.scope).invoke(section);
            return;
         }
         case 1:
         {
            SearchResultsAdapter presenter = this.presenter;
            SearchSection section = this.section;
            ((kotlin.jvm.functions.Function1)presenter.scope).invoke(section);
            return;
         }
         default:
         {
            SearchResultsAdapter presenter = this.presenter;
            SearchSection section = this.section;
            ((kotlin.jvm.functions.Function1)presenter.scope).invoke(section);
            return;
         }
      }
   }
}
