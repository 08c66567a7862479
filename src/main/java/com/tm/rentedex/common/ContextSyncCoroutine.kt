package com.tm.rentedex.common

import android.content.Context

import com.tm.rentedex.carProductPart.PartCategoryRepository

/**
 * Throws on a null context; loads the categories from the server when the cache has expired.
 */
suspend fun ContextSyncCoroutine(context: Context?): Any? =
    PartCategoryRepository(context!!).refreshCategories(injectAllChild = true)
