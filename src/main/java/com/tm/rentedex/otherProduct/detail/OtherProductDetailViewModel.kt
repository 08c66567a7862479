/*
 * Holds the state of the product detail screen in one state flow and starts loading details as
 * soon as it is created. Each public method first guards against duplicate or premature calls,
 * then launches work in the view model scope that updates the state through copies. Helper
 * functions in the same package reach the flow and repositories through internal fields. Contact
 * numbers fetched on request are saved locally, and applySavedPhones fills them back into a
 * product that has no number.
 */
package com.tm.rentedex.otherProduct.detail

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.ad.AdvStatisticHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtherProductDetailViewModel(
    application: Application,
    internal val locale: String,
    private val showSimilars: Boolean,
) : AndroidViewModel(application) {
    internal val cacheRepository = OtherProductDetailParser(application)
    private val similarRepository = OtherProductDetailRepository(application)
    internal val contactStore = OtherProductApi(application)
    internal var isLoading = false
    internal val searchRepository = ReviewRepository(application)
    internal val adRepository = NearestProductsRepository(application)
    internal val adManager = AdvStatisticHelper()

    /**
     * Starts with isLoading true, so the screen shows loading and loadSimilars does nothing until
     * the detail load clears it.
     */
    internal val _state = MutableStateFlow(
        OtherProductDetailUiState(
            isLoading = true,
            product = null,
            loadError = null,
            isFavoriteLoading = false,
            favoriteResult = null,
            detailBanner = null,
            isContactLoading = false,
            contactError = null,
            reviews = ReviewsUiState(),
            reviewActionMessage = null,
            similarProducts = SimilarProductsUiState(),
        ),
    )
    val stateFlow: StateFlow<OtherProductDetailUiState> = _state.asStateFlow()
    /**
     * Same flow object as _state, writable for package helpers, while the UI reads the read-only
     * stateFlow.
     */
    internal val state: MutableStateFlow<OtherProductDetailUiState>
        get() = _state

    internal fun appContext(): Context = getApplication()

    init {
        // Loading begins at creation, before the UI asks for anything.
        viewModelScope.launch {
            LoadDetailsJob(this@OtherProductDetailViewModel).run()
        }
    }

    internal suspend fun applySavedPhones(product: OtherProductDetail): OtherProductDetail {
        // A product that already has a number is returned unchanged, so saved numbers only fill
        // gaps.
        if (!product.phoneNumber.isNullOrBlank()) return product

        // The lookup is keyed by the "OTHER" kind, the id and contactUpdate, and a null result
        // keeps the product as it came.
        val saved = com.tm.rentedex.realmModels.ProductContactStore.apply(
            "OTHER",
            product.id,
            product.contactUpdate,
        ) ?: return product

        return product.copy(
            phoneNumber = saved.sellerPhoneNumber?.takeIf { it.isNotBlank() } ?: product.phoneNumber,
            extraPhoneNumbers = saved.extraPhoneNumbers.ifEmpty { product.extraPhoneNumbers },
        )
    }

    /** Loads the product again (the retry button); reviews follow in [loadReviews]. */
    internal suspend fun loadDetails() = LoadDetailsJob(this).run()

    /** Loads the first page of reviews again, replacing the ones shown. */
    internal suspend fun loadReviews(reset: Boolean) {
        // With reset false, the next page is requested from the current reviews state instead.
        if (reset) loadInitialReviews() else loadMoreReviews(_state.value.reviews)
    }

    /** The page is too short to scroll, so the similar products are loaded at once. */
    fun onAppBarNotScrollable() = loadSimilars()

    fun loadNextPage() {
        val reviews = _state.value.reviews
        // Ignored while any review load runs and after a successful load, so it only starts the
        // first load or a retry after an error, always from the first page.
        if (reviews.isLoading || reviews.isLoadingMore) return
        if (reviews.hasLoaded && !reviews.error) return

        viewModelScope.launch {
            loadInitialReviews()
        }
    }

    fun loadSimilars() {
        // Does nothing when similars are switched off, already loading or loaded, or before the
        // product has finished loading.
        if (!showSimilars) return
        val current = _state.value.similarProducts
        if (current.isLoading || current.hasLoaded) return
        if (_state.value.product == null || _state.value.isLoading) return
        viewModelScope.launch {
            loadSimilarProducts()
        }
    }

    fun saveProduct() {
        val currentProduct = _state.value.product ?: return
        // Products from a business sender never request contacts here, nor do products that
        // already show a number or have a request in flight.
        if (currentProduct.businessSender != null) return
        if (!currentProduct.phoneNumber.isNullOrBlank() || _state.value.isContactLoading) return

        viewModelScope.launch {
            _state.update { it.copy(isContactLoading = true, contactError = null) }
            // On success the numbers are saved under the "OTHER" kind so applySavedPhones can
            // restore them later, and the product is rebuilt from the copy read when the call
            // began.
            similarRepository.requestContact(currentProduct.id)
                .onSuccess { contact ->
                    com.tm.rentedex.realmModels.ProductContactStore.save(
                        "OTHER",
                        currentProduct.id,
                        contact.phoneNumber,
                        contact.extraPhoneNumbers,
                    )
                    _state.update {
                        it.copy(
                            product = currentProduct.copy(
                                phoneNumber = contact.phoneNumber,
                                extraPhoneNumbers = contact.extraPhoneNumbers,
                            ),
                            isContactLoading = false,
                            contactError = null,
                        )
                    }
                }
                .onFailure { throwable ->
                    val error = if (throwable is com.tm.rentedex.network.ContactRequestDeniedException) {
                        // Only ContactRequestDeniedException maps to DENIED, and every other
                        // failure becomes GENERIC.
                        com.tm.rentedex.network.ContactError.DENIED
                    } else {
                        com.tm.rentedex.network.ContactError.GENERIC
                    }
                    _state.update { it.copy(isContactLoading = false, contactError = error) }
                }
        }
    }

    fun toggleFavorite() {
        val currentProduct = _state.value.product ?: return
        if (_state.value.isFavoriteLoading) return

        viewModelScope.launch {
            _state.update { it.copy(isFavoriteLoading = true, favoriteResult = null) }
            try {
                val wasFavorite = currentProduct.isFavorite
                // A liked product is unliked; otherwise the like is sent with the product's
                // current note.
                val success = if (wasFavorite) {
                    withContext(Dispatchers.IO) {
                        contactStore.dislikeProduct(currentProduct.id)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        contactStore.likeProductWithNote(currentProduct.id, currentProduct.note)
                    }
                }
                // On a false reply the product in the state stays as it was.
                if (!success) {
                    _state.update { it.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR) }
                    return@launch
                }
                // The count never drops below zero when a favorite is removed.
                val updatedCount = if (!wasFavorite) {
                    currentProduct.favoriteCount + 1
                } else {
                    (currentProduct.favoriteCount - 1).coerceAtLeast(0)
                }
                // Example: removing a like at 3 gives 2, and at 0 gives 0, while adding at 3 gives
                // 4. Removing also clears the note.
                _state.update {
                    it.copy(
                        product = currentProduct.copy(
                            isFavorite = !wasFavorite,
                            favoriteCount = updatedCount,
                            note = if (!wasFavorite) currentProduct.note else null,
                        ),
                        isFavoriteLoading = false,
                        favoriteResult = if (!wasFavorite) FavoriteResult.ADDED else FavoriteResult.REMOVED,
                    )
                }
            } catch (_: Exception) {
                // Any exception, including one thrown inside the IO call, ends the spinner with
                // ERROR.
                _state.update { it.copy(isFavoriteLoading = false, favoriteResult = FavoriteResult.ERROR) }
            }
        }
    }
}
