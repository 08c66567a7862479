/*
 * Declares a suspending acquire, an owner-tagged release and a resolved check.
 */
package app.sync

interface Resolver {

    fun isResolved(): Boolean

    fun release(owner: Any?)

    suspend fun acquire()
}
