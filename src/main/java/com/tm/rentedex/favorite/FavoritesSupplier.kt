/*
 * Works as a no-argument function for FavoritesFragment, and variant decides the result. Variant 0
 * builds a FavoritesRepository, 1 a SettingsStore on the application context, and 2 reads the
 * "favorite_type" argument. Variants 3 and 4 and any other value each send one tab's list to its
 * adapter.
 */
package com.tm.rentedex.favorite

import com.tm.rentedex.settings.SettingsStore

/**
 * `FavoritesFragment` için değer üretir ya da sekme listelerini adapterlere
 * yeniden gönderir; [variant] hangi işin yapılacağını seçer.
 */
class FavoritesSupplier(
    private val owner: FavoritesFragment,
    private val variant: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val context = owner.requireContext()
                return FavoritesRepository(context)
            }
            1 -> {
                val applicationContext = owner.requireContext().applicationContext
                return SettingsStore(applicationContext)
            }
            2 -> {
                val string = owner.requireArguments().getString("favorite_type")
                return string ?: ""
            }
            3 -> {
                // The flag is set even when the adapter is null. toList gives the adapter a
                // separate copy, and the FavoriteRefreshRunnable codes 2, 1 and 3 go with parts,
                // others and cars.
                owner.pendingListUpdate = true
                owner.partAdapter?.submitList(owner.partItems.toList(), FavoriteRefreshRunnable(owner, 2))
                return Unit
            }
            4 -> {
                owner.pendingListUpdate = true
                owner.otherAdapter?.submitList(owner.otherItems.toList(), FavoriteRefreshRunnable(owner, 1))
                return Unit
            }
            else -> {
                owner.pendingListUpdate = true
                owner.carAdapter?.submitList(owner.carItems.toList(), FavoriteRefreshRunnable(owner, 3))
                return Unit
            }
        }
    }
}
