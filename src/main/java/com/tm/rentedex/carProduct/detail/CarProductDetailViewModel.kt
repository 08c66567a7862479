/*
 * Holds the car detail screen's whole state in one MutableStateFlow and exposes it read-only as
 * uiState, plus a reduced uiStateFlow for the main view. Each public action first reads the
 * current snapshot and returns early when its own in-flight flag (contact, favourite, reviews,
 * similars) is set or its data is missing, then launches work in viewModelScope and writes results
 * back with update. Loading the car starts in init and again on reload. Seller phone numbers can
 * come from local storage (withSavedPhones) or from the contact request (saveProductContacts), and
 * both only apply when the listing lacks a full number.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.favorite.NoteHelper
import com.tm.rentedex.network.ContactError
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.otherProduct.detail.ReviewRepository
import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import com.tm.rentedex.realmModels.ProductContactStore
import kotlinx.coroutines.Dispatchers
import app.ui.ErrorViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarProductDetailViewModel(
    application: Application,
    productId: String,
    showSimilars: Boolean,
) : AndroidViewModel(application) {
    internal val settingsRepository = CarProductParser(application)
    internal val contactRepository = ContactRepository(application)
    internal val carProductRepository = FavoriteRepository(application)
    internal val otherProductRepository = ReviewRepository(application, "CAR")
    internal val localStore = CarSimilarProductsRepository(application)
    private var loadPending = false
    internal val adManager = AdvStatisticHelper()

    @PublishedApi
    internal val productId = productId

    @PublishedApi
    internal val showSimilars = showSimilars

    /**
     * The state is built positionally; the similar-products part starts with empty lists and false
     * flags, so the first loadSimilars call is allowed through.
     */
    internal val _uiState = MutableStateFlow(CarProductDetailUiState(true, null, null, null, false, null, false, null, ReviewsUiState(), null, CarSimilarProductsUiState(emptyList(), emptyList(), false, false)))
    val uiState: StateFlow<CarProductDetailUiState> = _uiState.asStateFlow()

    init {
        // Loading starts as soon as the view model exists, and it is tied to viewModelScope, so it
        // is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadCarProductDetailLambda()
        }
    }

    /**
     * Replaces the listing's phone numbers with the ones saved locally for this product, when there are any.
     */
    internal suspend fun withSavedPhones(product: CarProductDetail): CarProductDetail {
        // A full number in the listing wins outright; local data is consulted only for partial
        // numbers.
        if (CarDetailPhoneCheck.isFullNumber(product.phoneNumber)) return product
        val phones = ProductContactStore.apply("", product.id, product.contactUpdate) ?: return product
        // Each field falls back on its own: a blank saved seller number keeps the listing's
        // number, while a non-empty saved extras list still replaces the listing's extras.
        val sellerPhoneNumber = phones.sellerPhoneNumber?.takeIf { it.isNotBlank() } ?: product.phoneNumber
        val extraPhoneNumbers = phones.extraPhoneNumbers.ifEmpty { product.extraPhoneNumbers }
        return product.copy(
            phoneNumber = sellerPhoneNumber,
            extraPhoneNumbers = extraPhoneNumbers
        )
    }

    private suspend fun saveProductContacts(product: CarProductDetail) {
        // The loading flag is set before the request so that loadSellerPhones rejects repeat
        // calls, and any earlier error is cleared.
        _uiState.update { state ->
            state.copy(isContactLoading = true, contactError = null)
        }
        contactRepository.fetchContact(product.id)
            .onSuccess { contact ->
                _uiState.update { state ->
                    state.copy(
                        isContactLoading = false,
                        product = state.product?.copy(
                            phoneNumber = contact.phoneNumber,
                            extraPhoneNumbers = contact.extraPhoneNumbers
                        ),
                        contactError = null
                    )
                }
            }
            .onFailure { error ->
                _uiState.update { state ->
                    state.copy(
                        isContactLoading = false,
                        contactError = if (error is ContactRequestDeniedException) {
                            ContactError.DENIED
                        } else {
                            ContactError.GENERIC
                        }
                    )
                }
            }
    }

    fun loadNextPage() {
        val reviews = _uiState.value.reviews
        if (reviews.isLoading || reviews.isLoadingMore) return
        // Once reviews have loaded, another load is allowed only when the last attempt ended in
        // error.
        if (reviews.hasLoaded && !reviews.error) return
        viewModelScope.launch {
           loadReviewsInitial()
        }
    }

    fun loadSimilars() {
        if (!showSimilars) return
        val current = _uiState.value
        if (current.similarProducts.isLoading || current.similarProducts.hasLoaded) return
        // Similars wait until the car itself has loaded.
        if (current.product == null || current.isLoading) return
        viewModelScope.launch {
            loadSimilarProducts()
        }
    }

    fun loadSellerPhones() {
        val product = _uiState.value.product ?: return
        // Business senders and full numbers need no fetch; the loading flag stops a second request
        // while one is running.
        if (product.businessSender != null || CarDetailPhoneCheck.isFullNumber(product.phoneNumber) || _uiState.value.isContactLoading) {
            return
        }
        viewModelScope.launch {
            saveProductContacts(product)
        }
    }

    fun toggleFavorite() {
        val product = _uiState.value.product ?: return
        if (_uiState.value.isFavoriteLoading) return
        viewModelScope.launch {
            // The old favoriteResult is cleared so that the screen sees a fresh result for this
            // tap.
            _uiState.update {
                it.copy(isFavoriteLoading = true, favoriteResult = null)
            }
            try {
                // The product is captured before launch, so its isFavorite value at tap time
                // decides between removing and adding.
                val success = if (product.isFavorite) {
                    withContext(Dispatchers.IO) {
                        carProductRepository.sendNote(
                            "path.dislike_other_product",
                            product.id,
                            null
                        ).also { succeeded ->
                            if (succeeded) {
                                // The locally stored note is cleared only after the server
                                // confirms the removal.
                                NoteHelper.putNote("", product.id, null)
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        FavoriteNoteCoroutine(
                            repository = carProductRepository,
                            productId = product.id,
                            note = product.note
                        )()
                    }
                }
                // On a false result the product is left unchanged and only ERROR is reported.
                if (!success) {
                    _uiState.update {
                        it.copy(
                            isFavoriteLoading = false,
                            favoriteResult = ProductActionResult.ERROR
                        )
                    }
                    return@launch
                }
                // Removing from 0 stays 0 because of coerceAtLeast; adding to 3 gives 4.
                val nextFavoriteCount = if (product.isFavorite) {
                    (product.favoriteCount - 1).coerceAtLeast(0)
                } else {
                    product.favoriteCount + 1
                }
                // The new product is derived from the captured snapshot: isFavorite flips, and the
                // note is dropped when the car was removed.
                _uiState.update {
                    it.copy(
                        isFavoriteLoading = false,
                        product = product.copy(
                            isFavorite = !product.isFavorite,
                            favoriteCount = nextFavoriteCount,
                            note = if (product.isFavorite) null else product.note
                        ),
                        favoriteResult = if (product.isFavorite) {
                            ProductActionResult.REMOVED
                        } else {
                            ProductActionResult.ADDED
                        }
                    )
                }
            } catch (error: Exception) {
                // An exception is reported like a false result, with the product unchanged.
                _uiState.update {
                    it.copy(
                        isFavoriteLoading = false,
                        favoriteResult = ProductActionResult.ERROR
                    )
                }
            }
        }
    }

    /** Set while a review like or dislike is being sent; a second tap is ignored meanwhile. */
    var isReacting = false

    /** The main state as the screen draws it: loading, the car, an error text or nothing yet. */
    val uiStateFlow: Flow<CarDetailUiState> = uiState.map { state ->
        val product = state.product
        val error = state.loadError
        // Order matters: while isLoading is set, a product already present still shows Loading,
        // and a product wins over a stale loadError. distinctUntilChanged stops equal results from
        // redrawing.
        when {
            state.isLoading -> CarDetailUiState.Loading
            product != null -> CarDetailUiState.Success(product)
            error != null -> CarDetailUiState.Error(ErrorViewUtils.getTitle(error, getAppContext()))
            else -> CarDetailUiState.Empty
        }
    }.distinctUntilChanged()

    /**
     * The application context is used to turn load errors into display titles.
     */
    fun getAppContext(): Context = getApplication()

    /** Loads the car again, after a failure or a sign-in. */
    fun reload() {
        // This goes through the same load path that init starts.
        viewModelScope.launch { loadCarProductDetailLambda() }
    }

    /** Fetches the seller's numbers for the loaded car. */
    suspend fun requestCallback() {
        // Unlike loadSellerPhones, this runs in the caller's coroutine and checks neither
        // businessSender, the number nor isContactLoading.
        val product = _uiState.value.product ?: return
        saveProductContacts(product)
    }

    fun retrySimilarProducts() {
        // Retry reuses the guards of loadSimilars, so it does nothing once the list has loaded or
        // while it is loading.
        loadSimilars()
    }

    /** The similar list comes in one request, so the "more" page is that request when not made yet. */
    suspend fun loadNextSimilarPage(paging: CarSimilarProductsUiState) {
        if (!paging.hasLoaded && showSimilars) loadSimilarProducts()
    }

    suspend fun sendMessage(message: String) {
        // The continuation gets this view model and is invoked at once, in the caller's coroutine.
        SendMessageContinuation(this, message)()
    }

    suspend fun answerReview(reviewId: String, message: String) {
        submitAnswer(null, reviewId, message)
    }

    suspend fun editReview(reviewId: String, message: String) {
        editReviewLambda(reviewId, message)
    }

    suspend fun deleteReview(reviewId: String) {
        deleteReviewLambda(reviewId)
    }

    /** Adds the car to the favourites with the user's note (or updates the note). */
    fun saveFavoriteNote(note: String?) {
        val product = _uiState.value.product ?: return
        // This uses the same guards as toggleFavorite: it needs a loaded product and no favourite
        // request in flight.
        if (_uiState.value.isFavoriteLoading) return
        viewModelScope.launch { SaveNoteContinuation(this@CarProductDetailViewModel, product, note)() }
    }
}
