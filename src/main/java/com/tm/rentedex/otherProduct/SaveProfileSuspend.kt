/*
 * Forwards a profile click to the adapter only while the holder is still bound to the generation
 * captured when this object was created.
 */
package com.tm.rentedex.otherProduct

class SaveProfileSuspend(private val generation:Int,private val holder: ProductViewHolder,private val adapter: OtherProductAdapter,private val profile:BusinessProfileListAd) {
    suspend operator fun invoke() {
        if (generation != holder.boundPosition) return
        adapter.onProfileClick(profile)
    }
}
