/*
 * Value holder for a count of events, with equality and hashing based only on that count.
 */
package com.tm.rentedex.feeds;

public final class NewFeedsResult {
    public final int eventsCount;

    public NewFeedsResult(int eventsCount) {
        this.eventsCount = eventsCount;
    }

    @Override
    public final String toString() {
        return "NewFeedsResult(eventsCount=" + this.eventsCount + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewFeedsResult)) {
            return false;
        }
        NewFeedsResult o = (NewFeedsResult) obj;
        return this.eventsCount == o.eventsCount;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, which matches equals: two results with eventsCount 3 are
        // equal and both hash to 3.
        return this.eventsCount;
    }
}
