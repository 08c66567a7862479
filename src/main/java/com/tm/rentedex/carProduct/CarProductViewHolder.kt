/*
 * Holds one ad row of the car product list and binds a page's banner ad into it. The generation
 * counter lets late loads detect that the row was rebound.
 */
package com.tm.rentedex.carProduct

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.databinding.ItemListAdBinding
import kotlinx.coroutines.Job

class CarProductViewHolder(
    val adapter: CarProductAdapter,
    val binding: ItemListAdBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Async binds capture this value and compare it again before changing the row, so work from an
     * earlier binding is dropped.
     */
    var generation = 0
    var job: Job? = null

    suspend fun loadAd(position: Int, gen: Int) {
        // Throws ClassCastException if the repository target is not a CarProductListFragment.
        val listLazyInterface = adapter.repository.target as CarProductListFragment
        val ad =
            listLazyInterface.listLazy.value.loadPageAdvs(position, "CARS") ?: return
        if (gen != generation) return
        val image = binding.adImage
        // A missing or blank ad title falls back to the app name.
        val headerText = ad.title?.takeIf { it.isNotBlank() }
            ?: binding.root.context.getString(R.string.app_name)
        binding.adLabel.text = headerText
        // The row is shown only once the image binds and hidden if loading fails, and each of
        // these happens only for the current generation.
        AdImageLoader.showSlide(
            image = image,
            bannerSlide = ad,
            showProgress = false,
            onBound = {
                if (gen == generation) binding.root.visibility = View.VISIBLE
            },
            onImageLoadFailed = {
                if (gen == generation) binding.root.visibility = View.GONE
            },
            isVisibleToUser = { gen == generation && adapter.isScreenVisible }
        )
        image.setOnClickListener { view -> AdvStatisticHelper.onClickFromList(view, item = ad) }
    }
}
