/*
 * Holds the state of one article's detail screen and fills it through coroutines in the view
 * model's scope. Construction starts reload, which fetches the article with a top and a bottom ad.
 * It copies the article's liked flag and favourite count into the state, or on failure logs an
 * analytics event and stores a load error. Related news load separately through loadRelated, and
 * the factory supplies the article id.
 */
package com.tm.rentedex.news.detail

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewModelScope
import app.ui.ErrorViewUtils
import com.tm.rentedex.utils.AppAnalytics
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.news.NewsRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import retrofit2.HttpException

class ArticleDetailViewModel(application: Application, val articleId: String) : AndroidViewModel(application) {
    val newsRepository = NewsRepository(application)
    val articleApi = NewsDetailRepository(application)
    val adManager = AdvStatisticHelper()
    val settings = SettingsStore(application)
    var loaded = false
    /**
     * The extension functions in this package write to this flow, while screens read it only
     * through uiState.
     */
    val state = MutableStateFlow(NewsDetailUiState(null, emptyList(), null, null, true, false, null, null, false))
    val uiState: StateFlow<NewsDetailUiState> = state.asStateFlow()

    private var loadJob: Job? = null
    private var relatedJob: Job? = null

    init {
        reload()
    }

    /** Loads the article with its two ads again. */
    fun reload() {
        // Cancelling the previous load means only the latest reload writes its result; the
        // cancelled one ends through the rethrow in the catch below.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            state.update { it.copy(isLoading = true, loadError = null) }
            try {
                // coroutineScope makes a failure in any child of the detail load surface here as a
                // single exception, which the catch below handles.
                val result = coroutineScope { loadDetailPageCoroutine() }
                state.update {
                    val article = result.item
                    it.copy(
                        item = article,
                        topAd = result.topAd,
                        bottomAd = result.bottomAd,
                        isLoading = false,
                        isLiked = article.isLiked,
                        favCount = article.favCount,
                        loadError = null
                    )
                }
            } catch (e: Exception) {
                // A cancelled load, such as one replaced by a newer reload, leaves the state
                // untouched instead of showing an error.
                if (e is CancellationException) throw e
                val application = getApplication<Application>()
                // Report the kind of failure before showing the error state
                if (e is HttpException) {
                    // For example, an HTTP 500 is logged as server_error with value "500".
                    val code = e.code()
                    val bundle = Bundle()
                    bundle.putString("item_id", "NEWS")
                    bundle.putString("value", code.toString())
                    AppAnalytics.logEvent(application, "server_error", bundle)
                } else if (e is IOException && e.message != "Canceled") {
                    val bundle = Bundle()
                    bundle.putString("item_id", "NEWS")
                    AppAnalytics.logEvent(application, "no_internet", bundle)
                }
                // The article is cleared, so the error view replaces content from an earlier
                // successful load.
                state.update {
                    it.copy(
                        item = null,
                        isLoading = false,
                        loadError = ErrorViewUtils.toListLoadError(e, getApplication<Application>())
                    )
                }
            }
        }
    }

    /** Loads the nearest news of the article, once. */
    fun loadRelated() {
        // relatedJob is never reset, so related news are requested at most once per view model,
        // even if that request failed.
        if (relatedJob != null) return
        relatedJob = viewModelScope.launch { loadRelatedNews() }
    }

    companion object {
        /** The factory of the view model of the article [articleId]. */
        fun factory(articleId: String): ViewModelProvider.Factory = viewModelFactory {
            // The application comes from the creation extras; without APPLICATION_KEY the !!
            // throws.
            initializer { ArticleDetailViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!, articleId) }
        }
    }
}
