/*
 * The target of a suggestion: a section name plus an optional id.
 */
package com.tm.rentedex.search

data class SuggestRoute(val section: String, val id: String?)
