package com.tm.rentedex.common.bankCard;

/**
 * Empty abstract base for results such as CardFailure.
 */
public abstract class CardResult {
    /** The bank's answer held no card issuer reply (no MD or PaRes), so nothing was paid. */
    public static final CardResult EmptyResult = new CardResult() {
    };
}
