/*
 * Maps one untyped argument to a derived value, with the constructor's case index fixing which
 * mapping each instance performs, so a single class can serve as many function values. Photo cases
 * return ExtraPhotoItem copies with new upload flags, category and option cases pull out an id or
 * a name, case 13 clears four stored Realm types, and the last two read an EditText's text.
 */
package com.tm.rentedex.myProducts.other.form

import android.widget.EditText
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.ProductContact
import com.tm.rentedex.realmModels.SavedSearch
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * One-argument lambda bodies shared through a single class; [caseIndex]
 * selects which body runs.
 */
class FormItemMapper(private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Each case casts p1 to the type it expects, so any other type throws ClassCastException.
     * Other indices return the argument unchanged.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(
                failed = true,
                uploading = false,
            )
        }

        1 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(failed = true, uploading = false)
        }

        2 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(failed = true, uploading = false)
        }

        3 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(
                failed = true,
                uploading = false,
            )
        }

        // Unlike cases 0–3 and 5–7, this marks the photo as still uploading and not failed.
        4 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(
                failed = false,
                uploading = true,
            )
        }

        5 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(
                failed = true,
                uploading = false,
            )
        }

        6 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(failed = true, uploading = false)
        }

        7 -> {
            val item = p1 as ExtraPhotoItem
            item.copy(failed = true, uploading = false)
        }

        8 -> {
            // Returns the category's display name; case 9 reads the id from the same cast.
            val item = p1 as OtherProductCategoryItem
            item.name
        }

        9 -> {
            val item = p1 as OtherProductCategoryItem
            item.id
        }

        10 -> {
            // Gives a Boolean that is false only for the exact string "0", so "10" or "00" gives
            // true.
            val sourceUrl = p1 as String
            sourceUrl != "0"
        }

        11 -> (p1 as CategoryOptionValueUiState).id

        12 -> (p1 as CategoryOptionValueUiState).name

        13 -> {
            // Needs a MutableRealm, so this case only works inside a Realm write block; each query
            // deletes every stored object of that type, and the case returns Unit.
            val realm = p1 as MutableRealm
            realm.delete(realm.query<SavedSearch>().find())
            realm.delete(realm.query<LikedSavedStory>().find())
            realm.delete(realm.query<LastViewedStoryItem>().find())
            realm.delete(realm.query<ProductContact>().find())
        }

        // Null text falls back to an empty string, so the result is always a non-null String; case
        // 15 does the same.
        14 -> (p1 as EditText).text?.toString() ?: ""

        15 -> (p1 as EditText).text?.toString() ?: ""

        else -> p1
    }
}
