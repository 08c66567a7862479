/*
 * Immutable pair of a main phone number and a list of extra numbers, with equals, hashCode and
 * toString all built from both fields.
 */
package com.tm.rentedex.carProductPart.detail;


import java.util.List;

public final class CarProductPartDetailContacts {

    public final String phoneNumber;

    public final List<String> extraPhoneNumbers;

    public CarProductPartDetailContacts(String phoneNumber, List<String> extraPhoneNumbers) {
        this.phoneNumber = phoneNumber;
        this.extraPhoneNumbers = extraPhoneNumbers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof CarProductPartDetailContacts) == false) {
            return false;
        }

        CarProductPartDetailContacts other = (CarProductPartDetailContacts) obj;
        // Both fields are dereferenced, so a null field throws NullPointerException. The list
        // comparison follows List.equals, so the order of the numbers matters.
        return this.phoneNumber.equals(other.phoneNumber) && this.extraPhoneNumbers.equals(other.extraPhoneNumbers);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CarProductPartDetailContacts(phoneNumber=").append(this.phoneNumber).append(", extraPhoneNumbers=").append(this.extraPhoneNumbers).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Matches equals: phone "1" (hash 49) with an empty list (hash 1) gives 49 * 31 + 1 =
        // 1520.
        int n = this.phoneNumber.hashCode() * 31 + this.extraPhoneNumbers.hashCode();
        return n;
    }
}
