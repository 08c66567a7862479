/*
 * Loads a business's contact groups on the IO dispatcher and shows them in the owning fragment, or
 * shows an error state if loading fails. Results are applied only while the fragment still has a
 * binding. The progress bar is hidden in every outcome.
 */
package com.tm.rentedex.businessAccount

import androidx.core.view.isVisible
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.ListLoadError
import app.ui.ErrorViewUtils

class ContactsStatViewModel(
    private val owner: BusinessContactsFragment
) {
    suspend operator fun invoke() {
        try {
            val deps = owner.repositoryLazy.value
            val trimmedId = owner.profileId
            val contacts = withContext(Dispatchers.IO) {
                loadBusinessProfile(trimmedId, deps)
            }
            owner.binding?.let { binding ->
                if (contacts.profileName.isNotBlank()) {
                    owner.profileName = contacts.profileName
                }
                owner.contactsAdapter.setItems(contacts.groups)
                binding.recyclerView.isVisible = true
                binding.stateHolder.root.isVisible = false
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error view.
            if (error is CancellationException) throw error
            owner.binding?.let {
                // An error that maps to no ListLoadError shows a fallback with code 14 and no
                // extra details.
                owner.showStateView(
                    ErrorViewUtils.toListLoadError(error, owner.requireContext()) ?: ListLoadError(14, null, null, false)
                )
            }
        } finally {
            owner.binding?.progressBar?.isVisible = false
        }
    }
}
