/*
 * Runs in a coroutine: it reads the repository from activity.lazyState, passes results to
 * activity.showTypes, and shares activity.pendingJob so no refresh is launched while the stored
 * job is active.
 */
package com.tm.rentedex.carProductPart.search

import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.carProductPart.PartCategoryItem
import kotlinx.coroutines.launch

/**
 * 按 id 查找分类的子级并显示。
 *   先用 `refreshCategories(false)` 的结果查找；找到则直接显示，缓存过期时在后台刷新。
 *   找不到时改用 `loadCategories(false)` 的结果，仍找不到则显示空列表。
 */
class PartTypeLookupContinuation(private val activity: PartSelectTypeActivity, private val id: String) {
    suspend fun run() {
        val repo = activity.lazyState.value
        val list = repo.refreshCategories(false)
        val children = findChildren(list, id)
        // A null list, or a matching item whose children is null, falls through to the
        // loadCategories lookup.
        if (children != null) {
            activity.showTypes(children)
            // 缓存过期则静默刷新
            if (activity.lazyState.value.isCacheExpired()) {
                // 已有刷新任务在运行时不再重复启动
                val pending = activity.pendingJob
                if (pending == null || !pending.isActive) {
                    activity.pendingJob = activity.lifecycleScope.launch {
                        PartTypeRefreshContinuation(activity, id).run()
                    }
                }
            }
            return
        }
        val loaded = activity.lazyState.value.loadCategories(false)
        // If neither list holds the id, showTypes receives an empty list.
        activity.showTypes(findChildren(loaded, id) ?: emptyList())
    }

    private fun findChildren(list: List<PartCategoryItem>?, id: String): List<PartCategoryItem>? {
        list ?: return null
        // Only top-level items are searched and the first equal id wins, so nested child ids never
        // match.
        val found = list.firstOrNull { it.id == id } ?: return null
        return found.children
    }

}
