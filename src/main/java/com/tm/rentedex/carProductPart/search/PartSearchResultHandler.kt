/*
 * Applies a result from one of three pickers to PartSearchFragment, choosing the branch by
 * selector and reading a Serializable extra from the returned intent. Each branch writes the value
 * into the fragment's fields, calls the matching bind methods and then refreshResults, so the
 * views are rebound from the new state before results reload. A result code other than RESULT_OK,
 * no intent, or an extra that is missing or of another type leaves the fragment as it was.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.common.city.CitySelection

// selector: 0 = part category pick, 1 = brand/model selection, otherwise city selection.
internal class PartSearchResultHandler(
    private val fragment: PartSearchFragment,
    private val selector: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (selector) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // On API 33 and up the typed getSerializableExtra overload is used, and
                    // earlier releases fall back to the untyped call with an as? cast, so an extra
                    // of the wrong type yields null either way.
                    val pick = result.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getSerializableExtra("part_category_pick", PartCategoryPick::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getSerializableExtra("part_category_pick") as? PartCategoryPick
                        }
                    }
                    if (pick != null) {
                        // This is captured before partOptions may be cleared below, so runSearch
                        // receives the params of the options selected under the previous category.
                        val existingOptions = CategoryOptionParams.toQueryParams(fragment.partOptions)
                        // An unset pick clears the category fields and options and increments
                        // requestCounter, without calling runSearch.
                        if (pick.isUnset()) {
                            fragment.keyword = null
                            fragment.model = null
                            fragment.partNumber = null
                            fragment.vin = null
                            fragment.partOptions = emptyList()
                            fragment.requestCounter++
                        } else {
                            // This is compared before the fields are overwritten: picking the same
                            // id and typeId again keeps partOptions, and any change empties them.
                            val isSame = fragment.keyword == pick.id && fragment.partNumber == pick.typeId
                            fragment.keyword = pick.id
                            fragment.model = pick.label ?: pick.name
                            fragment.partNumber = pick.typeId
                            fragment.vin = null
                            if (!isSame) fragment.partOptions = emptyList()
                            fragment.runSearch(fragment.keyword, fragment.partNumber, existingOptions)
                        }

                        fragment.bindCategory()
                        fragment.bindCategoryOptions()
                        fragment.refreshResults()
                    }
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val selection = result.data?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
                    if (selection != null) {
                        fragment.brandSelection = selection
                        fragment.bindBrand()
                        fragment.refreshResults()
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val city = result.data?.getSerializableExtra("city_selection") as? CitySelection
                    if (city != null) {
                        // A selection whose city id is empty is replaced by a default
                        // CitySelection rather than keeping its other fields.
                        fragment.location = if (city.isCityIdEmpty()) {
                            CitySelection()
                        } else {
                            city
                        }
                        fragment.bindLocation()
                        fragment.refreshResults()
                    }
                }
            }
        }
    }

}
