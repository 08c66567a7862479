/*
 * The three outcomes a device token report can end in.
 */
package com.tm.rentedex.notification

/** What a device report came to: stored, dropped for good, or worth another try. */
enum class SyncResult {
    SAVED,
    DROPPED,
    RETRY,
}
