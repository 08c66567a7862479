package com.tm.rentedex.news.search

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.ActivitySearchNewsBinding
import com.google.android.gms.internal.mlkit_code_scanner.d5_2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.myProducts.parts.detail.BoundReference
import com.tm.rentedex.search.SearchSection
import insets.SystemBarsInsetsListener
import newslist.CarBodyTypeRow
import session.store.SearchController

/**
 * Search screen for news: a CarBodyTypeRow fragment under a search input driven by
 * SearchController.
 */
class NewsSearchActivity : BaseLocalizedActivity() {

    private lateinit var binding: ActivitySearchNewsBinding

    private var searchController: SearchController? = null
    private var newsFragment: CarBodyTypeRow? = null

    private var initialMask: String? = null

    fun openNewsFragment(tag: String?, categoryId: String?, query: String?) {
        // Drops the mask from the launch intent; the new fragment is built only from the given tag
        // and category.
        initialMask = null
        newsFragment = CarBodyTypeRow().apply {
            arguments = bundleOf(
                "arg_tag" to tag,
                "arg_category_id" to categoryId
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, newsFragment!!)
            .g()
        // Runs after the fragment swap; before onCreate builds searchController, the query is
        // dropped.
        searchController?.setQuery(query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws edge to edge, so the header and overlay take their padding from the insets
        // listeners below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivitySearchNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        d5_2.h(
            this,
            "NEWS_SEARCH",
            "Habarlar_Gozleg",
            null
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, SystemBarsInsetsListener(8))
        ViewCompat.setOnApplyWindowInsetsListener(binding.overlayView, SystemBarsInsetsListener(9))

        val isNight = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.defaultBackground)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.defaultBackground)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isNight
            isAppearanceLightNavigationBars = !isNight
        }

        // A blank or whitespace-only mask becomes null, so it neither overrides the title nor
        // opens the dropdown.
        initialMask = intent.getStringExtra("extra_initial_mask")?.trim()?.ifEmpty { null }
        val initialTag = intent.getStringExtra("extra_tag")
        val initialCategoryId = intent.getStringExtra("extra_category_id")
        val initialTitle = intent.getStringExtra("extra_title")

        // Only on a fresh start; after recreation the fragment manager restores the fragment, so
        // it is looked up instead.
        if (savedInstanceState == null) {
            newsFragment = CarBodyTypeRow().apply {
                arguments = bundleOf(
                    "arg_tag" to initialTag,
                    "arg_category_id" to initialCategoryId
                )
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, newsFragment!!)
                .e()
        } else {
            // If the container holds another fragment type, newsFragment stays null.
            newsFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? CarBodyTypeRow
        }

        // Invoked with the selected SearchTarget.Section
        val sectionCallback = BoundReference(
            1,
            this,
            NewsSearchActivity::class.java,
            "applyNewsSection",
            "applyNewsSection(Lcom/tm/rentedex/search/SearchTarget\$Section;)V",
            0,
            19
        )
        searchController = SearchController(
            binding.searchInput,
            SearchSection.NEWS,
            lifecycleScope,
            null,
            sectionCallback,
            24
        )

        // The mask wins over the title; on recreation no query is set here.
        if (savedInstanceState == null) {
            searchController?.setQuery(initialMask ?: initialTitle)
        }

        binding.searchInput.addTextChangedListener(MultiTextWatcher(13, this))

        if (savedInstanceState == null && initialMask != null) {
            // Posted to the input's queue so the dropdown opens once the view is attached; only
            // for a non-blank mask on a fresh start.
            binding.searchInput.post {
                binding.searchInput.showDropDown()
            }
        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }
}
