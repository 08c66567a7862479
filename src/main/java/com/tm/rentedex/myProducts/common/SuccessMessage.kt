/*
 * A ProductAction case that carries a success message text.
 */
package com.tm.rentedex.myProducts.common

data class SuccessMessage(val text: String) : ProductAction()
