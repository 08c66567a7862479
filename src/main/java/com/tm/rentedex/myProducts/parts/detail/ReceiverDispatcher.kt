package com.tm.rentedex.myProducts.parts.detail

/**
 * A row callback of the part screens' category lists. It is a type of its own, so that the shared
 * list adapter can tell its constructor from the other callbacks'.
 */
interface PartsDetailCallback : (Any?) -> Unit
