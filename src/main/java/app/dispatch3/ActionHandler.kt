/*
 * Routes several unrelated callbacks through one object whose integer type and untyped target
 * decide what each call does. Each method casts target to the kind it needs, such as a class
 * loader, a metadata bundle, a breadcrumb handler, a lock, a profile-install receiver or a detail
 * fragment, so a call works only on an instance built with a matching target. The review callbacks
 * switch on type to pick a fragment and its view model, then start a coroutine that sends a like
 * or dislike, guarded by a busy flag on that view model. Other methods log install results,
 * resolve Kotlin classes by name, turn analytics events into breadcrumbs and read a sessions flag
 * from app metadata.
 */
package app.dispatch3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu

import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.SaveProfileCoroutine
import com.tm.rentedex.carProduct.detail.CarProductMenuListener
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.carProductPart.CarProductPartMarker
import com.tm.rentedex.myProducts.cars.detail.reviewReactionContinuation
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.carProductPart.detail.ReactToReview
import com.tm.rentedex.myProducts.parts.detail.SubmitReactionAction
import com.tm.rentedex.otherProduct.detail.setReviewReaction
import kotlinx.coroutines.launch
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import java.io.Serializable
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements both listener interfaces, so one instance can be handed to a review list; which
 * branch runs is fixed by the type given at construction.
 */
class ActionHandler : CarProductPartMarker, ReviewActionListener {

    /**
     * Set once in a constructor and never changed; the review and menu callbacks branch on it,
     * with types 8, 9, 10 and 12 each tied to one fragment class.
     */
    val type: Int
    /**
     * Holds whatever object the calling method needs; because it is untyped, a mismatch between
     * type, target and method shows up only as a ClassCastException at the cast.
     */
    var target: Any? = null

    /**
     * Stores both values unchanged, so the caller must pair the type with a target of the class
     * that later calls will cast to.
     */
    constructor(aType: Int, aTarget: Any?) {
        type = aType
        target = aTarget
    }

    constructor(aType: Int) {
        type = aType
        when(type) {
            // Types 17 and 20 leave target null; every other type gets an empty stack.
            17 -> {
            }
            20 -> {
            }
            else -> {
                target = Stack<Any>()
            }
        }
    }

    /**
     * Fixes type 5 and keeps the app's manifest metadata bundle as target, which
     * getSessionsEnabled later reads.
     */
    constructor(context: Context) {
        type = 5
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // An app with no metadata yields null here, so the fallback to Bundle.EMPTY keeps target
        // non-null and getSessionsEnabled returns null instead of failing the cast.
        target = ai.metaData ?: Bundle.EMPTY
    }

    /**
     * Maps the result code to its constant name for logging, then writes the code into the
     * receiver held in target; codes outside the listed set, 9 among them, get an empty name.
     */
    fun onInstallResult(resultCode: Int, resultData: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only these three codes are logged as errors, and only for them is resultData cast to
        // Throwable, so it must be one or null; other codes never read resultData.
        if (resultCode == 6 ||
            resultCode == 7 || resultCode == 8
        ) {
            Log.e("ProfileInstaller", resultName, resultData as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode // Set the result of the broadcast.
    }

    /**
     * Builds the binary class name from the ClassId and tries to load it through the ClassLoader
     * held in target. Nested names swap dots for dollar signs: package a.b with relative name
     * Outer.Inner gives a.b.Outer$Inner, while a root package leaves Outer$Inner alone. Returns
     * null when loading fails or the factory yields no Kotlin class.
     */
    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        var name = classId.relativeClassName.asString().replace('.', '$')
        val packageFqName = classId.packageFqName
        if (!packageFqName.isRoot()) {
            name = "$packageFqName.$name"
        }
        val c = ReflectJavaClassFinderKt.tryLoadClass(target as ClassLoader, name) ?: return null
        val factory: ReflectKotlinClass.Factory = ReflectKotlinClass.Factory
        val kotlinClass = factory.create(c) ?: return null
        return KotlinClassFinder.Result.KotlinClass(kotlinClass, null)
    }

    /**
     * Does nothing while target is null; once setBreadcrumbLogger has stored a handler, each event
     * is serialized and sent with a fixed $A$: prefix.
     */
    fun logBreadcrumb(name: String, bundle: Bundle) {
        val handler = target as BreadcrumbHandler?

        if (handler != null) {
            try {
                val message = serializeEvent(name, bundle)
                handler.handleBreadcrumb("\$A\$:$message")
            } catch (e1: JSONException) {
                Log.w(FIREBASE_TAG, "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces whatever target held, so later logBreadcrumb calls go to this handler.
     */
    fun setBreadcrumbLogger(handler: BreadcrumbHandler) {
        target = handler
        Log.isLoggable(FIREBASE_TAG, Log.DEBUG)
    }

    /**
     * Sends a DISLIKE for the tapped review through the view model of the fragment matching type,
     * with the reply id taken from primaryReview; any other type does nothing.
     */
    override fun onReviewReaction(review: OtherProductReview, isGood: Boolean, primaryReview: OtherProductReview) {
        when(type) {
            8 -> {
                val e = target as ProductPartDetailFragment
                // Types 8 and 12 need a stored access token and show a toast instead when it is
                // missing; types 9 and 10 skip that check.
                if (e.settings.getAccessToken() == null) {
                    ShortToast.show(e.requireContext(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.viewModel
                    val replyId = primaryReview?.id
                    val reviewId = review.id
                    val reaction = ReactionType.DISLIKE
                    // Only one reaction request runs at a time.
                    if (!viewModel.isFlagged) {
                        // The flag is set before launch, so a second tap that arrives before the
                        // coroutine runs is already ignored; nothing in this class sets it back to
                        // false.
                        viewModel.isFlagged = true
                        viewModel.viewModelScope.launch { viewModel.ReactToReview(reaction, reviewId, isGood, replyId) }
                    }
                }
            }
            9 -> {
                val viewModel = (target as CarDetailFragment).viewModel
                val replyId = primaryReview?.id
                val reviewId = review.id
                val reaction = ReactionType.DISLIKE
                if (!viewModel.isActionLoading) {
                    viewModel.isActionLoading = true
                    viewModel.viewModelScope.launch { viewModel.reviewReactionContinuation(reaction, reviewId, isGood, replyId) }
                }
            }
            10 -> {
                val viewModel = (target as PartDetailFragment3).viewModel
                val replyId = primaryReview?.id
                val reviewId = review.id
                val reaction = ReactionType.DISLIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    // The action object is built with the view model and the ids, then invoked
                    // inside the coroutine.
                    viewModel.viewModelScope.launch { SubmitReactionAction(reaction, viewModel, reviewId, isGood, replyId)() }
                }
            }
            12 -> {
                val e = target as OtherProductDetailFragment
                if (e.settings.getAccessToken() == null) {
                    ShortToast.show(e.requireContext(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.viewModel
                    val replyId = primaryReview?.id
                    val reviewId = review.id
                    val reaction = ReactionType.DISLIKE
                    if (!viewModel.isLoading) {
                        viewModel.isLoading = true
                        viewModel.viewModelScope.launch { viewModel.setReviewReaction(reaction, reviewId, isGood, replyId) }
                    }
                }
            }
        }
    }

    /**
     * Reads the flag from the metadata bundle stored by the Context constructor; returning null
     * when the key is absent lets a caller tell an unset flag from an explicit false.
     */
    fun getSessionsEnabled(): Boolean? {
        val metadata = target as Bundle
        return if (metadata.containsKey("firebase_sessions_enabled")) {
            metadata.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * Requires target to be the car product list fragment. The save coroutine is launched on the
     * view lifecycle scope and not awaited, so the navigation below runs at once and the coroutine
     * is cancelled if the view is destroyed.
     */
    fun shareOtherProduct(a: BusinessProfileListAd) {
        val e = target as CarProductListFragment
        e.viewLifecycleOwner.lifecycleScope.launch { SaveProfileCoroutine(e, a) }
        val businessName = a.name
        // Navigation opens only when a business name is present and the id is not blank.
        if (businessName != null) {
            // For example, a named ad whose adId is three spaces opens nothing, since isBlank
            // treats whitespace-only text as blank.
            val businessId = a.adId
            if (!businessId.isBlank()) {
                val type = a.profileType
                val objectId = a.imageUrl
                // The ad's profileType and imageUrl fill the type and object id arguments of the
                // detail intent.
                val intent = BusinessProfileDetailActivity.newIntent(e.requireContext(), businessId, businessName, type, objectId)
                e.startActivity(intent)
            }
        }
    }

    /**
     * Must be called from a coroutine; it hands the ad to the repository's hideFilter with the
     * fixed category CARS.
     */
    suspend fun submitCarsProduct(a: BusinessProfileListAd) {
        val repository: OtherProductRepository2 = (target as CarProductListFragment).footerLazy.value as OtherProductRepository2
        OtherProductRepository2.hideFilter(a, "CARS")
    }

    /**
     * Mirrors onReviewReaction case for case, with the same token checks and busy flags, but
     * always sends LIKE.
     */
    override fun onAnswerReaction(review: OtherProductReview, isGood: Boolean, primaryReview: OtherProductReview) {
        when(type) {
            8 -> { // product part
                val e = target as ProductPartDetailFragment
                if (e.settings.getAccessToken() == null) {
                    ShortToast.show(e.requireContext(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.viewModel
                    val replyId = primaryReview?.id
                    val reviewId = review.id
                    val reaction = ReactionType.LIKE
                    if (!viewModel.isFlagged) {
                        viewModel.isFlagged = true
                        viewModel.viewModelScope.launch { viewModel.ReactToReview(reaction, reviewId, isGood, replyId) }
                    }
                }
            }
            9 -> { // cars
                val viewModel = (target as CarDetailFragment).viewModel
                val replyId = primaryReview?.id
                val reviewId = review.id
                val reaction = ReactionType.LIKE
                if (!viewModel.isActionLoading) {
                    viewModel.isActionLoading = true
                    viewModel.viewModelScope.launch { viewModel.reviewReactionContinuation(reaction, reviewId, isGood, replyId) }
                }
            }
            10 -> { // parts
                val viewModel = (target as PartDetailFragment3).viewModel
                val replyId = primaryReview?.id
                val reviewId = review.id
                val reaction = ReactionType.LIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    viewModel.viewModelScope.launch { SubmitReactionAction(reaction, viewModel, reviewId, isGood, replyId)() }
                }
            }
            12 -> { // other
                val e = target as OtherProductDetailFragment
                if (e.settings.getAccessToken() == null) {
                    ShortToast.show(e.requireContext(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.viewModel
                    val replyId = primaryReview?.id
                    val reviewId = review.id
                    val reaction = ReactionType.LIKE
                    if (!viewModel.isLoading) {
                        viewModel.isLoading = true
                        viewModel.viewModelScope.launch { viewModel.setReviewReaction(reaction, reviewId, isGood, replyId) }
                    }
                }
            }
        }
    }

    /**
     * Needs a ReentrantLock in target; the Stack from the one-argument constructor would fail this
     * cast.
     */
    fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Must follow a lock call on the same thread, since unlocking a ReentrantLock the current
     * thread does not hold throws IllegalMonitorStateException.
     */
    fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * Shows the review popup anchored on the tapped view, hides items by the viewer's role, and
     * hands clicks to a CarProductMenuListener built from the fragment, a per-branch number and
     * the review.
     */
    override fun onReviewMenuClick(review: OtherProductReview, view: View) {
        when(type) {
            8 -> { // product part
                val e = target as ProductPartDetailFragment
                val popup = PopupMenu(e.requireContext(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                // Edit shows only for the author, delete for the author or the owner, and reply
                // only for the owner while the review has no answer; an owner who is not the
                // author, viewing an answered review, sees delete alone.
                popup.menu.findItem(R.id.action_review_edit).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.action_review_delete).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.action_review_reply).setVisible(review.isOwner && review.answer == null)

                // The number passed to the listener differs per branch (1, 3, 5, 6, 14), so a new
                // branch must pair its fragment with its own number.
                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 1, review))
                popup.show()
            }
            9 -> { // cars
                val e = target as CarDetailFragment
                val popup = PopupMenu(e.requireContext(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.action_review_edit).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.action_review_delete).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.action_review_reply).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 3, review))
                popup.show()
            }
            10 -> { // parts
                val e = target as PartDetailFragment3
                val popup = PopupMenu(e.requireContext(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.action_review_edit).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.action_review_delete).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.action_review_reply).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 5, review))
                popup.show()
            }
            12 -> { // other
                val e = target as OtherProductDetailFragment
                val popup = PopupMenu(e.requireContext(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.action_review_edit).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.action_review_delete).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.action_review_reply).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 6, review))
                popup.show()
            }
            else -> {
                // Any type other than the four above, including 17 and 20, expects the story
                // comments fragment in target.
                val e = target as com.tm.rentedex.story.StoryCommentsFragment
                val context = e.requireContext()
                val popup = PopupMenu(context, view)
                val menu = popup.menu
                popup.menuInflater.inflate(R.menu.review_popup_menu, menu)

                menu.findItem(R.id.action_review_edit).setVisible(review.isAuthor)
                menu.findItem(R.id.action_review_delete).setVisible(review.isAuthor || review.isOwner)
                menu.findItem(R.id.action_review_reply).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 14, review))
                popup.show()
            }
        }
    }

    companion object {
        /**
         * Tag for the breadcrumb serialization warning and the isLoggable check.
         */
        private const val FIREBASE_TAG = "FirebaseCrashlytics"

        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String, bundle: Bundle): String {
            val data = JSONObject()
            val params = JSONObject()
            // For example, name search with a bundle holding term=car gives
            // {"name":"search","parameters":{"term":"car"}}.
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            data.put("name", name)
            data.put("parameters", params)
            // This produces {"name": name, "parameters": {...}}. Key order in the output is not
            // guaranteed.
            return data.toString()
        }
    }
}
