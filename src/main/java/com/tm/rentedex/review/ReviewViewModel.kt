/*
 * Holds the state of the two-page review inbox and runs its network calls. One MutableStateFlow
 * carries the chip list and a map from page key to page state, and writes go through compareAndSet
 * loops so concurrent coroutines do not overwrite each other. loadReviews keeps one job per page:
 * it marks the page as loading, fetches from the repository and merges either the result or the
 * failure. reply updates a single item. Messages go out on messagesFlow, and failures on pages
 * that already show items go out on eventsFlow.
 */
package com.tm.rentedex.review

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.detail.OtherProductException
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.ReviewLikeDislikeResult
import com.tm.rentedex.otherProduct.detail.ReviewRepository
import app.ui.ErrorViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used for loading pages; reply builds a repository for the review's type through
     * createRepository.
     */
    val repository = ReviewRepository(application)

    /**
     * Both chips start with a null count, which loadReviews fills in from the server total on a
     * reset load.
     */
    private val state = MutableStateFlow(
        ReviewsUiState(
            chips = listOf(
                ReviewInboxChip(
                    page = "incoming",
                    titleRes = R.string.other_product_review_inbox_incoming,
                    count = null,
                ),
                ReviewInboxChip(
                    page = "outgoing",
                    titleRes = R.string.other_product_review_inbox_outgoing,
                    count = null,
                ),
            ),
            pages = emptyMap(),
        ),
    )
    val stateFlow: StateFlow<ReviewsUiState> = state.asStateFlow()

    // Load failures of pages that already show items.
    private val _events = MutableSharedFlow<ReviewInboxPageFailure>(extraBufferCapacity = 5)
    val eventsFlow: SharedFlow<ReviewInboxPageFailure> = _events.asSharedFlow()

    /**
     * Holds the running load job for each page key; starting a new load cancels the previous job
     * for that page.
     */
    private val jobs = mutableMapOf<String, Job>()

    /**
     * With no collectors, emitted messages are not kept; with slow collectors, tryEmit fails once
     * five are buffered.
     */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 5)
    val messagesFlow: SharedFlow<String> = messages.asSharedFlow()

    fun getPageState(page: String): ReviewInboxPageState {
        // An unknown page reads as a default ReviewInboxPageState, which is not stored.
        return state.value.pages[page] ?: ReviewInboxPageState()
    }

    fun showMessage(res: Int) {
        messages.tryEmit(getApplication<Application>().getString(res))
    }

    /**
     * Falls back to the generic error string when the helper returns null or blank text.
     */
    fun showError(e: Throwable) {
        messages.tryEmit(
            ErrorViewUtils.getErrorMessage(e, getApplication<Application>())
                ?.takeIf { it.isNotBlank() }
                ?: getApplication<Application>().getString(R.string.error_unknown),
        )
    }

    fun createRepository(type: String?): ReviewRepository {
        return ReviewRepository(
            getApplication(),
            type?.takeIf { it.isNotBlank() } ?: "OTHER",
        )
    }

    /**
     * The page with the new like and dislike counts of review [reviewId] (or, when [isAnswer], of
     * the answer [reviewId] under review [parentId]) and the user's [reaction] on it.
     */
    fun applyReaction(
        page: ReviewInboxPageState,
        reviewId: String,
        isAnswer: Boolean,
        parentId: String,
        counts: ReviewLikeDislikeResult,
        reaction: ReactionType,
    ): ReviewInboxPageState {
        @Suppress("UNCHECKED_CAST")
        val items = ReviewVoteMapper(this, reviewId, isAnswer, parentId, counts, reaction).invoke(page.items) as List<OtherProductReview>
        return page.copy(items = items)
    }

    private fun updateReviews(
        page: String,
        transform: (OtherProductReview) -> OtherProductReview,
    ) {
        updatePage(page) { current ->
            current.copy(
                items = current.items.map(transform),
            )
        }
    }

    /**
     * Retries until compareAndSet succeeds, so the transform can run more than once and should
     * have no side effects. It receives the stored page, or a fresh default if the page is absent.
     */
    fun updatePage(page: String, r: (ReviewInboxPageState) -> ReviewInboxPageState) {
        while (true) {
            val current = state.value
            val currentPage = current.pages[page] ?: ReviewInboxPageState()
            // Map plus replaces only this page's entry and leaves the other pages as they were.
            val updated = current.copy(pages = current.pages + (page to r(currentPage)))
            if (state.compareAndSet(current, updated)) {
                return
            }
        }
    }

    fun loadReviews(page: String, reset: Boolean) {
        // Cancelling first stops a stale response for this page from landing after the new one.
        jobs[page]?.cancel()
        // Snapshot taken before the page is marked as loading. The offset and the load time
        // read from this snapshot.
        val currentPage = getPageState(page)
        updatePage(page) { current ->
            current.copy(
                loading = true,
                error = null,
                serverOffset = if (reset) 0 else current.serverOffset,
                loadTime = if (reset) null else current.loadTime,
                items = if (reset) emptyList() else current.items,
                loaded = if (reset) false else current.loaded,
                // A reset clears the total until the server reports it.
                totalCount = if (reset) null else current.totalCount,
            )
        }
        jobs[page] = viewModelScope.launch {
            // For example, with 20 items and serverOffset 20, a load-more requests offset 20 with
            // the last loadTime, while a reset requests offset 0 with no time.
            val offset = if (reset) 0 else currentPage.serverOffset
            val loadTime = if (reset) null else currentPage.loadTime
            val path = if (page == "outgoing") {
                "path.reviews_by_me"
            } else {
                "path.reviews_for_me"
            }
            val result = repository.loadReviewsPage(path, offset, loadTime)
            val e = result.exceptionOrNull()
            if (e == null) {
                val response = result.getOrThrow()
                updatePage(page) { current ->
                    current.copy(
                        loading = false,
                        error = null,
                        items = if (reset) response.items else current.items + response.items,
                        serverOffset = response.nextOffset ?: (current.items.size + response.items.size),
                        loadTime = response.loadTime,
                        totalCount = response.totalCount ?: current.totalCount,
                        loaded = true,
                    )
                }
                // On a reset load, the chip badge shows the server's total.
                val total = response.totalCount
                if (reset && total != null) {
                    // Uses the same compareAndSet retry as updatePage, but for the chip list,
                    // which updatePage does not touch.
                    while (true) {
                        val current = state.value
                        val chips = current.chips.map { chip ->
                            if (chip.page == page) chip.copy(count = total) else chip
                        }
                        if (state.compareAndSet(current, current.copy(chips = chips))) {
                            break
                        }
                    }
                }
            } else {
                // Rethrows cancellation, caused by a newer load or by the scope ending, so the
                // coroutine stops instead of recording an error.
                if (e is CancellationException) throw e
                // Any other throwable is replaced by a new OtherProductException built from null,
                // null and false, which drops the original details.
                val failure = when (e) {
                    is OtherProductException -> e
                    else -> OtherProductException(null, null, false)
                }
                // Items already on screen stay; the failure goes out as an event
                // instead of an error view.
                if (getPageState(page).items.isNotEmpty()) {
                    updatePage(page) { current ->
                        current.copy(loading = false)
                    }
                    _events.tryEmit(
                        ReviewInboxPageFailure(page, failure.serverMessage, failure.isNetwork),
                    )
                } else {
                    // loaded is also set to true here, so a failed first load still counts as
                    // finished.
                    updatePage(page) { current ->
                        current.copy(
                            loading = false,
                            error = ReviewInboxError(failure.isNetwork, failure.code, failure.serverMessage),
                            loaded = true,
                        )
                    }
                }
            }
        }
    }

    fun reply(parent: OtherProductReview, productId: String, message: String, page: String) {
        viewModelScope.launch {
            // The repository is built for the parent's type; on success, the returned answer is
            // attached to the matching item on this page only.
            val result = createRepository(parent.type).updateReview(parent.id, productId, message)
            val e = result.exceptionOrNull()
            if (e == null) {
                val answer = result.getOrThrow()
                updateReviews(page) { item ->
                    if (item.id == parent.id) item.copy(answer = answer) else item
                }
                showMessage(R.string.review_answer_sent)
            } else {
                showError(e)
            }
        }
    }

    // The coroutine body lives in reactToReviewAction.
    fun sendReaction(page: String, reviewId: String, reaction: ReactionType, isAnswer: Boolean, parentId: String) {
        // Runs in viewModelScope, so the work stops when the ViewModel is cleared.
        viewModelScope.launch { reactToReviewAction(reaction, reviewId, page, isAnswer, parentId) }
    }
}
