/*
 * Builds a fresh repository on each call and picks from two loaders; the group filter applies only
 * to the full list, never to a model's own list.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.body.CarBodyTypeItem
import com.tm.rentedex.carProduct.body.loadBodyTypes
import com.tm.rentedex.carProduct.body.loadBodyTypesForModel

/**
 * The body-type picker's list: the types of one model when a brand and model are given and the
 * model has its own list, else all types, narrowed to the children of the group's node when a
 * group code is given.
 */
object CarBodyTypeRepository {
    suspend fun getBodyTypes(context: Context, brandId: String?, modelId: String?, groupCode: String?): List<CarBodyTypeItem> {
        val repository = BodyTypeRepository(context)
        // A model's own list, when it has one; otherwise the full list.
        if (brandId != null && modelId != null) {
            // Any failure of the model lookup counts as no list, so the full list is used instead.
            // Failures of the full load still reach the caller.
            val forModel = runCatching { loadBodyTypesForModel(repository, brandId, modelId) }.getOrDefault(emptyList())
            if (forModel.isNotEmpty()) return forModel
        }
        val all = loadBodyTypes(repository)
        if (groupCode == null) return all
        // The group code matches regardless of case, so "sedan" finds "SEDAN". No match, or a
        // group without children, falls back to the whole list.
        return all.firstOrNull { it.code.equals(groupCode, ignoreCase = true) }?.children ?: all
    }
}
