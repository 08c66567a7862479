/*
 * A single callable class whose branch is picked by kind, used wherever a (Any?) -> Any? is
 * expected. Value carries the server id, code, or id that the branch writes or compares against.
 * Kinds 0–2 return updated ExtraPhotoItem copies. Kinds 3/4 and 6/7 update or insert notification
 * and popup history through the MutableRealm passed in, so they must run inside a Realm write
 * block. Kinds 5 and 11 are id predicates, 8–10 transform review lists, and any other kind
 * compares a saved account's username.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.realmModels.NotificationHistory
import com.tm.rentedex.realmModels.PopupHistory
import com.tm.rentedex.settings.SavedAccount
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import app.rentedex.support.RentedexUtil as IdentifierUtil

// Bundles several single-argument callbacks; [kind] selects which one runs.
class FormLambda(
    val value: String,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The argument is cast unchecked, so passing a type that does not match the kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Returns a new item marked finished: it has the server id, 100 progress, and no
            // failure or upload flag.
            0 -> (arg as ExtraPhotoItem).copy(serverId = value, progress = 100, failed = false, uploading = false)
            1 -> (arg as ExtraPhotoItem).copy(serverId = value, progress = 100, failed = false, uploading = false)
            2 -> (arg as ExtraPhotoItem).copy(serverId = value, progress = 100, failed = false, uploading = false)
            3 -> {
                (arg as MutableRealm).query<NotificationHistory>("code == $0", value).find().firstOrNull()?.apply {
                    isOpened = true
                    openTime = System.currentTimeMillis()
                }
                Unit
            }
            4 -> {
                (arg as MutableRealm).copyToRealm(
                    NotificationHistory().apply {
                        // A fresh record starts unopened, with its receive time set to now.
                        code = value
                        receiveTime = System.currentTimeMillis()
                        isOpened = false
                        appVersion = "4.0.7"
                    }
                )
                Unit
            }
            5 -> (arg as PaymentOrder).id == value
            6 -> {
                (arg as MutableRealm).query<PopupHistory>("id == $0", value).find().firstOrNull()?.apply {
                    isClicked = true
                    clickTime = System.currentTimeMillis()
                }
                Unit
            }
            // Unlike kind 4, this returns the managed object from copyToRealm rather than Unit.
            7 -> (arg as MutableRealm).copyToRealm(
                PopupHistory().apply {
                    id = value
                    openTime = System.currentTimeMillis()
                    isClicked = false
                    clickTime = 0L
                }
            )
            // Clears status only on the review with the matching id, keeping list order and all
            // other reviews unchanged.
            8 -> (arg as List<OtherProductReview>).map { review ->
                if (review.id == value) {
                    review.copy(status = null)
                } else {
                    review
                }
            }
            // Removes every review with the matching id, not just the first one.
            9 -> (arg as List<OtherProductReview>).filter { it.id != value }
            10 -> (arg as List<OtherProductReview>).filter { it.id != value }
            11 -> (arg as OtherProductReview).id == value
            else -> IdentifierUtil.isSameIdentifier((arg as SavedAccount).username, value)
        }
    }
}
