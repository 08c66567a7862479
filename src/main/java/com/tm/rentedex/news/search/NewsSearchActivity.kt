/*
 * Search screen for news. It hosts an EmbeddedNewsListFragment in a container below a search
 * field, and the field is driven by a SearchController for SearchSection.NEWS. When the controller
 * delivers a SectionRequest, applyNewsSection does one of two things: for a tag or category it
 * swaps in a new fragment, and for plain text it calls loadNews on the current fragment. On a
 * fresh start, the launch extras seed both the first fragment and the field; after recreation, the
 * restored fragment is found again instead. The state newsFragment, currentQuery and initialMask
 * is shared between these callbacks and the text listener.
 */
package com.tm.rentedex.news.search

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.ActivitySearchNewsBinding
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import feed.EmbeddedNewsListFragment
import session.store.SearchController

/**
 * Search screen for news: an EmbeddedNewsListFragment under a search input driven by
 * SearchController.
 */
class NewsSearchActivity : BaseLocalizedActivity() {

    /**
     * Assigned in onCreate before the controller and listeners exist; openNewsFragment reads it,
     * so it relies on onCreate having run.
     */
    private lateinit var binding: ActivitySearchNewsBinding

    /**
     * Null until onCreate builds it, which the safe call in openNewsFragment tolerates.
     */
    var searchController: SearchController? = null
    /**
     * After recreation this is whatever findFragmentById returns; it becomes null if that is not
     * an EmbeddedNewsListFragment, and then loadNews calls are skipped.
     */
    var newsFragment: EmbeddedNewsListFragment? = null

    /** The text searched last; null while the field is empty. */
    var currentQuery: String? = null

    /**
     * Cleared when a new fragment is opened and set for text-only searches; in onCreate it decides
     * the field's first text and whether the dropdown opens.
     */
    var initialMask: String? = null

    /**
     * Uses the same argument keys as onCreate and replaces whatever the container holds; the
     * commit is asynchronous.
     */
    fun openNewsFragment(tag: String?, categoryId: String?, query: String?) {
        initialMask = null
        newsFragment = EmbeddedNewsListFragment().apply {
            arguments = bundleOf(
                "arg_tag" to tag,
                "arg_category_id" to categoryId
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, newsFragment!!)
            .commit()
        // Only the field receives the query; the new fragment is given the tag and category alone.
        searchController?.setQuery(query)
    }

    /**
     * Runs a search of the screen: a request for a tag or a category opens its list, titled with
     * the request's title or else its text; a text alone searches the list shown.
     */
    fun applyNewsSection(request: SectionRequest) {
        // Whitespace-only values count as absent: " " trims to "" and becomes null.
        val tags = request.params["tags"]?.trim()?.takeIf { it.isNotEmpty() }
        val categoryId = request.params["categoryId"]?.trim()?.takeIf { it.isNotEmpty() }
        val query = request.mask
        // A null or blank mask leaves this null, so the text listener clears results only after a
        // non-blank search.
        currentQuery = query?.takeIf { it.isNotBlank() }
        if (tags != null || categoryId != null) {
            // The title wins over the text: title "Sport" with mask "foo" puts "Sport" into the
            // field.
            openNewsFragment(tags, categoryId, request.title ?: query)
        } else {
            initialMask = query
            newsFragment?.loadNews(query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn under the system bars; the two inset listeners below pad the header by
        // the status bar and the overlay by the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivitySearchNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppAnalytics.logItemListView(
            this,
            "NEWS_SEARCH",
            "Habarlar_Gozleg",
            null
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { v, insets -> v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top); insets }
        ViewCompat.setOnApplyWindowInsetsListener(binding.overlayView) { v, insets -> v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom); insets }

        // True only when the night bits of uiMode say so; in day mode dark bar icons are
        // requested, at night light ones.
        val isNight = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.defaultBackground)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.defaultBackground)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isNight
            isAppearanceLightNavigationBars = !isNight
        }

        // A blank extra becomes null: "  " trims to "", which ifEmpty turns into null.
        initialMask = intent.getStringExtra("extra_initial_mask")?.trim()?.ifEmpty { null }
        val initialTag = intent.getStringExtra("extra_tag")
        val initialCategoryId = intent.getStringExtra("extra_category_id")
        val initialTitle = intent.getStringExtra("extra_title")

        // On a fresh start the first fragment is built here; after recreation the one restored by
        // the FragmentManager is reused.
        if (savedInstanceState == null) {
            newsFragment = EmbeddedNewsListFragment().apply {
                arguments = bundleOf(
                    "arg_tag" to initialTag,
                    "arg_category_id" to initialCategoryId
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, newsFragment!!)
                .commit()
        } else {
            newsFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? EmbeddedNewsListFragment
        }

        // Invoked with the selected SearchTarget.Section
        val sectionCallback: (SectionRequest) -> Unit = ::applyNewsSection
        searchController = SearchController(
            binding.searchInput,
            SearchSection.NEWS,
            lifecycleScope,
            null,
            null,
            sectionCallback
        )

        // The mask wins over the title: with no mask and title "Tech", the field starts with
        // "Tech".
        if (savedInstanceState == null) {
            searchController?.setQuery(initialMask ?: initialTitle)
        }

        binding.searchInput.doAfterTextChanged {
            // A field emptied after a search empties the results too.
            if (it.isNullOrBlank() && currentQuery != null) {
                currentQuery = null
                newsFragment?.loadNews(null)
            }
        }

        // Posting delays the dropdown until the field has been attached and laid out; it opens
        // only when a mask was given.
        if (savedInstanceState == null && initialMask != null) {
            binding.searchInput.post {
                binding.searchInput.showDropDown()
            }
        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    companion object {
        /** The launch flags of the search screen: none beyond the intent's own. */
        const val DEFAULT_FLAGS = 0
    }
}
