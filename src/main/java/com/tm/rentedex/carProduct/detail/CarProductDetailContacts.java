/*
 * Value object that pairs a main phone number with a list of extra numbers. Equality, hashing and
 * toString are field by field.
 */
package com.tm.rentedex.carProduct.detail;

import java.util.List;

public final class CarProductDetailContacts {

    public final String phoneNumber;

    public final List<String> extraPhoneNumbers;

    public CarProductDetailContacts(String phoneNumber, List<String> extraPhoneNumbers) {
    super();
    this.phoneNumber = phoneNumber;
    this.extraPhoneNumbers = extraPhoneNumbers;
   }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CarProductDetailContacts)) {
            return false;
        } else {
            CarProductDetailContacts that = (CarProductDetailContacts)other;
            // Both fields must be non-null. equals calls equals on this object's fields and throws
            // NullPointerException if either is null.
            return this.phoneNumber.equals(that.phoneNumber) && this.extraPhoneNumbers.equals(that.extraPhoneNumbers);
        }
   }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CarProductDetailContacts(phoneNumber=");
      builder.append(this.phoneNumber);
      builder.append(", extraPhoneNumbers=");
      builder.append(this.extraPhoneNumbers);
      builder.append(")");
      return builder.toString();
   }

    @Override
    public int hashCode() {
      // The hash is 31 times the phone hash plus the list hash. For example, hashes 2 and 5 give
      // 67, so objects that are equal under equals hash alike.
      return this.phoneNumber.hashCode() * 31 + this.extraPhoneNumbers.hashCode();
   }
}
