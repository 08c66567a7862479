/*
 * A search row pairing a SuggestItem2 with its position, and toString shows both.
 */
package com.tm.rentedex.search

data class ServerItem(val item: SuggestItem2, val position: Int) : SearchRowItem() {
    override fun toString(): String = "Server(item=$item, position=$position)"
}
