/*
 * Value object pairing a search section with the items found in it; its text form is labelled
 * Found.
 */
package com.tm.rentedex.search;

import java.util.ArrayList;

public final class SearchResultGroup {
   public final SearchSection section;
   public final ArrayList items;

   public SearchResultGroup(SearchSection section, ArrayList items) {
      this.section = section;
      this.items = items;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SearchResultGroup) {
            SearchResultGroup that = (SearchResultGroup)other;
            SearchSection thisSection = this.section;
            SearchSection thatSection = that.section;
            // The section is matched by identity and the items by list equality.
            if (thisSection == thatSection && this.items.equals(that.items)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // The hash is the items' hash plus 31 times the section's hash, which matches equals; a null
      // section throws here.
      return this.items.hashCode() + this.section.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "Found(section=" + this.section + ", items=" + this.items + ")";
   }
}
