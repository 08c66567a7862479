/*
 * A dialog click listener that writes the index of the tapped item into a shared Ref.IntRef, so
 * the code that built the dialog can read the choice later.
 */
package com.tm.rentedex.carProduct

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Every option value performs the same store, so option never changes the value written.
 */
internal class SelectionClickListener(private val selected: Ref.IntRef, val option: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(option) {
            0 -> selected.element = which
            1 -> selected.element = which
            2 -> selected.element = which
            3 -> selected.element = which
            4 -> selected.element = which
            5 -> selected.element = which
            6 -> selected.element = which
            7 -> selected.element = which
            else -> selected.element = which
        }
    }
}
