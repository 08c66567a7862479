package com.tm.rentedex.carProduct.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_code_scanner.B_2
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.favorite.NoteHelper
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.otherProduct.detail.ReviewRepository
import com.tm.rentedex.realmModels.ProductContactStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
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
    private val settingsRepository = CarProductParser(application)
    private val contactRepository = ContactRepository(application)
    private val carProductRepository = FavoriteRepository(application)
    private val otherProductRepository = ReviewRepository(12, application, "")
    private val localStore = CarSimilarProductsRepository(application)
    private var loadPending = false
    private val adManager = AdvStatisticHelper()

    @PublishedApi
    internal val productId = productId

    @PublishedApi
    internal val showSimilars = showSimilars

    private val _uiState = MutableStateFlow(CarProductDetailUiState(isLoading = true))
    val uiState: StateFlow<CarProductDetailUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadCarProductDetail()
        }
    }

    /**
     * Replaces the listing's phone numbers with the ones saved locally for this product, when there are any.
     */
    internal suspend fun withSavedPhones(product: CarProductDetail): CarProductDetail {
        if (B_2.f(product.phoneNumber)) return product
        val phones = ProductContactStore.apply("", product.id, product.updatedAt) ?: return product
        val sellerPhoneNumber = phones.sellerPhoneNumber?.takeIf { it.isNotBlank() } ?: product.phoneNumber
        val extraPhoneNumbers = phones.extraPhoneNumbers.ifEmpty { product.extraPhoneNumbers }
        return product.copy(
            phoneNumber = sellerPhoneNumber,
            extraPhoneNumbers = extraPhoneNumbers
        )
    }

    private suspend fun saveProductContacts(product: CarProductDetail) {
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
                            ProductContactError.DENIED
                        } else {
                            ProductContactError.ERROR
                        }
                    )
                }
            }
    }

    fun loadNextPage() {
        val reviews = _uiState.value.reviews
        if (reviews.isLoading || reviews.isLoadingMore) return
        if (reviews.hasLoaded && !reviews.error) return
        viewModelScope.launch {
           loadReviews()
        }
    }

    fun loadSimilars() {
        if (!showSimilars) return
        val current = _uiState.value
        if (current.similarProducts.isLoading || current.similarProducts.hasLoaded) return
        if (current.product == null || current.isLoading) return
        viewModelScope.launch {
            loadSimilarProducts()
        }
    }

    fun loadSellerPhones() {
        val product = _uiState.value.product ?: return
        if (product.businessSender != null || B_2.f(product.phoneNumber) || _uiState.value.isContactLoading) {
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
            _uiState.update {
                it.copy(isFavoriteLoading = true, favoriteResult = null)
            }
            try {
                val success = if (product.isFavorite) {
                    withContext(Dispatchers.IO) {
                        carProductRepository.sendNote(
                            "path.dislike_other_product",
                            product.id,
                            null
                        ).also { succeeded ->
                            if (succeeded) {
                                NoteHelper.removeNoteFromList("", product.id, null)
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        favoriteNote(
                            repository = carProductRepository,
                            productId = product.id,
                            note = product.note
                        )
                    }
                }
                if (!success) {
                    _uiState.update {
                        it.copy(
                            isFavoriteLoading = false,
                            favoriteResult = ProductActionResult.ERROR
                        )
                    }
                    return@launch
                }
                val nextFavoriteCount = if (product.isFavorite) {
                    (product.favoriteCount - 1).coerceAtLeast(0)
                } else {
                    product.favoriteCount + 1
                }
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
                _uiState.update {
                    it.copy(
                        isFavoriteLoading = false,
                        favoriteResult = ProductActionResult.ERROR
                    )
                }
            }
        }
    }
}
