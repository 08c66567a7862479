/*
 * Value type for a profile's contact groups. Two instances are equal when profileName matches and
 * groups holds equal entries in the same order, because ArrayList.equals compares element by
 * element.
 */
package com.tm.rentedex.businessAccount;

import java.util.ArrayList;

public final class BusinessProfileContacts {

    public final String profileName;
    public final ArrayList groups;

    public BusinessProfileContacts(String str, ArrayList arrayList) {
        this.profileName = str;
        this.groups = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessProfileContacts)) {
            return false;
        }
        BusinessProfileContacts contacts = (BusinessProfileContacts) obj;
        return this.profileName.equals(contacts.profileName) && this.groups.equals(contacts.groups);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31 * first + second scheme as the groups, so equal contents always give
        // equal hashes.
        return this.groups.hashCode() + (this.profileName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BusinessProfileContacts(profileName=" + this.profileName + ", groups=" + this.groups + ")";
    }
}
