/*
 * Checked exception that carries a message plus an error code; getErrorCode returns the code as
 * given, null included.
 */
package com.tm.rentedex.myProducts;

import androidx.annotation.Nullable;

public final class MyProductsException extends Exception {
    @Nullable
    private final String errorCode;

    public MyProductsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
