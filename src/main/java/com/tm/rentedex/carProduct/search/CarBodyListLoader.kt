/*
 * Fills the dialog fragment's body-type list and then refreshes its views. load reads brandId,
 * modelId and groupCode from the fragment and picks a data source. It stores the result in
 * bodyTypes and records entries to expand in expandedIds. The view steps, rebuildItems and
 * updateSummary run only if the fragment's binding is still non-null.
 */
package com.tm.rentedex.carProduct.search

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.body.BodyTypeRepository

/**
 * Загружает типы кузова для выбранной модели, а при пустом результате или без модели — полный список.
 */
class CarBodyListLoader(private val fragment: BodyTypeDialogFragment) {
    suspend fun load() {
        val context = this.fragment.requireContext().applicationContext
        val repository = BodyTypeRepository(context)
        val brandId = this.fragment.brandId
        val modelId = this.fragment.modelId

        val all = if (brandId != null && modelId != null) {
            // A failure of the per-model load becomes an empty list, so an exception here falls
            // through to the remote fetch instead of ending load.
            val cached = runCatching {
                repository.loadBodyTypesForModel(brandId, modelId)
            }.getOrDefault(emptyList())
            cached.takeIf { it.isNotEmpty() } ?: repository.fetchRemoteBodyTypes()
        } else {
            // Без марки и модели: полный список, отфильтрованный по groupCode
            repository.fetchRemoteBodyTypes()
                .filter {
                    // With no groupCode every item passes the filter; the remote list is filtered
                    // only in this branch.
                    this.fragment.groupCode?.let { groupCode ->
                        kotlin.text.x_2.j(it.code, groupCode)
                    } ?: true
                }
        }

        // bodyTypes and expandedIds change before the binding check, so the fragment's state is
        // updated even when the early return below skips every view step.
        this.fragment.bodyTypes = all

        this.fragment.groupCode
            ?.let { groupCode ->
                this.fragment.bodyTypes
                    .firstOrNull { kotlin.text.x_2.j(it.code, groupCode) }
            }
            ?.let { category ->
                this.fragment.expandedIds.add(category.code)
            }

        val binding = this.fragment.binding ?: return

        // A parent is expanded when any of its children's codes is in selectedIds.
        all.forEach { item ->
            if (item.children.any { this.fragment.selectedIds.contains(it.code) }) {
                this.fragment.expandedIds.add(item.code)
            }
        }

        (binding.L as ProgressBar).visibility = View.GONE

        if (this.fragment.bodyTypes.isEmpty()) {
            (binding.y as TextView).visibility = View.VISIBLE
            (binding.z as RecyclerView).visibility = View.GONE
        } else {
            (binding.y as TextView).visibility = View.GONE
            (binding.z as RecyclerView).visibility = View.VISIBLE
            // rebuildItems runs only when the list is non-empty, while updateSummary below runs in
            // both cases.
            this.fragment.rebuildItems()
        }

        this.fragment.updateSummary()
    }
}
