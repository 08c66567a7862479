/*
 * An immutable value holding one page of payment orders and a flag for whether more orders exist.
 * It is compared, hashed and printed by both fields.
 */
package com.tm.rentedex.payment;

public final class PaymentPage {
    public final java.util.List<PaymentOrder> items;
    public final boolean hasMore;

    public PaymentPage(java.util.List<PaymentOrder> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentPage) {
                PaymentPage paymentPage = (PaymentPage) obj;
                // Equal only when the item lists are equal element by element and hasMore matches.
                // An object of another type, or null, gives false.
                if (!this.items.equals(paymentPage.items) || this.hasMore != paymentPage.hasMore) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the Boolean hash constants 1231 for true and 1237 for false, combined with the
        // items hash, so equal pages hash alike.
        return items.hashCode() * 31 + (this.hasMore ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Page(items=");
        sb.append(this.items);
        sb.append(", hasMore=");
        return sb.append(this.hasMore).append(")").toString();
    }
}
