package com.tm.rentedex.common.bankCard

import androidx.annotation.StringRes

/** Failed outcome of a card operation. */
internal data class Failure(
    @param:StringRes val titleRes: Int = 2131952114,
    @param:StringRes val messageRes: Int,
    val detail: String? = null
) : CardResult()
