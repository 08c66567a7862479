/*
 * Decides how the brand and model picker closes, based on mode. Mode 0 goes back without a result.
 * Mode 1 returns an empty selection. Any other mode returns the view model's current selection
 * under the "car_brand_model_selection" extra.
 */
package com.tm.rentedex.carProduct.brand

import android.app.Activity
import android.content.Intent
import android.view.View

class CarBrandModelClickListener(val activity: CarBrandModelSelectActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // An empty brands list is still sent as RESULT_OK, so the caller receives a
                // cleared selection rather than a cancel.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("car_brand_model_selection", CarBrandModelSelection(brands = emptyList())))
                activity.finish()
            }
            else -> {
                val selection = activity.viewModel.buildSelection()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("car_brand_model_selection", selection))
                activity.finish()
            }
        }
    }

}
