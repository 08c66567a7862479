/*
 * PhoneVerifyState value carrying an approve-or-reject decision; equality and hashCode depend only
 * on approved.
 */
package com.tm.rentedex.user;

public final class QrLoginApproval implements PhoneVerifyState {
    public final boolean approved;

    public QrLoginApproval(boolean approved) {
        this.approved = approved;
    }

    @Override
    public final int hashCode() {
        if (this.approved) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        // toString prints the name Decided rather than the class name.
        return "Decided(approved=" + this.approved + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof QrLoginApproval) {
                QrLoginApproval approval = (QrLoginApproval)other;
                if (this.approved == approval.approved) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
