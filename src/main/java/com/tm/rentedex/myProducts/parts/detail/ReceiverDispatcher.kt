package com.tm.rentedex.myProducts.parts.detail

/** A row callback: it takes the item of the row that was tapped (a category, a result, an order). */
typealias ReceiverDispatcher = (Any?) -> Unit

/**
 * A row callback of the part screens' category lists. It is a type of its own, so that the shared
 * list adapter can tell its constructor from the other callbacks'.
 */
interface PartsDetailCallback : (Any?) -> Unit
