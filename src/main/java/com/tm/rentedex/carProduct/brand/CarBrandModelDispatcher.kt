/*
 * Serves as a two-argument callback that ends the picker with exactly one brand and one model. It
 * packs the brand's id, name and image URL with single-element model id and name lists into the
 * same result extra the click listener uses.
 */
package com.tm.rentedex.carProduct.brand

import android.app.Activity
import android.content.Intent

class CarBrandModelDispatcher(private val activity: CarBrandModelSelectActivity) : Function2<CarBrandItem, CarModelItem, Unit> {
    override fun invoke(selectedBrand: CarBrandItem, model: CarModelItem) {
        val selection = CarBrandModelSelection(
            brands = listOf(
                SelectedBrand(
                    brandId = selectedBrand.id,
                    brandName = selectedBrand.name,
                    brandImageUrl = selectedBrand.imageUrl,
                    modelIds = listOf(model.id),
                    modelNames = listOf(model.name)
                )
            )
        )
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("car_brand_model_selection", selection))
        activity.finish()
    }

}
