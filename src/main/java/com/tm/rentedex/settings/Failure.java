/*
 * Holds the exception of a failed operation as a Result. Equality and hash code come from the
 * cause alone, so two Failures with equal exceptions compare equal.
 */
package com.tm.rentedex.settings;

public final class Failure extends Result {

    public final Exception cause;

    public Failure(Exception cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failure)) return false;
        Failure that = (Failure) other;
        if (!this.cause.equals(that.cause)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(cause=" + this.cause + ')';
    }
}
