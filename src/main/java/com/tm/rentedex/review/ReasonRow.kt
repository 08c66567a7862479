/*
 * Groups one report reason's key with its row, label and check views.
 */
package com.tm.rentedex.review

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class ReasonRow(val type: String, val root: View, val label: TextView, val check: ImageView)
