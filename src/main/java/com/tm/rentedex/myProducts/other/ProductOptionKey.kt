/*
 * Holds the server's option keys as constants, so the sheet compares against a single spelling of
 * each.
 */
package com.tm.rentedex.myProducts.other

/**
 * The keys of the options my other products' sheet acts on, as the server names them: taking the
 * product down (to the archive), restoring it, republishing and editing it.
 */
object ProductOptionKey {
    const val DELETE = "DELETE"
    const val ARCHIVE = "ARCHIVE"
    const val RESTORE = "RESTORE"
    const val REPUBLISH = "REPUBLISH"
    const val EDIT = "EDIT"
}
