package com.tm.rentedex.carProductPart

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import kotlinx.coroutines.Job
import com.tm.rentedex.databinding.ItemListAdBinding

class CarPartViewHolder(
    val adapter: CarProductPartsAdapter,
    val binding: ItemListAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null
    var boundPosition = 0

    /**
     * Suspends while the page's ads load, so the holder may show another position by the time this
     * resumes.
     */
    suspend fun bindPart(partsForPage: Int, position: Int) {

        val lazyJob = (adapter.repository.target as CarProductPartFragment)
            .lazyFilter.value.loadPageAdvs(partsForPage, "PARTS")

        // With no ad for this page, the holder keeps what it showed before.
        lazyJob ?: return
        // The holder may have been rebound while the ad was loading
        if (position != boundPosition) {
            return
        }

        with(binding) {
            // A null or blank title falls back to the generic car label.
            adLabel.text = lazyJob.title?.takeIf { it.isNotBlank() } ?: root.context.getString(R.string.car)
            AdImageLoader.loadAd(
                adImage,
                ad = lazyJob,
                shouldSetDefaultImage = false,
                onImageLoadFinishedConsumed = { position },
                getStoredPosition = { position },
                clearPosition = { adapter.pendingTargets.remove(position) }
            )

            adImage.setOnClickListener {
                adapter.openAd(lazyJob)
            }
        }
    }
}
