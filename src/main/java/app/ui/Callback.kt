/*
 * A single-method interface, so Kotlin lambdas can stand in for it.
 */
package app.ui

/**
 * An action to run later, such as the detach action that a list's view-tracking attach returns.
 */
fun interface Callback {
    fun invoke()
}
