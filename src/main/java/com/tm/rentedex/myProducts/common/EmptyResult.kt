/*
 * A single connection-failure object; instance just returns the object itself.
 */
package com.tm.rentedex.myProducts.common

/** A listing action got no usable answer because the connection failed. */
object EmptyResult : ProductAction() {
    val instance: EmptyResult get() = this
}
