/*
 * Keeps per-kind open counts in a map the caller owns, and returns the count from before each new
 * view.
 */
package com.tm.rentedex.common.viewevents

/**
 * How often each listing was opened, per viewer kind ("device" or "user:<id>"): a table kept oldest
 * first and cut to [MAX_ENTRIES] per kind.
 */
object ViewEventCounter {

    data class CacheEntry(val count: Int, val lastOpenedAt: Long)

    const val MAX_ENTRIES = 500

    /**
     * Counts one more view of [objectKey] under [kind] at [openedAtMs] and returns how many times
     * it was opened before (0 for the first view). The entry moves to the newest end; the oldest
     * entries beyond [MAX_ENTRIES] are dropped.
     */
    fun recordView(
        counts: MutableMap<String, MutableMap<String, CacheEntry>>,
        kind: String,
        objectKey: String,
        openedAtMs: Long,
    ): Int {
        // A kind seen for the first time gets a LinkedHashMap; its insertion order is what makes
        // the first keys the oldest.
        val table = counts.getOrPut(kind) { LinkedHashMap() }
        // Removing before reinserting moves the key to the newest end, where a plain put would
        // keep its old place.
        val previous = table.remove(objectKey)?.count ?: 0
        table[objectKey] = CacheEntry(count = previous + 1, lastOpenedAt = openedAtMs)
        val overflow = table.size - MAX_ENTRIES
        if (overflow > 0) {
            // With 500 entries, a new key makes 501, overflow is 1, and the single oldest key is
            // dropped. A repeat view never grows the table.
            table.keys.take(overflow).forEach { table.remove(it) }
        }
        return previous
    }
}
