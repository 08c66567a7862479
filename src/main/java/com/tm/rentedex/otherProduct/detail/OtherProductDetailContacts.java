/*
 * Value holder for a listing's main phone number and its additional numbers, compared by content.
 */
package com.tm.rentedex.otherProduct.detail;

import java.util.List;

public final class OtherProductDetailContacts {
    public final List<String> extraPhoneNumbers;
    public final String phoneNumber;

    public OtherProductDetailContacts(String phoneNumber, List<String> extraPhoneNumbers) {
        this.phoneNumber = phoneNumber;
        this.extraPhoneNumbers = extraPhoneNumbers;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherProductDetailContacts)) {
            return false;
        }
        OtherProductDetailContacts otherProductDetailContacts = (OtherProductDetailContacts) obj;
        // Both fields are dereferenced here and in hashCode, so a null phone number or list throws
        // NullPointerException.
        return this.phoneNumber.equals(otherProductDetailContacts.phoneNumber) && this.extraPhoneNumbers.equals(otherProductDetailContacts.extraPhoneNumbers);
    }

    public String toString() {
        return "OtherProductDetailContacts(phoneNumber=" + this.phoneNumber + ", extraPhoneNumbers=" + this.extraPhoneNumbers + ")";
    }

    public int hashCode() {
        // For example, a phone hash of 1 and a list hash of 3 give 1 * 31 + 3 = 34.
        return this.extraPhoneNumbers.hashCode() + (this.phoneNumber.hashCode() * 31);
    }
}
