/*
 * Parcelable pair of two strings, opt and value, with an explicit toString.
 */
package com.tm.rentedex.story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoryAttr(
    val opt: String,
    val value: String
) : Parcelable {
    override fun toString(): String = "StoryAttr(opt=$opt, value=$value)"
}
