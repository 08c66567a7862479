/*
 * Base fragment for news lists. It inflates the list layout, fetches a view model keyed by tag or
 * by category and region from the parent's or activity's store, and shows article rows followed by
 * a load-more footer. While the view is started, two ArticleListCollector instances collect the
 * view model's UI state and load errors and write back into binding, adapter and hadItems. Taps go
 * through onArticleClick to openArticle, which either fills the detail container with a
 * NewsDetailFragment or starts a detail activity. Subclasses supply category and region and may
 * override the embedding, tag, empty-state and refresh hooks.
 */
package com.tm.rentedex.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.databinding.ListStateBinding
import navigation.NewsDetailsIntents
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tm.rentedex.databinding.NewsListBinding
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.news.detail.NewsDetailFragment
import feed.EmbeddedNewsListFragment
import kotlinx.coroutines.launch
import app.ui.ListLoadStateAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchSection

abstract class NewsListFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run while no view exists
     * must null-check it, as openArticle does.
     */
    internal var binding: NewsListBinding? = null
    /**
     * Assigned in onViewCreated; the footer's load-more callback reads it only when invoked, which
     * is after that.
     */
    lateinit var viewModel: NewsSearchViewModel
    internal lateinit var adapter: NewsListAdapter
    /**
     * Footer adapter placed after the article rows; its callback asks the view model for the next
     * page.
     */
    internal val loadStateAdapter = ListLoadStateAdapter { viewModel.loadMore() }
    val lazyStore = lazy { AdvStatisticHelper() }
    var reloadOnResume: Boolean = false

    /** Whether the last emitted list had items; used to detect the change to an empty list. */
    internal var hadItems: Boolean = false

    open fun getShowsEmptyState(): Boolean = true
    abstract fun getCategory(): String?
    abstract fun getRegion(): String?
    /** When true, the list is loaded if empty when the view is created and each time it is started. */
    open fun getShouldRefreshOnStart(): Boolean = true
    open fun getIsEmbedded(): Boolean = false
    open fun getNewsTag(): String? = null

    /**
     * Views are bound by hand: missingId is moved to each required view before its lookup, so a
     * failed lookup throws with that view's resource name. header, fab, recycler and swipe_refresh
     * are required, while frameTop, detailContainer, emptyView and frameBottom may be absent and
     * stay null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.news_list, container, false)
        var missingId = R.id.header
        val headerView = ViewBindings.findChildViewById<View>(v, R.id.header)
        if (headerView != null) {
            val header = ListStateBinding.bind(headerView)
            val frameTop = ViewBindings.findChildViewById<View>(v, R.id.frame_top) as FrameLayout?
            val detailContainer = ViewBindings.findChildViewById<View>(v, R.id.detail_container) as FragmentContainerView?
            val emptyView = ViewBindings.findChildViewById<View>(v, R.id.empty_view) as TextView?
            missingId = R.id.fab
            val fab = ViewBindings.findChildViewById<View>(v, R.id.fab) as FloatingActionButton?
            if (fab != null) {
                val frameBottom = ViewBindings.findChildViewById<View>(v, R.id.frame_bottom) as FrameLayout?
                missingId = R.id.recycler
                val recycler = ViewBindings.findChildViewById<View>(v, R.id.recycler) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.swipe_refresh
                    val swipeRefresh = ViewBindings.findChildViewById<View>(v, R.id.swipe_refresh) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        // The root view is cast to FrameLayout, so the layout's root must be one.
                        binding = NewsListBinding(v as FrameLayout, header, frameTop, detailContainer, emptyView, fab, frameBottom, swipeRefresh, recycler)
                        return v
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets collectors and deferred callbacks see that the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is stored in the parent fragment's store, or the activity's when there is
        // no parent, so it outlives this view and is shared with any other list using the same
        // key.
        val owner: ViewModelStoreOwner = parentFragment ?: requireActivity()
        val application = requireActivity().application
        val category = getCategory()
        val region = getRegion()
        val embedded = getIsEmbedded()
        val newsTag = getNewsTag()
        val factory = NewsViewModelFactory(application, category, region, null, embedded, newsTag)
        val store = owner.viewModelStore
        // The cast requires the owner to provide default creation extras; Fragment and
        // ComponentActivity both do.
        val extras = (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        val provider = ViewModelProvider(store, factory, extras)
        val categoryKey = getCategory()?.trim()?.takeIf { it.isNotEmpty() }
        val regionKey = getRegion()?.trim()?.takeIf { it.isNotEmpty() }
        val tagKey = getNewsTag()?.trim()?.takeIf { it.isNotEmpty() }
        // Each tag or category/region combination gets its own view model in the shared store.
        val key = if (tagKey != null) {
            "news_list_tag_$tagKey"
        } else if (categoryKey == null && regionKey == null) {
            "news_list_all"
        } else {
            "news_list_${categoryKey ?: ""}_${regionKey ?: ""}"
        }
        // For example, category " News " with no region and no tag trims to key news_list_News_; a
        // blank tag is ignored, and when all three are null or blank the key is news_list_all.
        viewModel = provider.get(key, NewsSearchViewModel::class) as NewsSearchViewModel

        val scope = viewLifecycleOwner.lifecycleScope
        // A new adapter is built for each view with the view lifecycle scope, and its article
        // clicks go to onArticleClick.
        adapter = NewsListAdapter(scope, object : NewsListener { override val fragment = this@NewsListFragment }, ::onArticleClick)

        val binding = this.binding!!
        // Embedded lists hide the top frame and let the bottom frame take the full width.
        if (this is EmbeddedNewsListFragment) {
            binding.frameTop?.let { top ->
                top.visibility = View.GONE
                binding.frameBottom?.let { container ->
                    (container.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.weight = 0f
                        container.layoutParams = lp
                    }
                }
            }
        } else binding.detailContainer?.let { dc ->
            val detail = childFragmentManager.findFragmentById(dc.id)
            // After recreation the child fragment manager restores the detail pane, so the
            // selection is recovered from the detail fragment's extra_article_id argument.
            val selectedArticleId = detail?.arguments?.getString("extra_article_id")
            if (!selectedArticleId.isNullOrBlank()) {
                if (adapter.selectedId != selectedArticleId) {
                    adapter.selectedId = selectedArticleId
                    adapter.notifyDataSetChanged()
                }
                binding.emptyView?.visibility = View.GONE
            } else {
                binding.emptyView?.visibility = View.VISIBLE
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // ConcatAdapter places the footer rows after all article rows.
        binding.recycler.adapter = ConcatAdapter(adapter, loadStateAdapter)

        binding.swipeRefresh.setOnRefreshListener(ActivityCallbackDispatcher(18, this))
        binding.header.retryButton.setOnClickListener(ActionClickListener(this, 0))
        binding.fab.setOnClickListener(ActionClickListener(this, 1))
        binding.recycler.addOnScrollListener(NewsScrollListener(this))

        scope.launch { loadNewsPositions() }
        scope.launch {
            // repeatOnLifecycle cancels both collectors when the view stops and relaunches them on
            // each start, so loadIfEmpty also runs again on every start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (getShouldRefreshOnStart()) viewModel.loadIfEmpty()
                launch { viewModel.uiState.collect(ArticleListCollector(this@NewsListFragment, 0)) }
                launch { viewModel.loadRequestFlow.collect(ArticleListCollector(this@NewsListFragment, 1)) }
            }
        }
        // This call runs at once, before the view reaches STARTED, so with refresh on start
        // enabled loadIfEmpty is called both here and on the first start.
        if (getShouldRefreshOnStart()) viewModel.loadIfEmpty()
    }

    /**
     * A tap on an article: in a searched list the click is counted for the search (its 1-based
     * position), then the article opens.
     */
    fun onArticleClick(item: NewsItem) {
        val state = viewModel.uiState.value
        if (state.searchQuery != null) {
            // For example, tapping the third item in state.items passes index 2 to keyAt and logs
            // position 3; an item no longer in state.items opens without a search log.
            val position = state.items.indexOfFirst { it.id == item.id }
            if (position >= 0) {
                SearchEventLogger.logSearchClick(requireContext(), state.searchSession.keyAt(position), SearchSection.NEWS.sectionKey(), item.id, position + 1)
            }
        }
        openArticle(item.id)
    }

    /**
     * Shows the article in the layout's detail container when there is one,
     * otherwise starts the full-screen detail activity.
     */
    fun openArticle(articleId: String) {
        // binding is read with a safe call because this can run while the view is gone; in that
        // case the activity path is taken.
        val dc = binding?.detailContainer
        if (dc != null && this !is EmbeddedNewsListFragment) {
            // Tapping the article already shown in the pane does nothing.
            if (adapter.selectedId == articleId &&
                childFragmentManager.findFragmentById(dc.id) != null
            ) {
                return
            }
            if (adapter.selectedId != articleId) {
                adapter.selectedId = articleId
                // Rows rebind so they pick up the new selectedId.
                adapter.notifyDataSetChanged()
            }
            binding?.emptyView?.visibility = View.GONE
            // replace swaps out any previous detail fragment; the article id stored in its
            // arguments is what onViewCreated reads back after recreation.
            childFragmentManager.beginTransaction()
                .replace(
                    dc.id,
                    NewsDetailFragment().apply {
                        arguments =
                            bundleOf(
                                Pair("extra_article_id", articleId),
                                Pair("embedded", true),
                            )
                    }
                )
                .commit()
        } else {
            startActivity(NewsDetailsIntents.create(requireContext(), articleId))
        }
    }
}
