/*
 * Fetches the product detail from the repository on the IO dispatcher and applies it to the
 * activity, then clears the loading state. Any failure other than cancellation clears loading with
 * the second flag set to true. Cancellation exits without touching the UI.
 */
package com.tm.rentedex.myProducts.other.form

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads other-product detail object and applies into UI.
 */
internal class LoadProductCoroutine(

    private val activity: OtherProductFormActivity

) {

    suspend operator fun invoke() {

        try {

            val repository =
                activity.productRepositoryLazy.value

            val productId =
                activity.productId

            val obj =
                withContext(
                    Dispatchers.IO
                ) {

                    repository.callApiObject(
                        "path.other_product_detail",
                        mapOf("id" to productId),
                        null
                    )

                }

            // The fetch suspends, so UI updates are skipped if the activity closed meanwhile.
            if (
                activity.isFinishing ||
                activity.isDestroyed
            ) return

            activity.applyLoadedProduct(obj)

            activity.setLoadingState(false, false)

        } catch (e: CancellationException) {

            // Cancelled: nothing to show.
            return

        } catch (e: Exception) {

            // The same check applies on failure, so a closed activity gets no error state.
            if (
                activity.isFinishing ||
                activity.isDestroyed
            ) return

            activity.setLoadingState(false, true)
        }
    }
}
