/*
 * Value type for a failed card result. The title is fixed to the generic error string, while the
 * message resource and terminal flag come from the caller. Equality, hashing and the text form all
 * use those three values.
 */
package com.tm.rentedex.common.bankCard;

import com.tm.rentedex.R;

public final class CardFailure extends CardResult {
    public final int titleRes;
    public final int messageRes;
    public final boolean terminal;

    /**
     * Only messageRes and terminal are kept; the title is the same for every instance.
     */
    public CardFailure(int messageRes, int flags, boolean terminal) {
        // string resource id of the error title
        this.titleRes = R.string.something_went_wrong;
        this.messageRes = messageRes;
        this.terminal = terminal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the three fields with the usual base-31 scheme (961 is 31 × 31), turning the
        // boolean into 1231 for true or 1237 for false, as Boolean.hashCode does.
        return (this.titleRes * 31 + this.messageRes) * 961 + (this.terminal ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text always shows detail=null, since no detail field is stored.
        return new StringBuilder("Failure(titleRes=")
                .append(this.titleRes).append(", messageRes=").append(this.messageRes)
                .append(", detail=null, terminal=").append(this.terminal).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CardFailure)) {
                return false;
            }
            CardFailure cardFailure = (CardFailure) obj;
            // Two failures are equal only when title, message and terminal all match.
            if (this.titleRes != cardFailure.titleRes || this.messageRes != cardFailure.messageRes || this.terminal != cardFailure.terminal) {
                return false;
            }
        }
        return true;
    }
}
