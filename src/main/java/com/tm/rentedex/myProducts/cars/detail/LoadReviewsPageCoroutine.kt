package com.tm.rentedex.myProducts.cars.detail

import android.view.View
import com.tm.rentedex.myProducts.MyProductsException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import retrofit2.HttpException

suspend fun CarsListFragment.loadCarsPage( requestOffset: Int, append: Boolean) {
    try {
            val response =
                viewModel.fetchCarDetail(
                    offset = requestOffset,
                    excludeId = carProductLazy.value.id,
                    query =  pendingQuery,
                )

            val newItems = response.items
                .filter { it.id != carProductLazy.value.id }
                .map { it.copy() }

            if (!append) {
                items.clear()
            }

            items.addAll(newItems)
            // The offset advances by the raw server count, not the filtered count. For example,
            // offset 20 with 10 returned items, one of them the current car, gives pageNumber 30
            // while only 9 items are added.
            pageNumber = requestOffset + response.items.size
            initialLoad = response.hasMore

            // Runs only on a fresh load while hasMorePages is false, so the chips are shown once.
            if (!append && !hasMorePages) {
                hasMorePages = true
                showChips(response.getFacelets() )
            }

            // The adapter gets a snapshot, so later changes to items don't alter the list it
            // holds.
            adapter.submitList(items.toList())
            hideStatusViews()
            binding!!.recyclerView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

            if (items.isEmpty()) showEmptyState()

        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of being shown as a list error.
            throw e
        } catch (e: IOException) {
            showListState(isNetworkError = true, errorCode = null, isEndReached = append)
        } catch (e: MyProductsException) {
            showListState(isNetworkError = false, errorCode = e.getErrorCode(), isEndReached = append)
        } catch (e: HttpException) {
            val errorCode = parseErrorCode(e)
            showListState(isNetworkError = false, errorCode = errorCode, isEndReached = append)
        } catch (e: Exception) {
            showListState(isNetworkError = false, errorCode = null, isEndReached = append)
        } finally {
            // Skipped when the coroutine was cancelled or the view is gone, because binding!!
            // would throw.
            if (coroutineContext.isActive && binding != null) {
                isLoading = false
                binding!!.progressBar.visibility = View.GONE
            }
        }
    }
