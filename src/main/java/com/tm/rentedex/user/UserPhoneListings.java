/*
 * Immutable pair of counts, total and otherDevice, compared and hashed by both fields.
 */
package com.tm.rentedex.user;

public final class UserPhoneListings {
    public final int total;
    public final int otherDevice;

    public UserPhoneListings(int total, int otherDevice) {
        this.total = total;
        this.otherDevice = otherDevice;
    }

    @Override
    public final String toString() {
        return "UserPhoneListings(total=" + this.total + ", otherDevice=" + this.otherDevice + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the fields as total * 31 + otherDevice, e.g. total 3 and otherDevice 1 hash to
        // 94.
        return Integer.hashCode(this.total) * 31 + Integer.hashCode(this.otherDevice);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserPhoneListings)) {
            return false;
        } else {
            UserPhoneListings listings = (UserPhoneListings)other;
            // Totals are compared first; otherDevice is checked only when the totals match.
            if (this.total != listings.total) {
                return false;
            } else {
                return this.otherDevice == listings.otherDevice;
            }
        }
    }
}
