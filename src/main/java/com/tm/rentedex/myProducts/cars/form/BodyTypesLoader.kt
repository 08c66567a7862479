/*
 * Loads the body types for a brand's model on the IO dispatcher. It then reconciles the form's
 * selected body with that list and rebinds the body-type view. Exactly one leaf choice is
 * auto-selected. A prior choice found anywhere in the tree is kept. Otherwise the selection is
 * cleared.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.body.LoadBodyTypesForModelCoroutine
import com.tm.rentedex.carProduct.brand.SelectedBrand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

internal suspend fun CarProductFormActivity.BodyTypesLoader(brand: SelectedBrand, modelId: String) {
    val types = withContext(Dispatchers.IO) {
        LoadBodyTypesForModelCoroutine(
            repository = bodyRepository,
            brandId = brand.brandId,
            modelId = modelId
        )
    }
    // The activity may have closed during the load, so returning here avoids touching its state or
    // views.
    if (isFinishing || isDestroyed) return
    if (types.isEmpty()) {
        bindBodyType()
        return
    }
    val isRu = getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null) == AppLanguage.RUSSIAN.code
    // Parents with children are replaced by their children, so flat counts choices: one parent
    // with two children gives size 2.
    val flat = types.flatMap { if (it.hasChildren()) it.children else listOf(it) }
    val selCode = selectedBody.codes.firstOrNull()
    // Only the first selected code is checked, and it is searched recursively through all levels
    // of the loaded tree.
    val selValid = selCode != null && containsBodyTypeCode(selCode, types)

    selectedBody = when {
        flat.size == 1 -> CarBodyTypeSelection(listOf(flat.first().code), listOf(flat.first().getDisplayName(isRu)))
        selValid       -> selectedBody
        else           -> CarBodyTypeSelection(emptyList(), emptyList())
    }
    bindBodyType()
}

/** True when [code] names one of [types] or one of their children, at any depth. */
internal fun containsBodyTypeCode(code: String, types: List<com.tm.rentedex.carProduct.body.CarBodyTypeItem>): Boolean =
    types.any { it.code == code || containsBodyTypeCode(code, it.children) }
