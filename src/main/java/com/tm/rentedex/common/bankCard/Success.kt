package com.tm.rentedex.common.bankCard

/** Successful outcome of a card operation. */
internal data class Success(val description: String) : CardResult()
