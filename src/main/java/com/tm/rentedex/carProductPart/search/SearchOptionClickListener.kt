/*
 * Dialog click listener shared by several screens, with caseId choosing how owner, source and data
 * are cast. Case 0 and the last case read a multi-choice dialog's BooleanArray, keep the option
 * values whose flags are set, and store their comma-joined names and ids on the option with the
 * same optionId. Case 0 writes to the part search fragment's partOptions, the last case to the
 * other-product view model state. Case 1 applies a trim choice to the car form, and case 2 fills a
 * phone field.
 */
package com.tm.rentedex.carProductPart.search

import android.content.DialogInterface
import android.widget.EditText
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.common.form.PhoneFieldController
import com.tm.rentedex.myProducts.common.form.PhoneOption
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.OtherProductSearchFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class SearchOptionClickListener(
    val owner: Any,
    val source: Any,
    val data: Any,
    val caseId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseId) {
            0 -> {
                val option = source as CategoryOptionUiState
                val checked = data as BooleanArray
                // checked is read with the same indices as option.values, so it needs at least
                // that many entries. Example: values A, B, C with flags false, true, true give the
                // label "B,C".
                val selected = option.values.indices.mapNotNull { index ->
                    if (checked[index]) option.values[index] else null
                }
                // ifEmpty turns an empty selection into null rather than an empty string.
                val label = selected.joinToString(",") { it.name }.ifEmpty { null }
                val valueIds = selected.joinToString(",") { it.id }.ifEmpty { null }
                val fragment = owner as PartSearchFragment
                // Only the item with the clicked optionId is copied with the new selection; all
                // others stay as they were.
                fragment.partOptions = fragment.partOptions.map { item ->
                    if (item.optionId == option.optionId) item.copy(selectedLabel = label, selectedValueIds = valueIds) else item
                }
                fragment.bindOptions()
                fragment.refreshResults()
            }
            1 -> {
                val activity = owner as CarProductFormActivity
                val index = (source as Ref.IntRef).element
                // Index 0 is the "none" entry; the rest are shifted by one.
                val selected = if (index == 0) {
                    null
                } else {
                    val selectedName = (data as List<*>)[index - 1] as String
                    activity.availableOptions.firstOrNull { it.name.equals(selectedName) }
                }
                // After the trim is stored and bound, drive, transmission and engine selections
                // are updated in that order, and then the dialog is dismissed.
                activity.selectedTrim = selected
                activity.bindTrim()
                activity.updateDriveSelection()
                activity.updateTransmissionSelection()
                activity.updateEngineSelection()
                dialog.dismiss()
            }
            // which indexes the phone option list. An option with a null subscriber returns early,
            // leaving the field unchanged.
            2 -> {
                (owner as PhoneFieldController).setFieldText(source as EditText, ((data as ArrayList<*>)[which] as PhoneOption).subscriber ?: return)
            }
            else -> {
                val option = source as CategoryOptionUiState
                val checked = data as BooleanArray
                val selected = option.values.indices.mapNotNull { index ->
                    if (checked[index]) option.values[index] else null
                }
                val label = selected.joinToString(",") { it.name }.ifEmpty { null }
                val valueIds = selected.joinToString(",") { it.id }.ifEmpty { null }
                val viewModel = (owner as OtherProductSearchFragment).viewModel
                val optionId = option.optionId
                // Trimming again means a label or id string made only of whitespace is stored as
                // null too.
                val labelValue = label?.trim()?.takeIf { it.isNotEmpty() }
                val valueIdsValue = valueIds?.trim()?.takeIf { it.isNotEmpty() }
                // update applies the change atomically to the state flow. optionParams is rebuilt
                // from the same updated list, so the query parameters always match the stored
                // selections.
                viewModel.mutableState.update { state ->
                    val updatedOptions = state.categoryOptions.map { item ->
                        if (item.optionId == optionId) item.copy(selectedLabel = labelValue, selectedValueIds = valueIdsValue) else item
                    }
                    state.copy(
                        categoryOptions = updatedOptions,
                        optionParams = CategoryOptionParams.toQueryParams(updatedOptions)
                    )
                }
            }
        }
    }
}
