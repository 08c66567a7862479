package com.tm.rentedex.common.bankCard

import androidx.annotation.StringRes
import com.tm.rentedex.R

/** Failed outcome of a card operation. */
internal data class Failure(
    @param:StringRes val titleRes: Int = R.string.something_went_wrong,
    @param:StringRes val messageRes: Int,
    val detail: String? = null
) : CardResult()
