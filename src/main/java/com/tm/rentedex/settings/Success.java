/*
 * Represents a successful Result with no payload. A shared INSTANCE exists, any two Success
 * objects are equal, and all of them return one fixed hash code.
 */
package com.tm.rentedex.settings;

public final class Success extends Result {

    public static final Success INSTANCE = new Success();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -713246645;
    }

    @Override
    public String toString() {
        return "Success";
    }
}
