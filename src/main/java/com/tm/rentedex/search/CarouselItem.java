/*
 * Holds one search section together with its cards as a single carousel entry among the search
 * list items. Equality and hashing combine both fields, so two carousels with the same section and
 * equal card lists compare equal and hash alike.
 */
package com.tm.rentedex.search;

import java.util.ArrayList;
import java.util.List;

public final class CarouselItem extends SearchListItem {
   public final SearchSection section;
   public final ArrayList cards;

   public CarouselItem(SearchSection section, ArrayList cards) {
      this.section = section;
      this.cards = cards;
   }

   /** The cards, as the carousel's adapter takes them. */
   public List<GroupedCard> getItems() {
      return this.cards;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CarouselItem) {
            CarouselItem that = (CarouselItem)other;
            SearchSection thisSection = this.section;
            SearchSection thatSection = that.section;
            // The section is matched by identity and the cards by element-wise list equality; a
            // null cards list on this side throws here.
            if (thisSection == thatSection && this.cards.equals(that.cards)) {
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
      return this.cards.hashCode() + this.section.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "Carousel(section=" + this.section + ", cards=" + this.cards + ")";
   }
}
