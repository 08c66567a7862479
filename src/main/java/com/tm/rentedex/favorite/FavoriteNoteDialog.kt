/*
 * Builds a one-field note dialog on each call and keeps no state between calls; the edited text
 * reaches the caller only through onSave and afterSave.
 */
package com.tm.rentedex.favorite

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tm.rentedex.R

/**
 * The favourite-note dialog of the detail screens.
 */
object FavoriteNoteDialog {
    /**
     * Shows [title] over a field holding [note]. Save hands the trimmed text (null when blank) to
     * [onSave] and then runs [afterSave]; Cancel closes the dialog and saves nothing.
     */
    @JvmStatic
    fun show(activity: AppCompatActivity, title: String?, note: String?, onSave: (String?) -> Unit, afterSave: () -> Any?) {
        val input = EditText(activity)
        // A null note opens an empty field.
        input.setText(note.orEmpty())
        // Puts the cursor after the existing note, so typing appends to it.
        input.setSelection(input.text.length)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.favorite_note_save) { _, _ ->
                onSave(input.text.toString().trim().ifEmpty { null })
                // Runs only after onSave has returned, and only on Save; its result is ignored.
                afterSave()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
