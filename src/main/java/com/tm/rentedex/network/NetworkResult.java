package com.tm.rentedex.network;

/**
 * Abstract type with no members; it carries no state of its own.
 */
public abstract class NetworkResult {

    /** A conditional GET answered 304: the cached copy is still current. */
    public static final NetworkResult NotModified = new NetworkResult() {
        @Override
        public String toString() {
            return "NotModified";
        }
    };

    /** A failed request; code is the HTTP status, or null when there was no answer. */
    public static final class Error extends NetworkResult {
        public final Integer code;

        public Error(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        @Override
        public String toString() {
            return "Error(code=" + code + ")";
        }
    }
}
