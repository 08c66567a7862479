/*
 * Handles the results of the category and city pickers: kind 0 is for categories and any other
 * kind is for cities. A result is ignored unless it is RESULT_OK and carries a selection object
 * under the expected extra key. A blank selection clears the related fields. Otherwise the IDs and
 * names are trimmed, with "0" and blank values stored as null. Picking a category also resets the
 * category options, clears price and sort unless the category shows a price, and calls the
 * fragment's sendDraft.
 */
package com.tm.rentedex.otherProduct.search

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.OtherProductCategorySelection
import kotlinx.coroutines.flow.update

class ProductSearchResultListener(
    val fragment: OtherProductSearchFragment,
    val kind: Int
) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = fragment
        when (kind) {
            0 -> when {
                // Cancelled or failed picks leave the state unchanged.
                result.resultCode != Activity.RESULT_OK -> {}
                else -> {
                    // The safe cast gives null when the extra is missing or has another type, and
                    // the next check ignores that case.
                    val sel = result.data
                        ?.getSerializableExtra("other_product_category_selection") as? OtherProductCategorySelection
                    when {
                        sel == null -> {}
                        // Category was cleared: drop everything that depends on it
                        sel.isCategoryIdBlank() -> fragment.viewModel.mutableState.update { s ->
                            s.copy(
                                categoryId = null,
                                subCategoryId = null,
                                categoryName = null,
                                priceStart = null,
                                priceEnd = null,
                                showPrice = false,
                                sort = null,
                                order = null,
                                sortLabel = null,
                                categoryOptions = emptyList(),
                                optionParams = emptyMap()
                            )
                        }
                        else -> {
                            // Read before the update because the update replaces optionParams, so
                            // sendDraft gets the options that were set before this category
                            // change.
                            val mevcutOptionParams = fragment.viewModel.state.value.optionParams
                            fragment.viewModel.mutableState.update {
                                // IDs are trimmed and "0" counts as no category, so " 12 " becomes
                                // "12" while "0" or "  " becomes null. categoryLabel is used
                                // before categoryName.
                                it.copy(
                                    categoryId = sel.categoryId
                                        ?.trim()?.takeIf { id -> id.isNotEmpty() && id != "0" },
                                    subCategoryId = sel.subCategoryIds?.trim()
                                        ?.takeIf { id -> id.isNotEmpty() },
                                    categoryName = (sel.categoryLabel
                                        ?: sel.categoryName)
                                        ?.takeIf { n -> !n.isNullOrBlank() },
                                    // Price and sort only survive for categories that show a price
                                    priceStart = if (sel.showPrice) it.priceStart else null,
                                    priceEnd = if (sel.showPrice) it.priceEnd else null,
                                    showPrice = sel.showPrice,
                                    sort = if (sel.showPrice) it.sort else null,
                                    order = if (sel.showPrice) it.order else null,
                                    sortLabel = if (sel.showPrice) it.sortLabel else null,
                                    categoryOptions = emptyList(),
                                    optionParams = OtherProductSearchViewModel.filterOptionsByKeys(
                                        emptyList(),
                                        it.optionParams
                                    )
                                )
                            }
                            // sendDraft gets the selection's raw, untrimmed IDs rather than the
                            // normalised ones just stored, along with the earlier option params.
                            fragment.sendDraft(
                                sel.categoryId,
                                sel.subCategoryIds,
                                mevcutOptionParams
                            )
                        }
                    }
                }
            }
            else -> when {
                // City results follow the same rule: anything other than RESULT_OK is ignored.
                result.resultCode != Activity.RESULT_OK -> {}
                else -> {
                    // The extra is read under the "city_selection" key, and any other type casts
                    // to null.
                    val sel = result.data
                        ?.getSerializableExtra("city_selection") as? CitySelection
                    when {
                        // A missing selection leaves the state unchanged, the same as a cancelled
                        // pick.
                        sel == null -> {}
                        // Clearing the city resets only the three city fields; the category, price
                        // and sort stay as they are.
                        sel.isCityIdEmpty() -> fragment.viewModel.mutableState.update { s ->
                            s.copy(
                                cityId = null,
                                subCityIds = null,
                                cityName = null
                            )
                        }
                        else -> fragment.viewModel.mutableState.update {
                            // Uses the same rules as the category IDs: trim, treat "0" or empty as
                            // null, and prefer cityLabel over cityName.
                            it.copy(
                                cityId = sel.cityId?.trim()
                                    ?.takeIf { id -> id.isNotEmpty() && id != "0" },
                                subCityIds = sel.subCityIds?.trim()
                                    ?.takeIf { id -> id.isNotEmpty() },
                                cityName = (sel.cityLabel
                                    ?: sel.cityName)?.takeIf { n -> !n.isNullOrBlank() }
                            )
                        }
                    }
                }
            }
        }
    }

}
