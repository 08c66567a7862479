/*
 * Runs one of many small UI actions on a screen or view, chosen by the integer kind, with target
 * and payload as its two arguments. The three constructor values are its only state, so one
 * instance can be posted or handed to a helper and run later; StateCollector builds a kind 0
 * runner and passes it to runAfterLayout. Kinds 0, 1, 14 and 16 replace a list adapter's items.
 * Kinds 7, 10 and 13 remove an extra photo. Kind 17 builds a LoginFragment, and any value with no
 * branch of its own, 18 included, scrolls a list back to its first row.
 */
package com.tm.rentedex.carProduct

import android.animation.ObjectAnimator
import android.text.format.DateFormat
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.utils.PostedViewTask
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import com.tm.rentedex.common.bankCard.BankCardFlow
import androidx.core.os.bundleOf
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.chat.ChatMessage
import com.tm.rentedex.common.bankCard.CardFailure
import com.tm.rentedex.common.bankCard.CardVerificationFragment
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.myProducts.cars.detail.LoadByPathKeyLambda
import com.tm.rentedex.myProducts.cars.detail.LoadItemLambda
import com.tm.rentedex.myProducts.cars.detail.PaymentFragment
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.common.ProductAction
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.other.detail.ItemActionCoroutine
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment
import com.tm.rentedex.myProducts.other.detail.ProductPathCoroutine
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.detail.LoadPartsByPath
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment
import com.tm.rentedex.myProducts.parts.detail.SavePartItem
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.news.NewsListFragment
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.user.LoginFragment
import app.player.QualityMenu
import app.ui.ListLoadStateAdapter
import java.util.Date

// Shared Function0 whose behaviour is selected by [kind].
class ActionRunner(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    /**
     * Each kind fixes the types of target and payload, and a mismatched pair throws
     * ClassCastException at the cast. Kind 17 returns the new fragment, and every other kind returns
     * Unit.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override operator fun invoke(): Any? {
        return when (kind) {
            // Returns Unit early when the fragment's binding is null. Otherwise it swaps the whole
            // list and redraws every row with notifyDataSetChanged, because no per-item difference
            // is computed.
            0 -> {
                val f = target as CarProductListFragment
                f.binding ?: return Unit
                val adapter = f.adapter
                // The cast is unchecked for the element type, so a list of the wrong elements
                // passes here and fails only where the adapter reads an item.
                val newItems = payload as List<Nothing>
                // Clearing and refilling keeps the same list instance inside the adapter. For
                // example, 5 old items and 3 new ones leave exactly the 3 new ones.
                adapter.items.clear()
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
                Unit
            }
            1 -> {
                val f = target as CarProductPartFragment
                f.binding ?: return Unit
                val adapter = f.adapter
                val newItems = payload as List<Nothing>
                adapter.items.clear()
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
                Unit
            }
            2 -> {
                val a = target as ChatActivity
                // While a send is in progress the call does nothing, and the input field keeps its
                // text.
                if (a.isSending) return Unit
                // The timestamp comes from the device clock at the moment of the call, as
                // day.month.year followed by hours and minutes.
                val time = DateFormat.format("dd.MM.yyyy kk:mm", Date()).toString()
                // The payload must be a String. The message is added locally before the input
                // field is emptied.
                a.addMessage(ChatMessage(null, payload as String, true, time))
                (a.binding.chatInput as EditText).setText("")
                Unit
            }
            3 -> {
                // Only a terminal failure reaches BankCardFlow.finish. Any other failure does nothing.
                if ((target as CardFailure).terminal) {
                    BankCardFlow.finish(payload as CardVerificationFragment, false)
                }
                Unit
            }
            4 -> {
                val f = target as DashboardFragment
                val b = f.binding ?: return Unit
                val scrollView = b.scrollView
                val card = payload as LinearLayout
                val content = b.content
                // With no content view, scrollX animates to the card's left edge over 1500 ms; a
                // card at left 640 ends with the view scrolled to 640. When content exists, a card
                // already inside it causes nothing, and any other card is handled by a task posted
                // to the scroll view's queue.
                if (content == null) {
                    ObjectAnimator.ofInt(scrollView, "scrollX", card.left).setDuration(1500L).start()
                } else if (card.parent != content) {
                    scrollView.post(PostedViewTask(f, scrollView, card, 12))
                }
                Unit
            }
            5 -> {
                (target as PaymentFragment).showProgressDialog(LoadItemLambda(target, payload as MyProductOptionItem))
                Unit
            }
            6 -> {
                (target as PaymentFragment).showProgressDialog(LoadByPathKeyLambda(target, payload as String))
                Unit
            }
            7 -> {
                val a = target as CarProductFormActivity
                val photo = payload as ExtraPhotoItem
                // The upload for this id is cancelled even when the photo is no longer in the
                // list.
                a.imageUploader.cancel(photo.id)
                val photos = a.extraPhotos
                // The match is by id, not by reference, so another instance with the same id is
                // removed. When nothing matches, the index is -1 and the file is left in place.
                val index = photos.indexOfFirst { it.id == photo.id }
                if (index >= 0) {
                    // The list removal comes before the removal notice, so both use the same position.
                    photos.removeAt(index)
                    a.extraPhotosAdapter.notifyItemRemoved(index)
                    // The file is deleted only after the photo has left both the list and the
                    // adapter.
                    photo.deleteFile()
                    a.updateExtraPhotosCount()
                }
                Unit
            }
            8 -> {
                (target as ProductDetailFragment).startPayment { ItemActionCoroutine(target, payload as MyProductOptionItem)() as ProductAction }
                Unit
            }
            9 -> {
                (target as ProductDetailFragment).startPayment { ProductPathCoroutine(target, payload as String)() as ProductAction }
                Unit
            }
            10 -> {
                val a = target as OtherProductFormActivity
                val photo = payload as ExtraPhotoItem
                // Same order as the car form: cancel the upload, remove by id, notify the removal,
                // delete the file, then refresh the UI.
                a.imageUploader.cancel(photo.id)
                val photos = a.extraPhotos
                val index = photos.indexOfFirst { it.id == photo.id }
                if (index >= 0) {
                    photos.removeAt(index)
                    a.extraPhotosAdapter.notifyItemRemoved(index)
                    photo.deleteFile()
                    a.updateExtraPhotosUi()
                }
                Unit
            }
            11 -> {
                (target as PartDetailFragment).showLoadingDialog { target.SavePartItem(payload as MyProductOptionItem) }
                Unit
            }
            12 -> {
                (target as PartDetailFragment).showLoadingDialog { target.LoadPartsByPath(payload as String) }
                Unit
            }
            13 -> {
                val a = target as PartProductFormActivity
                val photo = payload as ExtraPhotoItem
                // Same order as the car form: cancel the upload, remove by id, notify the removal,
                // delete the file, then refresh the counter.
                a.imageUploader.cancel(photo.id)
                val photos = a.extraPhotos
                val index = photos.indexOfFirst { it.id == photo.id }
                if (index >= 0) {
                    photos.removeAt(index)
                    a.extraPhotosAdapter.notifyItemRemoved(index)
                    photo.deleteFile()
                    a.updateExtraPhotosCounter()
                }
                Unit
            }
            14 -> {
                val f = target as NewsListFragment
                f.binding ?: return Unit
                val adapter = f.adapter
                val newItems = payload as List<Nothing>
                adapter.items.clear()
                adapter.items.addAll(newItems)
                // The expanded set is not kept from before. It is rebuilt from visibleIds, which
                // is read after the new items are in place.
                adapter.expandedPositions.clear()
                adapter.expandedPositions.addAll(adapter.visibleIds)
                adapter.notifyDataSetChanged()
                Unit
            }
            15 -> {
                (target as NewsDetailFragment).onPageLoaded(payload as WebView)
                Unit
            }
            16 -> {
                val f = target as OtherProductFragment3
                f.binding ?: return Unit
                val adapter = f.adapter
                val newItems = payload as List<Nothing>
                adapter.items.clear()
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
                Unit
            }
            17 -> {
                // The target is the phone String and the payload the email String, stored under
                // the keys "phone" and "email". Only this kind returns something other than Unit,
                // so the caller has to use the result.
                val fragment = LoginFragment()
                fragment.arguments = bundleOf(
                    Pair("phone", target as String),
                    Pair("email", payload as String),
                )
                fragment
            }
            19 -> {
                QualityMenu.updateLabel(target as TextView, payload as ExoPlayer)
                Unit
            }
            20 -> {
                val a = target as ListLoadStateAdapter
                // The flag is cleared before the change is applied, so an update scheduled during
                // applyStateChange is not lost.
                a.updateScheduled = false
                val rv = payload as RecyclerView
                // The argument is true only when the RecyclerView is the very instance the adapter
                // holds, compared by identity.
                a.applyStateChange(a.recyclerView === rv)
                Unit
            }
            else -> {
                // With first visible row 121 the list jumps; with 120 it scrolls smoothly. The
                // payload RecyclerView is read only on the smooth path.
                val layoutManager = target as LinearLayoutManager
                // Past the 120th row the list jumps to the top; nearer, it scrolls there smoothly.
                if (layoutManager.findFirstVisibleItemPosition() > 120) {
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    val rv2 = payload as RecyclerView
                    // Overriding the snap preference makes row 0 finish aligned to the top edge
                    // rather than to whichever edge is nearer.
                    val scroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(rv2.context) {
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                    scroller.targetPosition = 0
                    layoutManager.startSmoothScroll(scroller)
                }
                Unit
            }
        }
    }
}
