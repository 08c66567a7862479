/*
 * Finishes the save-search name dialog after a name check. run asks the repository whether the
 * name is already taken for this search type, leaving out excludeSearchId. If it is taken, a toast
 * is shown and the dialog stays open. Otherwise the dialog is dismissed and the name and the
 * checkbox state go to onSubmit.
 */
package com.tm.rentedex.carProduct.search

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.tm.rentedex.R
import app.ui.binding.CheckboxFormBinding

/**
 * Checks that no other saved search already uses the entered name, then closes the dialog and submits the name.
 */
class SaveSearchNameContinuation(
	private val repository: SavedSearchRepository,
	private val type: SearchType,
	private val name: String,
	private val excludeSearchId: String,
	private val activity: FragmentActivity,
	private val dialog: AlertDialog,
	private val onSubmit: Function2<String, Boolean, Unit>,
	private val binding: CheckboxFormBinding
) {
    suspend fun run() {
        val exists: Boolean = repository.isNameTaken(this.type, this.name, this.excludeSearchId)

        if (exists) {
            Toast.makeText(this.activity, R.string.saved_search_already_saved, Toast.LENGTH_LONG).show()
        } else {
            this.dialog.dismiss()

            // The checkbox state is read at this point, after the dialog has been dismissed.
            this.onSubmit.invoke(this.name, this.binding.checkBox.isChecked)
        }
    }
}
