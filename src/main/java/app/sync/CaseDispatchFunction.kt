/*
 * Lets one Function1 type stand in for many unrelated callbacks: drawable delivery, Glide loads,
 * city picks, favorite-note dialogs, saved-search toggles, review-list updates, SMS code fill and
 * several Realm writes. The constructor fixes receiver and payload, and the argument passed to
 * invoke arrives as p1; each branch casts all three to the types it expects. A caseIndex paired
 * with the wrong objects therefore fails with a cast exception only when invoked, not when
 * constructed. Branches 2, 7, 8, 12 and 15 take p1 as a MutableRealm, so they are meant to run as
 * the body of a Realm write transaction.
 */
package app.sync

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.carProduct.search.SavedSearchParams
import com.tm.rentedex.carProduct.search.SavedSearchNotifyCheck
import com.tm.rentedex.carProduct.search.SavedSearchRuleTexts
import com.tm.rentedex.favorite.FavoriteNoteDialog
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.businessAccount.GalleryViewHolder
import com.tm.rentedex.carProduct.ApplyPickedCityLambda
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.DetailLazyProvider
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.carProduct.search.SearchResultsFragment
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.carProduct.search.SelectItemSuspendLambda
import com.tm.rentedex.carProductPart.ApplyPickedCityCoroutine
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.carProductPart.detail.CarProductPartDetail
import com.tm.rentedex.carProductPart.detail.DetailValueProvider
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.carProductPart.detail.saveFavoriteNote
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.heroImageViewer.HeroImageViewHolder2
import com.tm.rentedex.dashboard.featuredProduct.FeaturedJsonUtils
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.otherProduct.detail.LazyArgumentProvider
import com.tm.rentedex.otherProduct.detail.OtherProductDetail
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.saveFavoriteNote
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.popup.PendingNotification
import com.tm.rentedex.popup.PendingPopup
import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvStatistic
import com.tm.rentedex.realmModels.AdvViewTime
import com.tm.rentedex.realmModels.FeaturedProduct
import com.tm.rentedex.realmModels.NotificationHistory
import com.tm.rentedex.realmModels.PopupHistory
import com.tm.rentedex.realmModels.SavedSearch
import com.tm.rentedex.search.SearchBusinessViewHolder
import com.tm.rentedex.search.SearchCardViewHolder
import com.tm.rentedex.search.SearchLinearViewHolder
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.UserPhonesActivity
import io.realm.kotlin.MutableRealm
import com.bumptech.glide.request.RequestListener
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.tm.rentedex.R

/**
 * Callback whose behaviour is picked by [caseIndex], working on [receiver] and [payload].
 */
class CaseDispatchFunction(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every branch yields Unit except 16 and 17, which return a new review list. Any other
     * caseIndex, 0 and 22 included, does nothing.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // p1 is the delivered drawable. Animatable drawables start playing at once, and the
        // optional payload callback runs only after the image is set; a null payload skips it.
        1 -> {
            val view = receiver as ImageView
            // A null p1 fails this cast, so the caller must always deliver a drawable.
            view.setImageDrawable(p1 as Drawable)
            (p1 as? Animatable)?.start()
            (payload as Function0<*>?)?.invoke()
            Unit
        }
        // Receiver is the AdvStatisticHelper and payload is the server JSON. The steps are: store
        // each slot group, drop stale server rows with their view and click times, clear
        // justAdded, then reset local view counts.
        2 -> {
            val mr = p1 as MutableRealm
            with(receiver as AdvStatisticHelper) {
                val json = payload as JSONObject
                // A slot key that is missing, or whose value is not an array, is skipped. The same
                // pattern repeats for car and detail slots.
                for ((k, type) in AdvStatisticHelper.dashboardSlots) {
                    if (json.has(k)) {
                        val arr = json.optJSONArray(k) ?: continue
                        AdvStatisticHelper.saveAdvStatistics(mr, arr, type)
                    }
                }
                for ((k, type) in AdvStatisticHelper.carSlots) {
                    if (json.has(k)) {
                        val arr = json.optJSONArray(k) ?: continue
                        AdvStatisticHelper.saveAdvStatistics(mr, arr, type)
                    }
                }
                for ((k, type) in AdvStatisticHelper.detailSlots) {
                    if (json.has(k)) {
                        val arr = json.optJSONArray(k) ?: continue
                        AdvStatisticHelper.saveAdvStatistics(mr, arr, type)
                    }
                }
                // Deletion runs before justAdded is cleared, so only rows already false at this
                // point are removed. Clearing the flag afterwards makes every surviving non-AdMob
                // row eligible on the next run.
                val fromServer = mr.query(
                    AdvStatistic::class,
                    "justAdded == false AND isAdmob == false",
                ).find()
                // Child rows are found through their link to the parent's advId, so they are
                // queried and deleted while the parent rows still exist.
                for (advStatistic in fromServer) {
                    val viewTimes = mr.query(
                        AdvViewTime::class,
                        "advStatistic.advId == $0",
                        advStatistic.advId,
                    ).find()
                    val clickTimes = mr.query(
                        AdvClickTime::class,
                        "advStatistic.advId == $0",
                        advStatistic.advId,
                    ).find()
                    mr.delete(viewTimes)
                    mr.delete(clickTimes)
                }
                // Parents go last, after all their view and click times are gone.
                mr.delete(fromServer)
                for (advStatistic in mr.query(AdvStatistic::class, "isAdmob == false").find()) {
                    advStatistic.justAdded = false
                }
                // TRUEPREDICATE matches every AdvStatistic, AdMob rows included, so all local view
                // counts drop to 0.
                for (advStatistic in mr.query(AdvStatistic::class, "TRUEPREDICATE").find()) {
                    advStatistic.viewCountLocal = 0
                }
            }
        }
        // Loads the payload URL into the gallery PhotoView with no transformation. p1 is the
        // listener told of load success or failure, and Glide ties the request to the view's
        // lifecycle.
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val listener = p1 as RequestListener<Drawable>
            val b = (receiver as GalleryViewHolder).binding
            val view = b.photo as PhotoView
            Glide.with(view).load(payload as String).dontTransform().listener(listener)
                .into(b.photo as PhotoView)
            Unit
        }
        // Receiver is the fragment's nullable view. The city coroutine is launched only while that
        // view exists, and it runs in the view lifecycle scope, so it is cancelled when the view
        // is destroyed.
        4 -> {
            val city = p1 as CitySelection
            if (receiver as View? != null) {
                (payload as CarProductListFragment).viewLifecycleOwner.lifecycleScope.launch(
                    block = ApplyPickedCityLambda(payload as CarProductListFragment, city, null),
                )
            }
            Unit
        }
        // p1 is the current note text and payload the title shown in the dialog. A signed-out user
        // gets only a toast. Otherwise the dialog saves through the fragment's saveFavoriteNote.
        5 -> {
            val note = p1 as String
            val fragment = receiver as CarProductDetailFragment
            if (fragment.settings.getUser() == null) {
                ShortToast.show(fragment.requireContext(), R.string.login_to_add_note)
            } else {
                FavoriteNoteDialog.show(
                    fragment.requireActivity() as AppCompatActivity,
                    payload as String,
                    note,
                    fragment::saveFavoriteNote,
                    DetailLazyProvider(fragment, 10),
                )
            }
            Unit
        }
        // p1 is the new notification toggle state. Turning it off only redraws the row. Turning it
        // on first asks blockingMessage whether the search may notify; a non-null message redraws
        // the row and shows it as a VIP toast. Only a null result launches SelectItemSuspendLambda
        // with true.
        6 -> {
            val ok = p1 as Boolean
            val f = receiver as SearchResultsFragment
            val adapter = f.adapter
            val savedSearch = payload as CarSavedSearch
            if (!ok) {
                adapter.notifyItemById(savedSearch.searchId)
            } else {
                val validation = SavedSearchNotifyCheck.blockingMessage(
                    f.requireContext(),
                    f.getSearchType(),
                    SavedSearchParams.parse(savedSearch.params),
                    SavedSearchRuleTexts.localizedRuleText(f.typeLazy.value as SettingsStore, f.getSearchType()),
                )
                if (validation != null) {
                    adapter.notifyItemById(savedSearch.searchId)
                    f.makeVipToast(validation)
                } else {
                    f.viewLifecycleOwner.lifecycleScope.launch(block = SelectItemSuspendLambda(f, savedSearch, true))
                }
            }
            Unit
        }
        // Replaces every stored saved search of one type. All rows with type == searchType.name
        // are deleted, then one row is inserted per list item, so an empty list leaves none of
        // that type. Rows of other types are untouched.
        7 -> {
            val mr = p1 as MutableRealm
            val searchType = receiver as SearchType
            val old = mr.query(
                SavedSearch::class,
                "type == $0",
                searchType.name,
            ).find()
            mr.delete(old)
            val list = payload as ArrayList<CarSavedSearch>
            for (item in list) {
                val e = SavedSearch().apply {
                    searchId = item.searchId
                    type = searchType.name
                    name = item.name
                    params = item.params
                    notificationEnabled = item.notificationEnabled
                }
                mr.copyToRealm(e)
            }
            Unit
        }
        // Deletes the row matching both type and searchId. When nothing matches, the empty result
        // is deleted and nothing changes.
        8 -> {
            val mr = p1 as MutableRealm
            val afterDeleteId = payload as String
            val found = mr.query(
                SavedSearch::class,
                "type == $0 AND searchId == $1",
                (receiver as SearchType).name,
                afterDeleteId,
            ).find()
            mr.delete(found)
            Unit
        }
        // Same view-guarded launch as case 4, for the product-part list fragment.
        9 -> {
            val city = p1 as CitySelection
            if (receiver as View? != null) {
                (payload as CarProductPartFragment).viewLifecycleOwner.lifecycleScope.launch(
                    block = ApplyPickedCityCoroutine(payload as CarProductPartFragment, city, null),
                )
            }
            Unit
        }
        // Same flow as case 5, but the dialog title comes from the part detail's title.
        10 -> {
            val note = p1 as String
            val title = (payload as CarProductPartDetail).title
            val fragment = receiver as ProductPartDetailFragment
            if (fragment.settings.getUser() == null) {
                ShortToast.show(fragment.requireContext(), R.string.login_to_add_note)
            } else {
                FavoriteNoteDialog.show(
                    fragment.requireActivity() as AppCompatActivity,
                    title,
                    note,
                    fragment::saveFavoriteNote,
                    DetailValueProvider(fragment, 10),
                )
            }
            Unit
        }
        // Like case 3, but the load is fitted to centre inside the hero viewer image.
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val listener = p1 as RequestListener<Drawable>
            val b = (receiver as HeroImageViewHolder2).binding
            val view = b.heroImageViewerImage as ImageView
            Glide.with(view).load(payload as String).fitCenter().listener(listener)
                .into(b.heroImageViewerImage as ImageView)
            Unit
        }
        // Rebuilds the featured list from receiver's JSON array. Every FeaturedProduct is deleted
        // first, so an array with no usable entries leaves the table empty.
        12 -> {
            val mr = p1 as MutableRealm
            mr.delete(mr.query(FeaturedProduct::class, "TRUEPREDICATE").find())
            val array = receiver as JSONArray
            for (i in 0 until array.length()) {
                // Entries that are not objects are skipped, as are entries lacking any of
                // description, productId, timeLocation or title.
                val json = array.optJSONObject(i) ?: continue
                val utils = payload as FeaturedJsonUtils
                val description = utils.optStringOrNull("description", json) ?: continue
                val productId = utils.optStringOrNull("productId", json) ?: continue
                val timeLocation = utils.optStringOrNull("timeLocation", json) ?: continue
                val title = utils.optStringOrNull("title", json) ?: continue
                // A missing, empty or "null" type falls back to OTHER.
                val type = utils.optStringOrNull("type", json)?.trim()
                    ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                    ?: "OTHER"
                val product = FeaturedProduct()
                product.description = description
                product.productId = productId
                product.timeLocation = timeLocation
                product.title = title
                product.type = type
                // The localized fields and img are optional and may be stored as null.
                product.descriptionRu = utils.optStringOrNull("descriptionRu", json)
                product.img = utils.optStringOrNull("img", json)
                product.timeLocationRu = utils.optStringOrNull("timeLocationRu", json)
                product.titleRu = utils.optStringOrNull("titleRu", json)
                // A missing vip flag defaults to false.
                product.vip = json.optBoolean("vip", false)
                mr.copyToRealm(product)
            }
            Unit
        }
        // Same view-guarded launch as case 4, for the other-product list fragment.
        13 -> {
            val city = p1 as CitySelection
            if (receiver as View? != null) {
                (payload as OtherProductFragment3).viewLifecycleOwner.lifecycleScope.launch(
                    block = com.tm.rentedex.otherProduct.ApplyPickedCityCoroutine(payload as OtherProductFragment3, city, null),
                )
            }
            Unit
        }
        // Same flow as case 5, with the title taken from the other-product detail.
        14 -> {
            val note = p1 as String
            val title = (payload as OtherProductDetail).title
            val fragment = receiver as OtherProductDetailFragment
            if (fragment.settings.getUser() == null) {
                ShortToast.show(fragment.requireContext(), R.string.login_to_add_note)
            } else {
                FavoriteNoteDialog.show(
                    fragment.requireActivity() as AppCompatActivity,
                    title,
                    note,
                    fragment::saveFavoriteNote,
                    LazyArgumentProvider(fragment, 10),
                )
            }
            Unit
        }
        // Removes history rows for pending popups, matching id and openTime together, and for
        // pending notifications, matching code and receiveTime together. An entry whose pair
        // matches nothing deletes nothing, and empty lists do nothing.
        15 -> {
            val mr = p1 as MutableRealm
            val pendingPopups = receiver as List<PendingPopup>
            for (p in pendingPopups) {
                mr.delete(
                    mr.query(
                        PopupHistory::class,
                        "id == $0 AND openTime == $1",
                        p.id,
                        p.openTime,
                    ).find()
                )
            }
            val pendingNotifications = payload as List<PendingNotification>
            for (n in pendingNotifications) {
                mr.delete(
                    mr.query(
                        NotificationHistory::class,
                        "code == $0 AND receiveTime == $1",
                        n.code,
                        n.receiveTime,
                    ).find()
                )
            }
            Unit
        }
        // Returns a new list in which every review with id == targetId takes the patch's message
        // and status; other reviews keep the same instances. A blank patch message keeps the old
        // one, and a null status keeps the old status. Example: patch("  ", null) leaves the
        // review unchanged.
        16 -> {
            val reviews = p1 as List<OtherProductReview>
            val targetId = receiver as String
            val patch = payload as OtherProductReview
            reviews.map {
                if (it.id == targetId) {
                    it.copy(
                        message = patch.message.ifBlank { it.message },
                        status = patch.status ?: it.status,
                    )
                } else {
                    it
                }
            }
        }
        // Sets the payload as the answer on each review whose id matches the receiver's, replacing
        // any earlier answer; the input list is left as it was.
        17 -> {
            val reviews = p1 as List<OtherProductReview>
            val reviewId = (receiver as OtherProductReview).id
            val answer = payload as OtherProductReview
            reviews.map {
                if (it.id == reviewId) it.copy(answer = answer) else it
            }
        }
        // Cases 18–20 pass the holder's adapter value to a function read from the payload adapter.
        // When adapter is null, nothing is called.
        18 -> (receiver as SearchCardViewHolder).adapter?.let { ((payload as MultiTypeAdapter).items as DispatchLambda).invoke(it); Unit } ?: Unit
        19 -> (receiver as SearchLinearViewHolder).adapter?.let { ((payload as SearchResultsAdapter).callbacks as (Any?) -> Any?).invoke(it); Unit } ?: Unit
        20 -> (receiver as SearchBusinessViewHolder).adapter?.let { ((payload as SearchResultsAdapter).onItemClick as (Any?) -> Any?).invoke(it); Unit } ?: Unit
        // p1 is the received code and receiver the phone it was sent to. A null phone does
        // nothing. The code is filled only when the activity's pendingPhone and that phone match
        // after normalizePhone.
        21 -> {
            val code = p1 as String
            (receiver as String?)?.let {
                val act = payload as UserPhonesActivity
                if (UserPhonesActivity.normalizePhone(act.pendingPhone ?: "") ==
                    UserPhonesActivity.normalizePhone(it)
                ) {
                    act.fillCode(code)
                }
            }
            Unit
        }
        else -> Unit
    }
}
