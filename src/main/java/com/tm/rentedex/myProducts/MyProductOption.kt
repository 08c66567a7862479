package com.tm.rentedex.myProducts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A keyed option with a display title. */
@Parcelize
data class MyProductOption(val key: String, val title: String) : Parcelable
