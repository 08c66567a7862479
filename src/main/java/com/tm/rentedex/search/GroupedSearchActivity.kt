/*
 * Shows grouped search results for one query and routes taps on them. onCreate reads the query and
 * the origin from the intent. It then builds a results adapter with one handler per result kind
 * and starts the search. startSearch cancels any running search before it launches a new one in
 * the lifecycle scope. Taps on listings, profiles and articles log a click with originJson and the
 * result's position before opening the target. A section tap opens that section's own results with
 * the query as its mask.
 */
package com.tm.rentedex.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.databinding.ActivityGroupedSearchBinding
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The results of a query across all sections ("extra_query", started from "extra_origin"): a
 * header and the found cards of each section, and the sections where nothing was found.
 */
class GroupedSearchActivity : BaseLocalizedActivity() {

    lateinit var binding: ActivityGroupedSearchBinding
    lateinit var repository: SearchRepository
    lateinit var adapter: SearchResultsAdapter

    @JvmField
    var query: String = ""

    /** How the search was started, sent with the search and its click events. */
    var origin: SearchOrigin? = null

    /** The search id of the shown results, sent with their click events. */
    var originJson: String? = null

    val currentQuery: String get() = query

    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout fit inside the system bars instead of drawing edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        binding = ActivityGroupedSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository = SearchRepository(this)
        // Trimmed; an absent extra becomes an empty query rather than null.
        query = intent.getStringExtra("extra_query")?.trim().orEmpty()
        // A missing or malformed origin string yields null: the parse error is caught, and the
        // parser returns null for a null object.
        origin = intent.getStringExtra("extra_origin")
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
            .let { SearchOriginParser.fromJson(it) }
        adapter = SearchResultsAdapter(GroupedSearchListener(this), ::openSection, ::openProduct, ::openProfile, ::openArticle)
        binding.results.layoutManager = LinearLayoutManager(this)
        binding.results.adapter = adapter
        binding.queryText.text = query
        // All four buttons share one listener class, told apart by the index passed here.
        binding.backButton.setOnClickListener(GroupedSearchClickListener(this, 0))
        binding.queryText.setOnClickListener(GroupedSearchClickListener(this, 1))
        binding.clearButton.setOnClickListener(GroupedSearchClickListener(this, 2))
        binding.stateViews.retryButton.setOnClickListener(GroupedSearchClickListener(this, 3))
        startSearch()
    }

    /** Runs the query again, showing the progress until its groups (or its failure) arrive. */
    fun startSearch() {
        // Cancelling first stops an older search from finishing after the new one starts.
        searchJob?.cancel()
        binding.progressBar.visibility = View.VISIBLE
        // Hides the error and retry views while loading.
        binding.stateViews.root.visibility = View.GONE
        searchJob = lifecycleScope.launch { LoadSuggestionsCoroutine(this@GroupedSearchActivity).invoke() }
    }

    /** Opens the search screen with [text] in its field (an empty field for null). */
    fun openSearchSuggest(text: String?) {
        startActivity(Intent(this, SearchSuggestActivity::class.java).putExtra("extra_text", text.orEmpty()))
    }

    /** The query's results in one [section], on their own screen. */
    fun openSection(section: SearchSection) {
        // The section screen opens with the manual origin, not the origin this screen was started
        // with.
        SearchTargetOpener.open(this, SectionRequest(section = section, mask = query, origin = SearchOrigin.MANUAL), true)
    }

    /** A found listing: its details screen, by the section its type names. */
    fun openProduct(card: GroupedCard) {
        val item = card.value as FeaturedProductItem
        // A listing without a product id is not opened, and no click is logged for it.
        val productId = item.productId ?: return
        logClick(card)
        // Any type other than cars or parts, an unknown one included, opens the other-product
        // details screen.
        val intent = when (item.type) {
            SearchSection.CARS.key() -> Intent(this, CarProductDetails::class.java).putExtra("car_product_id", productId)
            SearchSection.PARTS.key() -> Intent(this, CarProductPartDetails::class.java).putExtra("car_product_part_id", productId)
            else -> Intent(this, OtherProductDetails::class.java).putExtra("other_product_id", productId)
        }
        // Every details screen gets the same extras, asking for similar listings at depth 0.
        startActivity(intent.putExtra("showSimilars", true).putExtra("similarDepth", 0))
    }

    /** A found business profile. */
    fun openProfile(card: GroupedCard) {
        logClick(card)
        // Falls back to the result's listing id when the account item has no id.
        SearchTargetOpener.open(this, ProfileKey((card.value as BusinessAccountItem).id ?: card.result.listingId), false)
    }

    /** A found news article. */
    fun openArticle(card: GroupedCard) {
        logClick(card)
        SearchTargetOpener.open(this, ArticleKey((card.value as NewsItem).id), false)
    }

    private fun logClick(card: GroupedCard) {
        val meta = card.result
        // originJson is passed on as it stands, null included.
        SearchEventLogger.logSearchClick(this, originJson, meta.type, meta.listingId, meta.position)
    }

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
