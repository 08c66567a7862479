/*
 * Fetches a car product's contact numbers, caches them locally and publishes them into the UI
 * state. isContactLoading is raised and contactError is cleared before the request, and both are
 * set again on either outcome.
 */
package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.network.ContactError
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.realmModels.ProductContactStore
import kotlinx.coroutines.flow.update

internal suspend fun CarProductDetailViewModel.saveProductContacts(product: CarProductDetail) {
    _uiState.update { it.copy(isContactLoading = true, contactError = null) }
    contactRepository.fetchContact(product.id)
        .onSuccess { contact ->
            ProductContactStore.save("CAR", product.id, contact.phoneNumber, contact.extraPhoneNumbers)
            _uiState.update {
                it.copy(
                    product = product.copy(
                        phoneNumber = contact.phoneNumber,
                        extraPhoneNumbers = contact.extraPhoneNumbers
                    ),
                    isContactLoading = false,
                    contactError = null
                )
            }
        }
        .onFailure { error ->
            val contactError = if (error is ContactRequestDeniedException) {
                ContactError.DENIED
            } else {
                ContactError.GENERIC
            }
            _uiState.update {
                it.copy(isContactLoading = false, contactError = contactError)
            }
        }
}
