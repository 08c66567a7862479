package com.tm.rentedex.chat

/**
 * id and message are nullable, while isClient and date are always set.
 */
data class ChatMessage(
    val id: Long?,
    val message: String?,
    val isClient: Boolean,
    val date: String,
)
