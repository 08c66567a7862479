/*
 * Suspending wrapper that calls fetchPhones on the given view model.
 */
package com.tm.rentedex.user

class RefreshCoroutine(private val viewModel: UserPhonesViewModel) {
    suspend fun run() {
        viewModel.fetchPhones()
    }
}
