/*
 * Fetches a car part's phone numbers, caches them in ProductContactStore under type "PART" and
 * shows them in UI state with loading and error flags.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.network.ContactError
import com.tm.rentedex.network.ContactRequestDeniedException
import com.tm.rentedex.realmModels.ProductContactStore
import kotlinx.coroutines.flow.update

suspend fun CarProductPartDetailViewModel.ProductPartLoader(productPart: CarProductPartDetail) {
        // Sets loading and clears any earlier error before the fetch starts.
        mutableState.update { state -> state.copy(isContactLoading = true, contactError = null) }
        // On failure, a ContactRequestDeniedException becomes ContactError.DENIED and every other
        // error becomes ContactError.GENERIC; the loading flag is lowered in both outcomes.
        localStore.fetchContacts(productPart.id)
            .onSuccess { contacts ->
                ProductContactStore.save(
                    type = "PART",
                    productId = productPart.id,
                    phone = contacts.phoneNumber,
                    extra = contacts.extraPhoneNumbers
                )
                // The product is rebuilt from the productPart argument, not from the current
                // state's product, with the fetched numbers set.
                mutableState.update { state ->
                    state.copy(
                        product = productPart.copy(
                            phoneNumber = contacts.phoneNumber,
                            extraPhoneNumbers = contacts.extraPhoneNumbers
                        ),
                        isContactLoading = false,
                        contactError = null
                    )
                }
            }
            .onFailure { error ->
                mutableState.update { state ->
                    state.copy(
                        isContactLoading = false,
                        contactError = if (error is ContactRequestDeniedException) ContactError.DENIED else ContactError.GENERIC
                    )
                }
            }
}
