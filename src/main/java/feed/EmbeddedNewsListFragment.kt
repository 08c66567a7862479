/*
 * Configures the shared news list for embedding: category and tag come from the fragment
 * arguments, region is never set, and it reports itself embedded. A search asked for before the
 * view exists is held and replayed once onViewCreated has run the parent's setup.
 */
package feed

import android.os.Bundle
import android.view.View
import com.tm.rentedex.news.NewsListFragment

/**
 * The news list of the news search screen: its articles open full screen, and it shows the
 * articles of the tag and the category the screen was opened with ("arg_tag",
 * "arg_category_id"), or those found for the text searched ([loadNews]).
 */
class EmbeddedNewsListFragment : NewsListFragment() {

    /** A search asked for before the list had its view model. */
    private var pendingQuery: String? = null
    /**
     * Kept apart from pendingQuery because a null query is itself a request to search.
     */
    private var hasPendingQuery = false

    override fun getCategory(): String? = arguments?.getString("arg_category_id")

    override fun getRegion(): String? = null

    override fun getNewsTag(): String? = arguments?.getString("arg_tag")

    override fun getIsEmbedded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasPendingQuery) {
            hasPendingQuery = false
            viewModel.search(pendingQuery)
        }
    }

    /** Searches the list for [query]; a blank or one-letter query empties it. */
    fun loadNews(query: String?) {
        // Only the latest query asked for before the view exists is kept.
        if (view == null) {
            pendingQuery = query
            hasPendingQuery = true
        } else {
            viewModel.search(query)
        }
    }
}
