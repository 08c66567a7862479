/*
 * Pairs a type string with a list of items as a value object whose equality, hash and text form
 * all depend on both fields.
 */
package com.tm.rentedex.search;

import java.util.ArrayList;

public final class GroupedSearchGroup {
   public final String type;
   public final ArrayList items;

   public GroupedSearchGroup(String type, ArrayList items) {
      this.type = type;
      this.items = items;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof GroupedSearchGroup) {
            GroupedSearchGroup that = (GroupedSearchGroup)other;
            String thisType = this.type;
            String thatType = that.type;
            // The type is compared with String.equals, so a null type on this side throws; items
            // use list equality.
            if (thisType.equals(thatType) && this.items.equals(that.items)) {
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
      // Uses the same two fields as equals, with a multiplier of 31, so equal groups always hash
      // alike.
      return this.items.hashCode() + this.type.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "GroupedSearchGroup(type=" + this.type + ", items=" + this.items + ")";
   }
}
