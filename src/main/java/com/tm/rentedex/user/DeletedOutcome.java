/*
 * PhoneStateMarker value recording whether other entries remain; two instances are equal exactly
 * when othersRemain matches, so equals and hashCode agree.
 */
package com.tm.rentedex.user;

public final class DeletedOutcome implements PhoneStateMarker {
    public final boolean othersRemain;

    public DeletedOutcome(boolean othersRemain) {
        this.othersRemain = othersRemain;
    }

    @Override
    public final int hashCode() {
        if (this.othersRemain) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "Deleted(othersRemain=" + this.othersRemain + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeletedOutcome) {
                DeletedOutcome outcome = (DeletedOutcome)other;
                if (this.othersRemain == outcome.othersRemain) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
