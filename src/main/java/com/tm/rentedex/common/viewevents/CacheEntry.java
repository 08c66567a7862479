/*
 * Immutable value pairing an int count with a long lastOpenedAt. Equality and hashing both use the
 * two fields, so entries holding the same numbers are interchangeable as map keys or set members.
 */
package com.tm.rentedex.common.viewevents;

public final class CacheEntry {
    public final int count;
    public final long lastOpenedAt;

    /**
     * Takes lastOpenedAt first and count second, the reverse of the field order, so swapped
     * arguments still compile.
     */
    public CacheEntry(long lastOpenedAt, int count) {
        this.count = count;
        this.lastOpenedAt = lastOpenedAt;
    }

    @Override
    public final String toString() {
        return "Entry(count=" + this.count + ", lastOpenedAt=" + this.lastOpenedAt + ")";
    }

    @Override
    public final int hashCode() {
        // Multiplies count by 31 and adds the long folded to 32 bits by XOR of its two halves;
        // count 2 with lastOpenedAt 5 gives 62 + 5 = 67.
        int i = this.count * 31;
        long j = this.lastOpenedAt;
        return i + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        return this.count == cacheEntry.count && this.lastOpenedAt == cacheEntry.lastOpenedAt;
    }
}
