/*
 * Exception carrying a server error code, the server's message and a flag for network failure. No
 * message is passed to Exception, so getMessage returns null and callers read these fields
 * instead.
 */
package com.tm.rentedex.otherProduct.detail;

import androidx.annotation.Nullable;

public final class OtherProductException extends Exception {

    @Nullable
    private final String code;
    private final boolean network;

    @Nullable
    private final String serverMessage;

    public OtherProductException(String code, String serverMessage, boolean network) {
        this.network = network;
        this.code = code;
        this.serverMessage = serverMessage;
    }

    public String getCode() {
        return this.code;
    }

    public String getServerMessage() {
        return this.serverMessage;
    }

    public boolean isNetwork() {
        return this.network;
    }
}
