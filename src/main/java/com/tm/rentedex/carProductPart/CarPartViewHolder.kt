package com.tm.rentedex.carProductPart

import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.ItemListAdBinding

class CarPartViewHolder(
    val adapter: CarProductPartsAdapter,
    val binding: ItemListAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null
    var boundPosition = 0
    /** Taken anew on each bind; work started for an older bind drops its result. */
    var generation = 0

    /** Clears the row and starts loading what the adapter position shows (an ad or a profile). */
    fun bind(position: Int) {
        val token = ++generation
        boundPosition = position
        job?.cancel()
        AdImageLoader.cancel(binding.adImage)
        binding.adImage.setOnClickListener(null)
        binding.adImage.setImageDrawable(null)
        job = adapter.scope.launch { loadProductImage(adapter, this@CarPartViewHolder, position, token, binding.adImage) }
    }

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
            AdImageLoader.showSlide(adImage, lazyJob, false, null, null, null)

            adImage.setOnClickListener {
                adapter.openAd(lazyJob)
            }
        }
    }
}

/** Shows the page's ad in [holder] unless it has been bound again since [generation] was taken. */
suspend fun bindPart(holder: CarPartViewHolder, position: Int, generation: Int) {
    if (generation == holder.generation) holder.bindPart(position, position)
}
