package com.tm.rentedex.myProducts.common

import com.tm.rentedex.R

/** The icons of the actions in the "my products" option sheets. */
object OptionIcons {

    /** The icon of the option [key] (its action name, e.g. "EDIT" or "VIP"). */
    @JvmStatic
    fun iconFor(key: String?): Int = when (key?.trim()?.uppercase()) {
        "EDIT" -> R.drawable.ic_option_edit
        "DELETE" -> R.drawable.ic_option_delete
        "RESTORE" -> R.drawable.ic_option_restore
        "ARCHIVE" -> R.drawable.ic_option_archive
        "REPUBLISH" -> R.drawable.ic_option_republish
        "VIP" -> R.drawable.ic_option_vip
        "PAID_AD" -> R.drawable.ic_option_paid_ad
        "VIDEO_AD" -> R.drawable.ic_option_video_ad
        "TOP_CHANGE" -> R.drawable.ic_option_top
        "POSITION_UP" -> R.drawable.ic_option_position_up
        "POSITION_UP_AUTO" -> R.drawable.ic_option_auto_up
        else -> R.drawable.ic_option_default
    }
}
