/*
 * Checked exception carrying an optional error code and a flag telling whether the failure came
 * from the network; no message or cause is set.
 */
package com.tm.rentedex.notification;

public final class CodedException extends Exception {
    private final boolean network;
    @androidx.annotation.Nullable
    private final String code;

    public CodedException(String code, boolean network) {
        this.network = network;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean isNetwork() {
        return this.network;
    }
}
