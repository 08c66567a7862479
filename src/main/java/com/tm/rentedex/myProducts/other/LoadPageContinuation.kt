/*
 * Loads one page of other products in the same subcategory, merges it into the owner's list and
 * refreshes the adapter, chips and empty or status views. With append false the page replaces the
 * list; otherwise it is added after the existing items. Failures are mapped to a list status by
 * exception type, and the finally block clears the loading flag and hides the progress bar.
 */
package com.tm.rentedex.myProducts.other

import androidx.core.view.isVisible
import com.tm.rentedex.myProducts.MyProductsException
import com.tm.rentedex.myProducts.MyProductsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

private class LoadPageContinuation(
    private val owner: OtherProductsSheetFragment,
    private val requestOffset: Int,
    private val append: Boolean
) {
    suspend fun run(launcherScope: CoroutineScope) {
        try {
            val repository = owner.getViewModel()
            val result = MyProductsRepository.fetchOtherProductsBySubCategory(
                owner = repository,
                requestOffset = requestOffset,
                productId = owner.productState.value.id,
                errorMessage = owner.errorMessage
            )
            // The product being shown is left out of its own list
            val filtered = result.items
                .filter { otherProduct -> otherProduct.id != owner.productState.value.id }
                .map { otherProduct -> otherProduct.copy() }

            if (!append) {
                owner.products.clear()
            }

            owner.products.addAll(filtered)
            // The offset moves by the unfiltered count, so the next request starts past the
            // excluded product too; e.g. offset 20 with 20 items returned and one filtered out
            // gives pageNumber 40.
            owner.pageNumber = requestOffset + result.items.size
            owner.isFirstLoad = result.hasMore

            // Chips are built only on a fresh load and only while isRefreshing is false, and it is
            // set true here and not reset in this class.
            if (!append && !owner.isRefreshing) {
                owner.isRefreshing = true
                updateChips(owner, result.facelets)
            }

            // toList hands the adapter a new list, so later clear or addAll calls on products do
            // not change the list it was given.
            owner.adapter.submitList(owner.products.toList())
            owner.hideStatusViews()
            owner.binding!!.mediaBinding.isVisible = owner.products.isNotEmpty()

            if (owner.products.isEmpty()) {
                owner.showEmptyState()
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: IOException) {
            showListStatus(owner, true, null, append)
        } catch (error: MyProductsException) {
            showListStatus(owner, false, error.errorCode, append)
        } catch (error: HttpException) {
            showListStatus(owner, false, parseErrorCode(owner, error), append)
        } catch (_: Exception) {
            showListStatus(owner, false, null, append)
        } finally {
            // The UI is left alone if the launching scope was cancelled, and binding?.let also
            // skips it once the view is gone.
            if (launcherScope.isActive) {
                owner.binding?.let {
                    owner.isLoading = false
                    it.progressBar.isVisible = false
                }
            }
        }
    }
}
