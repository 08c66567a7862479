/*
 * Shows news categories as a row of chips above a ViewPager2 that has one page per category, and
 * keeps the marked chip in step with the page shown. The categories come from NewsViewModel's
 * state flow. onViewCreated fills that flow once per view model: it shows cached categories first
 * and fetches fresh ones if the cache has expired, or fetches at once when nothing is cached. Each
 * list the flow emits goes to showCategories, which rebuilds the chips and feeds the pager
 * adapter. Swipes, chip taps and the two page buttons all end in onNewsPageSelected, which
 * re-marks the chips and logs the view. The binding and the pager adapter exist only between
 * onCreateView and onDestroyView.
 */
package com.tm.rentedex.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.MainActivity
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import kotlinx.coroutines.launch
import language.AppLanguage
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.FragmentNewsBinding

class NewsFragment : Fragment() {

    private var _binding: FragmentNewsBinding? = null
    /**
     * Throws outside the view's lifetime; code that may run after onDestroyView reads _binding
     * instead.
     */
    val binding get() = _binding!!
    private val newsViewModel: NewsViewModel by viewModels()
    var chipAdapter: NewsCategoryAdapter? = null
    private var pagerAdapter: NewsPagerAdapter? = null
    var newsItems: List<NewsCategory> = emptyList()
    /**
     * While true, the next page selection is not logged, so the page shown when the view opens is
     * not counted as a view.
     */
    var isFirstPage = true

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = onNewsPageSelected(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag lives in the view model, so a fragment rebuilt on a configuration change does
        // not mark the read date or update the badges again.
        if (!newsViewModel.initialized) {
            newsViewModel.initialized = true
            (activity as? MainActivity)?.let {
                val feedPreferences = it.feedPreferences
                feedPreferences.markReadDate("newsReadDate", feedPreferences.displayFormat, "newsCount")
                // Badges are updated only when the activity's binding is set.
                if (it.binding != null) it.updateBadges()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppAnalytics.logItemListView(requireContext(), "NEWS", "Habarlar", null)
        isFirstPage = true
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, ContactsStatInsetsPadder(9))
        ViewCompat.requestApplyInsets(binding.headerLayout)

        binding.menuButton.setOnClickListener(NewsClickListener(this, 0))
        binding.searchButton.setOnClickListener(NewsClickListener(this, 1))
        binding.firstPageButton.setOnClickListener {
            isFirstPage = true
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.secondPageButton.setOnClickListener {
            isFirstPage = false
            binding.viewPager.setCurrentItem(1, true)
        }

        // A chip tap only moves the pager; the chip gets marked later, when the page callback
        // runs.
        val adapter = NewsCategoryAdapter { position -> binding.viewPager.setCurrentItem(position, true) }
        chipAdapter = adapter

        // Russian is used only when the stored value equals its code; a missing or other value
        // gives Turkmen.
        val language = if (requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null) == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        adapter.language = language
        // The adapter was created just above, so its current list is empty and this submits no
        // tabs.
        adapter.submitList(adapter.currentList.map { it: NewsCategoryTab -> it.copy(label = it.category.getLocalizedName(language)) })
        binding.chipRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.chipRecyclerView.adapter = chipAdapter ?: throw UninitializedPropertyAccessException("chipAdapter")
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start; the state flow replays
            // its latest list, so the chips are rebuilt on return. A null list, meaning nothing is
            // loaded yet, is skipped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newsViewModel.newsList.collect { it?.let(::showCategories) }
            }
        }
        val vm = newsViewModel
        // A list from an earlier view is reused, and a load still running is not started twice.
        if (vm.newsListState.value == null && vm.initialLoadJob?.isActive != true) {
            vm.initialLoadJob = vm.viewModelScope.launch {
                val cached = LoadCachedNewsCategories(vm.newsRepository)()
                if (cached != null) {
                    vm.newsListState.value = cached
                    // A fresh cache ends the load; an expired one stays on screen while a separate
                    // refresh job replaces it, and a failed refresh (null) leaves the cached list
                    // in place.
                    if (!vm.newsRepository.isCacheExpired()) return@launch
                    if (vm.refreshJob?.isActive != true) {
                        vm.refreshJob = vm.viewModelScope.launch {
                            val fresh = FetchNewsCategories(vm.newsRepository)()
                            if (fresh != null) vm.newsListState.value = fresh
                        }
                    }
                    return@launch
                }
                val fetched = FetchNewsCategories(vm.newsRepository)()
                // A failed fetch with no cache still sets an empty list, so the state is no longer
                // null and later views do not retry.
                vm.newsListState.value = fetched ?: emptyList()
            }
        }
    }

    /** Shows [categories] as the chips over the pages, one page of articles each. */
    private fun showCategories(categories: List<NewsCategory>) {
        // Skips lists that arrive after the view is destroyed.
        val b = _binding ?: return
        val adapter = chipAdapter ?: return
        newsItems = categories
        // Keeps the current page if it still exists: page 5 with 3 categories gives 2, and an
        // empty list gives 0.
        val selected = b.viewPager.currentItem.coerceIn(0, maxOf(categories.size - 1, 0))
        // Recording the marked position keeps onNewsPageSelected from resubmitting for the same
        // page.
        adapter.lastPosition = selected
        adapter.submitList(categories.mapIndexed { index, category -> NewsCategoryTab(category, category.getLocalizedName(adapter.language), index == selected) })
        val pager = pagerAdapter ?: NewsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 0).also { pagerAdapter = it }
        pager.items = categories
        // The first list attaches the adapter; later lists only refresh the pages it already
        // shows.
        if (b.viewPager.adapter == null) b.viewPager.adapter = pager else pager.notifyDataSetChanged()
    }

    /**
     * The page of a category is shown: its chip alone is marked and scrolled to, and the view of
     * the category is logged, except for the first page shown.
     */
    private fun onNewsPageSelected(page: Int) {
        val adapter = chipAdapter ?: return
        // Only a change of page re-marks the chips: the chips of the first page may still be on their
        // way in (a resubmitted empty list would replace them).
        if (page != adapter.lastPosition) {
            adapter.lastPosition = page
            adapter.submitList(adapter.currentList.mapIndexed { index, tab -> tab.copy(selected = index == page) })
            adapter.recyclerView?.smoothScrollToPosition(page)
        }
        if (isFirstPage) {
            isFirstPage = false
            return
        }
        val name = newsItems.getOrNull(page)?.getLocalizedName(adapter.language)?.takeIf { it.isNotBlank() } ?: return
        AppAnalytics.logEvent(requireContext(), "view_item_list", Bundle().apply {
            putString("item_id", "NEWS")
            putString("item_name", "Habarlar")
            putString("categoryName", name.take(100))
        })
    }

    override fun onDestroyView() {
        // The callback and the adapter are dropped while the binding still exists, and the binding
        // is cleared last, after super.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
        _binding = null
    }
}
