/*
 * One suggestion row: display text, optional subtitle and image, plus its action.
 */
package com.tm.rentedex.search

data class SuggestItem2(
    val kind: String,
    val type: String?,
    val refId: String?,
    val text: String,
    val subtitle: String?,
    val image: String?,
    val action: SuggestAction,
)
