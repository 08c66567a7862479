package com.tm.rentedex.common

import android.content.Context

import com.tm.rentedex.carProductPart.PartCategoryRepository

/**
 * Throws on a null context and always forces categories to load remotely.
 */
suspend fun ContextSyncCoroutine(context: Context?): Any? =
    PartCategoryRepository(context!!).loadCategories(forceRemote = true)
