/*
 * Value type for a named group of contact items. Equality, hash and text form all come from name
 * and items, and both must be non-null because equals and hashCode call methods on them.
 */
package com.tm.rentedex.businessAccount;

import java.util.ArrayList;

public final class BusinessProfileContactGroup {

    public final ArrayList items;
    public final String name;

    public BusinessProfileContactGroup(String str, ArrayList arrayList) {
        this.name = str;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessProfileContactGroup)) {
            return false;
        }
        BusinessProfileContactGroup group = (BusinessProfileContactGroup) obj;
        return this.name.equals(group.name) && this.items.equals(group.items);
    }

    @Override
    public final int hashCode() {
        // This is 31 * name hash + items hash; for example, a name hash of 2 and an items hash of
        // 5 give 67.
        return this.items.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BusinessProfileContactGroup(name=" + this.name + ", items=" + this.items + ")";
    }
}
