package com.tm.rentedex.common.bankCard

/** Stage-1 outcome signalling that an OTP must be entered before continuing. */
internal data class OtpRequired(val context: CardOtpContext) : CardResult()
