/*
 * A load failure: whether it was network-related, plus optional code and message.
 */
package com.tm.rentedex.review

data class ReviewInboxError(val network: Boolean, val code: String?, val message: String?)
