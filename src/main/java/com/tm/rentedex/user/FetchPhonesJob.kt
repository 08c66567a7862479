/*
 * Suspending job that just delegates to the view model's loadPhones.
 */
package com.tm.rentedex.user

class FetchPhonesJob(
    private val viewModel: UserPhonesViewModel
) {
    suspend fun run() {
        viewModel.loadPhones()
    }
}
