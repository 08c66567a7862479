/*
 * Fetches the first page of 40 business accounts off the main thread and, if the UI is still ready
 * and the page is non-empty, reveals the business section with those items.
 */
package com.tm.rentedex.dashboard

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.businessAccount.BusinessAccountAdapter
import com.tm.rentedex.businessAccount.BusinessRepository
import com.tm.rentedex.businessAccount.FetchBusinessPage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardFragment.loadRecyclerAdsCoroutine() {
    try {
        val repo = dashboardViewModel as BusinessRepository
        val items = withContext(Dispatchers.IO) {
            FetchBusinessPage(repo, page = 0, pageSize = 40)
        }
        if (!isUiReady()) return

        // Marked loaded even when the page turns out empty.
        businessLoaded = true
        if (items.isEmpty()) return
        binding.businessTitle.visibility = View.VISIBLE
        binding.businessList.visibility = View.VISIBLE
        val recyclerView = binding.businessList
        recyclerView.layoutManager =
            if (recyclerView.resources.configuration.smallestScreenWidthDp >= 600)
                GridLayoutManager(requireContext(), 2)
            else
                LinearLayoutManager(requireContext())
        recyclerView.adapter = BusinessAccountAdapter(null, { item: Any? -> if (item != null) DashboardItemClickHandler(this, 1).invoke(item) }).apply {
            submitList(items)
        }
        recyclerView.isNestedScrollingEnabled = false
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        businessLoading = false
    }
}
