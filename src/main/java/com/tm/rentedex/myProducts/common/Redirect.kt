/*
 * A ProductAction case that carries a URL to redirect to.
 */
package com.tm.rentedex.myProducts.common

data class Redirect(val url: String) : ProductAction()
