package app.rentedex.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_code_scanner.y4_2
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.CarReviewReactionTask
import com.tm.rentedex.carProduct.detail.ReviewMenuClickListener
import com.tm.rentedex.carProductPart.PartItemClickTask
import com.tm.rentedex.carProductPart.PartsListFragment
import com.tm.rentedex.myProducts.other.detail.MyProductDetailFragment
import com.tm.rentedex.myProducts.other.detail.MyProductReviewReactionTask
import com.tm.rentedex.otherProduct.BusinessItem
import com.tm.rentedex.otherProduct.OtherProductItemClickTask
import com.tm.rentedex.otherProduct.OtherProductListFragment
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.Review
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import kotlinx.coroutines.launch

/**
 * Each method casts target to the type stored by the constructor that set kind, so calling a
 * method meant for a different kind throws ClassCastException.
 */
class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) {

    /**
     * The map is copied before being wrapped, so later changes to data's values do not show through this
     * holder.
     */
    constructor(data: androidx.work.Data) : this(
        1,
        Collections.unmodifiableMap(HashMap(data.keyValueMap))
    )

    /**
     * The application context keeps this holder from holding on to an activity. Mode 0 makes the
     * "popup" file private to the app.
     */
    constructor(context: Context) : this(16, context.applicationContext.getSharedPreferences("popup", 0))

    /**
     * Only the overlay is kept, not the group itself.
     */
    constructor(group: ViewGroup) : this(8, group.overlay)

    /**
     * Kind 23 gets a LinkedHashSet, used by removeRoute, and 25 gets a HashSet. Every other kind
     * gets an ArrayDeque. The 0 is only a capacity hint, and the deque grows as needed.
     */
    constructor(i: Int) : this(i, when (i) {
        23 -> {
            LinkedHashSet<Any?>()
        }

        25 -> {
            HashSet<Any?>()
        }

        else -> {
            ArrayDeque<Any?>(0)
        }
    })

    /**
     * A blank stored value is treated as absent, so callers get either null or a non-blank string.
     */
    fun getPopupAdv(): String? {
        val string = (target as SharedPreferences).getString("popupAdv", null)
        if (string != null && !string.isBlank()) {
            return string
        }
        return null
    }

    /**
     * Null or blank removes the key, so getPopupAdv never sees a blank value. apply() updates
     * memory at once and writes to disk in the background.
     */
    fun setPopupAdv(value: String?) {
        val editor = (target as SharedPreferences).edit()
        if (value != null && !value.isBlank()) {
            editor.putString("popupAdv", value)
        } else {
            editor.remove("popupAdv")
        }
        editor.apply()
    }

    /**
     * Synchronized because the LinkedHashSet is not thread-safe. Removing a route that is absent
     * has no effect.
     */
    @Synchronized
    fun removeRoute(route: okhttp3.Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Kind 12 saves into the parts list as "PARTS". Every other kind is assumed to be an
     * OtherProductListFragment and saves as "PRODUCTS".
     */
    suspend fun trackImpression(item: BusinessItem) {
        when (kind) {
            12 -> {
                val productListViewModel = (target as PartsListFragment).viewModel
                productListViewModel.saveItem(item, "PARTS")
            }

            else -> {
                val productListViewModel = (target as OtherProductListFragment).viewModel
                productListViewModel.saveItem(item, "PRODUCTS")
            }
        }
    }

    fun onAdClicked(item: com.tm.rentedex.otherProduct.BusinessProfileListAd) = com.tm.rentedex.carProductPart.onPartsProfileAdClicked(this, item)

    fun openProfile(item: BusinessItem) {
        when (kind) {
            12 -> {
                val partsListFragment = target as PartsListFragment

                val coroutineBuilder = partsListFragment.viewLifecycleOwner.lifecycleScope
                val clickTask = PartItemClickTask(partsListFragment, item, null)

                // The click task is launched every time. Opening the business profile below does
                // not depend on it, and it happens only when name is non-null and id is non-blank.
                coroutineBuilder.launch(block = clickTask)

                val name = item.name
                if (name != null) {
                    val id = item.id
                    if (!id.isBlank()) {
                        val intent = BusinessProfileDetailActivity.createIntent(
                            partsListFragment.requireContext(),
                            id,
                            item.logo,
                            name,
                            item.type
                        )
                        partsListFragment.startActivity(intent)
                    }
                }
            }

            else -> {
                val otherProductListFragment = target as OtherProductListFragment

                val coroutineBuilder = otherProductListFragment.viewLifecycleOwner.lifecycleScope
                val clickTask = OtherProductItemClickTask(otherProductListFragment, item, null)

                coroutineBuilder.launch(block = clickTask)

                val name = item.name
                if (name != null) {
                    val id = item.id
                    if (!id.isBlank()) {
                        val intent = BusinessProfileDetailActivity.createIntent(
                            otherProductListFragment.requireContext(),
                            id,
                            item.logo,
                            name,
                            item.type
                        )
                        otherProductListFragment.startActivity(intent)
                    }
                }
            }
        }
    }

    fun onReviewMenuClick(
        review: Review,
        anchorView: View
    ) {
        when (kind) {
            11 -> {
                val carProductDetailFragment = target as CarProductDetailFragment
                val menu = PopupMenu(carProductDetailFragment.requireContext(), anchorView)

                val optionsMenu = menu.menuInflater
                val inflatedMenu = menu.menu
                val menuId = 2131689475

                optionsMenu.inflate(menuId, inflatedMenu)
                // All three visibility rules depend only on ownership flags and reply. The third
                // item is shown only to the product owner while the review has no reply.
                menu.menu.findItem(2131361871).isVisible = review.isMine
                menu.menu.findItem(2131361870).isVisible = review.isMine || review.isProductOwner
                menu.menu.findItem(2131361872).isVisible = review.isProductOwner && review.reply == null
                menu.setOnMenuItemClickListener(ReviewMenuClickListener(carProductDetailFragment, 0, review))
                menu.show()
            }
            else -> {
                val myCarProductDetailFragment = target as MyProductDetailFragment

                val menu = PopupMenu(myCarProductDetailFragment.requireContext(), anchorView)
                val optionsMenu = menu.menuInflater
                val inflatedMenu = menu.menu
                val menuId = 2131689475

                optionsMenu.inflate(menuId, inflatedMenu)
                menu.menu.findItem(2131361871).isVisible = review.isMine
                menu.menu.findItem(2131361870).isVisible = review.isMine || review.isProductOwner
                menu.menu.findItem(2131361872).isVisible = review.isProductOwner && review.reply == null
                menu.setOnMenuItemClickListener(ReviewMenuClickListener(myCarProductDetailFragment, 4, review))
                menu.show()
            }
        }
    }

    fun onAnswerReaction(
        review: Review,
        isAnswer: Boolean,
        answer: Review?
    ) {
        when (kind) {
            11 -> {
                val carProductDetailFragment = target as CarProductDetailFragment
                // Without a token, a message is shown and no reaction is sent. The branch for
                // other kinds does no token check.
                val token = carProductDetailFragment.prefs.token
                if (token == null) {
                    y4_2.a(carProductDetailFragment.requireContext(), 2131952510)
                    return
                }

                val reactionId = review.id
                val reactionType = ReactionType.LIKE

                val carProductDetailViewModel = carProductDetailFragment.viewModel
                // isReacting is set before the task is launched, so taps that arrive while the
                // flag is set are ignored instead of starting a second reaction.
                if (!carProductDetailViewModel.isReacting) {
                    carProductDetailViewModel.isReacting = true

                    val coroutineBuilder = carProductDetailViewModel.viewModelScope
                    val action = CarReviewReactionTask(
                        reactionType,
                        carProductDetailViewModel,
                        reactionId,
                        isAnswer,
                        answer?.id,
                        null
                    )

                    coroutineBuilder.launch(block = action)
                }
            }
            else -> {
                val myCarProductDetailFragment = target as MyProductDetailFragment
                val viewModel = myCarProductDetailFragment.viewModel

                val reactionId = review.id
                val reactionType = ReactionType.LIKE

                if (!viewModel.isReacting) {
                    viewModel.isReacting = true

                    val coroutineBuilder = viewModel.viewModelScope
                    val action = MyProductReviewReactionTask(reactionType, viewModel, reactionId, isAnswer, answer?.id, null)

                    coroutineBuilder.launch(block = action)
                }
            }
        }
    }

    fun onAnswerDislike(review: Review, isAnswer: Boolean, answer: Review?) {
        when (kind) {
            11 -> {
                val carProductDetailFragment = target as CarProductDetailFragment
                val token = carProductDetailFragment.prefs.token
                if (token == null) {
                    y4_2.a(carProductDetailFragment.requireContext(), 2131952510)
                    return
                }

                val reactionId = review.id
                val reactionType = ReactionType.DISLIKE

                val carProductDetailViewModel = carProductDetailFragment.viewModel
                // Same guard as the like path, so a like and a dislike cannot run at the same
                // time.
                if (!carProductDetailViewModel.isReacting) {
                    carProductDetailViewModel.isReacting = true

                    val coroutineBuilder = carProductDetailViewModel.viewModelScope
                    val action = CarReviewReactionTask(
                        reactionType,
                        carProductDetailViewModel,
                        reactionId,
                        isAnswer,
                        answer?.id,
                        null
                    )

                    coroutineBuilder.launch(block = action)
                }
            }
            else -> {
                val myCarProductDetailFragment = target as MyProductDetailFragment
                val viewModel = myCarProductDetailFragment.viewModel

                val reactionId = review.id
                val reactionType = ReactionType.DISLIKE

                if (!viewModel.isReacting) {
                    viewModel.isReacting = true

                    val coroutineBuilder = viewModel.viewModelScope
                    val action = MyProductReviewReactionTask(reactionType, viewModel, reactionId, isAnswer, answer?.id, null)

                    coroutineBuilder.launch(block = action)
                }
            }
        }
    }
}
