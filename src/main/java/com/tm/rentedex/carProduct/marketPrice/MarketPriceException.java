/*
 * Checked exception that carries only a message, handed to Exception's constructor.
 */
package com.tm.rentedex.carProduct.marketPrice;

public final class MarketPriceException extends Exception {
    public MarketPriceException(String message) {
        super(message);
    }
}
