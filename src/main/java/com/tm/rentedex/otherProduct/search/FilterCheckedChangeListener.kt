/*
 * Copies the checked state of two filter checkboxes into the search view model's mutable state.
 * Kind 0 sets includeNewProducts and any other kind sets includePhoto.
 */
package com.tm.rentedex.otherProduct.search

import android.widget.CompoundButton
import kotlinx.coroutines.flow.update

class FilterCheckedChangeListener(
    val fragment: OtherProductSearchFragment,
    val kind: Int
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        val fragment = fragment
        when (kind) {
            // The update returns the same draft when the flag already matches, so state is only
            // replaced when something changes.
            0 -> fragment.viewModel.mutableState.update { draft ->
                if (draft.includeNewProducts != checked) draft.copy(includeNewProducts = checked) else draft
            }
            else -> fragment.viewModel.mutableState.update { draft ->
                if (draft.includePhoto != checked) draft.copy(includePhoto = checked) else draft
            }
        }
    }

}
