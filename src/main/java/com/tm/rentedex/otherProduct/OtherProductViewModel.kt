package com.tm.rentedex.otherProduct

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.search.SearchFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtherProductViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
    val ALLOWED_VALUES = setOf("1", "2", "3", "4")
    }

    private val repository = OtherProductRepository(application)
    private val settings = com.tm.rentedex.settings.SettingsStore(application)

    var filterState = OtherProductSelection()

    private val _uiState = MutableStateFlow(
        OtherProductListUiState(SearchFilter(), null, emptyList(), null, null, false, false, true)
    )

    val uiState: StateFlow<OtherProductListUiState> = _uiState.asStateFlow()

    /**
     * No replay. tryEmit succeeds without suspending while fewer than 5 events are buffered.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    var optionValues: Map<String, String> = emptyMap()
    var optionNames: Map<String, String> = emptyMap()
    var extraParams: Map<String, String> = emptyMap()

    private var initialLoadDone = false
    private var sortKey: String? = null
    private var selectedCategory: String? = null
    private var searchJob: Job? = null
    private var searchQuery: String? = null
    private var sortOrder: String? = null
    private var categoryId: String? = null
    private var subCategoryId: String? = null
    private var brand: String? = null
    private var isPriced: Boolean = false
    private var inStock: Boolean = false
    private var minPrice: String? = null
    private var maxPrice: String? = null
    private var sellerId: String? = null
    private var city: String? = null
    private var region: String? = null

    /**
     * Starts a reset fetch only while initialLoadDone is false and nothing is loading.
     */
    fun refresh() {
        if (!initialLoadDone) {
            val state = _uiState.value
            if (!state.isLoading && !state.isLoadingMore) {
                fetchPage(isRefresh = true, reset = true)
            }
        }
    }

    fun fetchPage(isRefresh: Boolean, reset: Boolean) {
        val current = _uiState.value
        if (isRefresh) {
            // A refresh cancels the job in flight so an older response cannot land afterwards.
            // Paging is dropped while loading or when hasMore is false.
            searchJob?.cancel()
        } else {
            if (!current.hasMore || current.isLoading || current.isLoadingMore) return
        }

        _uiState.update {
            if (isRefresh)
                it.copy(items = if (reset) emptyList() else it.items, isLoading = true, isLoadingMore = false, emptyText = null, error = null)
            else
                it.copy(isLoadingMore = true, error = null)
        }
        // The offset is the number of items already shown. Example: 20 items gives 20. A refresh
        // always starts at 0.
        val offset = if (isRefresh) 0 else current.items.size

        searchJob = viewModelScope.launch {
            repository.fetchPageRaw(
                filterState,
                offset,
                searchQuery,
                sortOrder,
                categoryId,
                subCategoryId,
                brand,
                isPriced,
                inStock,
                minPrice,
                maxPrice,
                sellerId,
                city,
                region,
                sortKey,
                selectedCategory,
            )
              .onSuccess { newGroups ->
                    val existingIds = current.items.mapNotNull { it.id }.toHashSet()
                    // Ids are taken from the list captured before this request. Groups with a null
                    // id are never filtered out.
                    val newUnique = newGroups.filter { it.id !in existingIds }
                    // A page that adds nothing new, including one of only duplicates, ends paging.
                    val hasMore = newUnique.isNotEmpty()
                    val nextItems = if (isRefresh) newUnique else current.items + newUnique
                    val nextEmpty = when {
                        nextItems.isNotEmpty() -> null
                        // "No products yet" appears only when none of these fields is set.
                        // filterState, sortKey and selectedCategory are not checked.
                        searchQuery.isNullOrBlank() &&
                                categoryId.isNullOrBlank() &&
                                subCategoryId.isNullOrBlank() &&
                                brand.isNullOrBlank() &&
                                !isPriced &&
                                !inStock &&
                                minPrice.isNullOrBlank() &&
                                maxPrice.isNullOrBlank() &&
                                sellerId.isNullOrBlank() &&
                                city.isNullOrBlank() &&
                                region.isNullOrBlank() -> "No products yet"
                        else -> "Nothing found"
                    }
                    // Built from the snapshot taken before the request, so state changed during it
                    // is replaced.
                    _uiState.value = current.copy(
                        items = nextItems,
                        isLoading = false,
                        isLoadingMore = false,
                        error = null,
                        emptyText = nextEmpty,
                        hasMore = hasMore,
                    )
                }
                .onFailure {
                    // Keeps the earlier items. The message may be null.
                    _uiState.value = current.copy(isLoading = false, isLoadingMore = false, error = it.message)
                }
        }
    }

    fun loadNextPage() {
        val s = _uiState.value
        if (s.hasMore && !s.isLoading && !s.isLoadingMore) {
            fetchPage(isRefresh = false, reset = false)
        }
    }
}
