/*
 * Launched by PartTypeLookupContinuation into activity.pendingJob, it reloads categories and shows
 * this id's children.
 */
package com.tm.rentedex.carProductPart.search

import com.tm.rentedex.carProductPart.PartCategoryItem

/**
 * 后台静默刷新分类数据的协程，刷新后重新显示当前 id 的子级。
 */
class PartTypeRefreshContinuation(private val activity: PartSelectTypeActivity, private val id: String) {
    suspend fun run() {
        val repo = activity.lazyState.value
        val list = repo.loadCategories(false) ?: return  // 无数据时不更新显示
        val children = findChildren(list, id)
        // A list lacking the id, or null children, still passes an empty list to showTypes.
        activity.showTypes(children ?: emptyList())
    }

    private fun findChildren(list: List<PartCategoryItem>, id: String): List<PartCategoryItem>? {
        val found = list.firstOrNull { it.id == id } ?: return null
        return found.children
    }

}
