/*
 * Realm write transaction that turns each JSON profile into a BusinessProfileListAd, finds or
 * creates its statistics row, copies the stored view count onto the ad and appends it to results.
 * It runs inside realm.write, so any rows it creates are committed together.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.realmModels.BusinessAdvStatistic
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import org.json.JSONArray

/**
 * Vyhľadá alebo vytvorí [BusinessAdvStatistic] pre každú položku z [profiles] a skopíruje
 * aktuálny počet zhliadnutí do výsledného zoznamu [results].
 */
class ProfileListWriter(
    val profiles: JSONArray,
    val offset: Int,
    val step: Int,
    val repository: OtherProductRepository2,
    val listPosition: String,
    val results: ArrayList<BusinessProfileListAd>,
) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        val len = profiles.length()
        for (i in 0 until len) {
            // Non-object entries and entries without a non-blank id are skipped, so results can be
            // shorter than the array.
            val item = profiles.optJSONObject(i) ?: continue
            val p = if (item.isNull("p")) 0 else item.optInt("p")
            // Slot position is offset plus (p + 1) steps, e.g. offset 4, step 10, p 0 gives 14; a
            // missing p counts as 0.
            val position = offset + (p + 1) * step
            val id = repository.getNonBlankString(item, "id") ?: continue
            val ad = BusinessProfileListAd(
                adId = id,
                position = position,
                profileType = repository.getNonBlankString(item, "pType"),
                name = repository.getNonBlankString(item, "name") ?: "",
                description = repository.getNonBlankString(item, "description") ?: "",
                smallImageUrl = repository.getNonBlankString(item, "smallImageUrl"),
                imageUrl = repository.getNonBlankString(item, "imageUrl"),
                gif = !item.isNull("gif") && item.optBoolean("gif"),
            )
            // The key joins id, slot position and list position, so one profile gets separate
            // statistics per slot and list, e.g. abc_14_top.
            val key = "${id}_${position}_$listPosition"
            val stats = realm.query<BusinessAdvStatistic>("id == $0", key).first().find()
                ?: realm.copyToRealm(
                    BusinessAdvStatistic().apply {
                        this.id = key
                        pId = id
                        this.position = listPosition
                        positionInList = position
                        viewCount = 0
                        clickCount = 0
                    },
                )
            ad.viewCount = stats.viewCount
            results.add(ad)
        }
    }
}
