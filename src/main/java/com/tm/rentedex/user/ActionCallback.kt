package com.tm.rentedex.user

/** Общий функциональный callback без параметров и результата. */
fun interface ActionCallback {
    /**
     * A single abstract method lets Kotlin lambdas convert to this type.
     */
    fun onComplete()
}
