/*
 * Backs a list of search rows that shows either recent queries or suggestions fetched for the
 * typed text. Rows live in items: showRecentSearches fills it with recent queries, and join in
 * SearchTextChange fills it with suggestions. Each writer then calls notifyDataSetChanged and
 * onResultCount. getView reuses an ExpandedItemBinding kept in the view tag and binds each row by
 * its type. setQuery raises generation, so a suggestion request already in flight discards its
 * result.
 */
package com.tm.rentedex.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.R
import com.tm.rentedex.review.ReviewClickHandler
import app.ui.binding.ExpandedItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * suggestionProvider must return the text currently in the input, because join drops results whose
 * query no longer equals it. A null recentProvider means empty input clears the list instead of
 * showing recent queries.
 */
internal class SearchAdapter(
    private val context: Context,
    val lifecycleOwner: CoroutineScope,
    val section: SearchSection,
    val repository: SearchRepository,
    val suggestionProvider: () -> String,
    val onResultCount: (Int) -> Unit,
    val recentProvider: (() -> List<String>)?,
    val onItemClick: (String) -> Unit,
) : BaseAdapter(), Filterable {
    /**
     * getCount, getItem and getView read this list. Every writer calls notifyDataSetChanged after
     * changing it.
     */
    val items = ArrayList<SearchItem>()
    /**
     * Keeps the whole response, including advertising entries that are left out of items.
     */
    var currentResult: SuggestResponse = SuggestResponse.EMPTY
    var currentQuery: String = ""
    /**
     * The pending debounce-and-fetch coroutine. Every join call and showRecentSearches cancel it
     * first.
     */
    var searchJob: Job? = null
    /**
     * Holds the trimmed submitted query. join shows no suggestions for text equal to it and resets
     * it to null once the text differs.
     */
    var lastQuery: String? = null
    /**
     * join compares its token with this value after the delay and again after the fetch.
     */
    var generation: Int = 0
    /**
     * Created once, so getFilter always returns the same instance.
     */
    private val searchFilter = SearchSuggestFilter(this)

    // Remembers the submitted query and invalidates pending suggestion requests.
    fun setQuery(query: String) {
        // Trimmed, while join compares it with the untrimmed text. For example, after
        // setQuery("abc ") the text "abc" matches it but "abc " does not.
        lastQuery = query.trim()
        generation += 1
    }

    /**
     * Cancels any pending suggestion fetch and lists recent queries instead. With a null
     * recentProvider the list ends empty and onResultCount receives 0.
     */
    fun showRecentSearches() {
        searchJob?.cancel()
        currentQuery = ""
        currentResult = SuggestResponse.EMPTY
        items.clear()
        recentProvider?.invoke()?.forEach { items.add(RecentSearch(text = it)) }
        notifyDataSetChanged()
        onResultCount(items.size)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so they do not identify an item once the list is refilled.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view carries its binding in the tag. A null convertView, or one without that
        // tag, gets a fresh inflate.
        val binding = (convertView?.tag as? ExpandedItemBinding) ?: run {
            ExpandedItemBinding.inflate(LayoutInflater.from(context), parent).also {
                it.root.tag = it
            }
        }

        // Each branch sets the visibility of every view it uses, because a recycled view may still
        // show the other row type's state.
        when (val item = items[position]) {
            is SuggestItem -> {
                val suggest = item.item
                // Hides the menu and drops any listener left there by a recycled recent-search
                // row.
                binding.badge.visibility = View.GONE
                binding.menuButton.visibility = View.GONE
                binding.menuButton.setOnClickListener(null)
                binding.subtitleText.text = suggest.text
                // Uses the suggestion's subtitle when present. Otherwise it uses the label of the
                // category from SuggestCategory.from, and a null category gets the same label as
                // OTHER.
                val title = suggest.subtitle ?: run {
                    val category = SuggestCategory.from(suggest)
                    when (category) {
                        SuggestCategory.TRANSMISSION -> {
                            context.getString(R.string.search_category_transmission)
                        }

                        SuggestCategory.PERFORMANCE -> {
                            context.getString(R.string.search_category_performance)
                        }

                        SuggestCategory.MAINTENANCE -> {
                            context.getString(R.string.search_category_maintenance)
                        }

                        SuggestCategory.ENGINE -> {
                            context.getString(R.string.search_category_engine)
                        }

                        SuggestCategory.SERVICE -> {
                            context.getString(R.string.search_category_service)
                        }

                        SuggestCategory.BASICS -> {
                            context.getString(R.string.search_category_basics)
                        }

                        SuggestCategory.ROUTES -> {
                            context.getString(R.string.search_category_routes)
                        }

                        SuggestCategory.OTHER, null -> {
                            context.getString(R.string.search_others)
                        }
                    }
                }

                binding.titleText.text = title
                // A blank title, such as an empty subtitle string, hides the title view.
                binding.titleText.visibility = title.isNotBlank().let { if (it) View.VISIBLE else View.GONE }
                // The icon appears only when the action status is exactly "open".
                binding.icon.visibility = if (suggest.action.status == "open") View.VISIBLE else View.GONE

                // Without an image, any Glide load left on the recycled thumbnail is cleared and
                // the type's icon is shown in the badge instead.
                if (suggest.image == null) {
                    binding.thumbnail.visibility = View.GONE
                    JsonAndGlideHelper.clearImage(binding.thumbnail)
                    binding.badge.setImageResource(SearchSuggestionDisplay.iconRes(suggest))
                    binding.badge.visibility = View.VISIBLE
                } else {
                    val str = suggest.image
                    binding.thumbnail.visibility = View.VISIBLE

                    // Задаем список трансформаций для Glide
                    val businessProfilesType = SearchSection.BUSINESS_PROFILES.key()

                    // Business-profile suggestions are center-cropped and then circle-cropped. All
                    // other images are center-cropped and then fitted with CenterInside.
                    if (suggest.type == businessProfilesType) {
                        val transformation = CircleCrop()
                        Glide.with(binding.thumbnail)
                            .load(str)
                            .transform(CenterCrop(), transformation)
                            .into(binding.thumbnail)
                    } else {
                        val transformation = CenterInside()
                        Glide.with(binding.thumbnail)
                            .load(str)
                            .transform(CenterCrop(), transformation)
                            .into(binding.thumbnail)
                    }
                }
            }

            is RecentSearch -> {
                val text = item.text
                // Clears any image a recycled suggestion row loaded into the thumbnail.
                binding.thumbnail.visibility = View.GONE
                JsonAndGlideHelper.clearImage(binding.thumbnail)
                binding.badge.setImageResource(R.drawable.ic_book)
                binding.badge.visibility = View.VISIBLE
                binding.subtitleText.text = text
                binding.titleText.visibility = View.GONE
                binding.icon.visibility = View.GONE
                binding.menuButton.visibility = View.VISIBLE
                // Keeps the menu button from taking focus, since a focusable child can stop the
                // list row itself from receiving item clicks.
                binding.menuButton.isFocusable = false
                // Menu clicks go to ReviewClickHandler with this adapter and the row's text.
                binding.menuButton.setOnClickListener(ReviewClickHandler(this, 2, text))
            }
        }

        return binding.root
    }

    override fun getFilter(): Filter = searchFilter
}
