/*
 * A single shared instance whose toString gives its name instead of the default class-and-hash
 * text.
 */
package com.tm.rentedex.carProduct.search

/** A saved-search request the server answered without keeping (or finding) anything. */
object EmptyResult : SearchPlaceholder() {
    override fun toString(): String = "EmptyResult"
}
