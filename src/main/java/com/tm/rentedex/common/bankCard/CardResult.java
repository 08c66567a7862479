package com.tm.rentedex.common.bankCard;

/**
 * Empty abstract base for results such as CardFailure.
 */
public abstract class CardResult {
}
