/*
 * A FormEvent carrying display text; toString renders it as Message(text=...).
 */
package com.tm.rentedex.myProducts.common.form

internal data class MessageResult(val text: String) : FormEvent() {
    override fun toString(): String = "Message(text=$text)"
}
