/*
 * One shared failure object that all three properties return, so every name refers to the same
 * instance.
 */
package com.tm.rentedex.myProducts.common

/** A listing action failed for any other reason (unreadable answer, server error). */
object CommonResults : ProductAction() {
    val empty: CommonResults get() = this
    val Default: CommonResults get() = this
    val defaultResult: CommonResults get() = this
}
