package app.dispatch3

import app.events.ActionDispatcher

import analytics.AnalyticsEventReceiver

import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource

import checks.Preconditions

import defaults.TimeDefaults

import app.news.EventSink

import factories.ObjectFactory

import fonts.FontCallback

import jobs.DecodeJobFactory

import lock.SimpleLock

import menus.SupportMenuInflater

import metadata.KotlinClassFinder

import names.ClassId

import popup.ReportDialogBinding

import app.core.CompositeHelper

import profile.InstallResultCallback

import reflection.ReflectKotlinClassFactory

import scanning.ScannedBarcode

import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import sheets.EdgeToEdgeCallback

import versions.JvmMetadataVersion

import wrappers.TypedWrapper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.PopupMenu

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.z_2
import androidx.core.view.H_2
import androidx.core.view.S0
import androidx.core.view.o0_2
import androidx.lifecycle.a0_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.bumptech.glide.load.engine.m_2
import com.bumptech.glide.load.engine.q_2
import com.google.android.gms.internal.mlkit_code_scanner.K_2
import com.google.android.gms.internal.mlkit_code_scanner.c6_2
import com.google.android.gms.internal.mlkit_code_scanner.y4_2
import com.google.android.gms.measurement.internal.Y_2
import com.google.android.gms.tasks.e_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.sessions.settings.r_2
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.SaveProfileCoroutine
import com.tm.rentedex.carProduct.detail.CarProductMenuListener
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProduct.CarProductEntry
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.carProductPart.detail.ReactToReview
import com.tm.rentedex.carProductPart.CarProductPartMarker
import com.tm.rentedex.myProducts.cars.detail.ReviewReactionContinuation
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.parts.detail.SubmitReactionAction
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.SetReviewReaction
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2
import com.tm.rentedex.otherProduct.FilterListEntry

import java.io.Serializable
import java.util.Arrays
import java.util.Objects
import java.util.Stack
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock

import kotlin.text.p_2
import kotlin.text.x_2

import kotlinx.coroutines.E_2

import org.json.JSONException
import org.json.JSONObject

/**
 * The type chosen at construction decides which branch the shared methods take. target must have
 * the class that branch casts to, or the cast throws ClassCastException.
 */
class ActionHandler : ActivityResultCallback<ActivityResult>, SimpleLock, e_2, ObjectFactory, H_2, r_2, CarProductEntry, CarProductPartMarker, ReviewActionListener, FilterListEntry, FontCallback, AnalyticsEventReceiver, BreadcrumbSource, EventSink, InstallResultCallback, KotlinClassFinder {

    val type: Int
    var target: Any? = null

    constructor(aType: Int, aTarget: Any?) {
        type = aType
        target = aTarget
    }

    constructor(aType: Int) {
        type = aType
        when(type) {
            // Type 17 leaves target null. Type 20 wraps the time default, and every other type
            // gets the empty stack used by pushByteString.
            17 -> {
            }
            20 -> {
                target = Y_2(TimeDefaults.DEFAULT)
            }
            else -> {
                target = Stack<kotlin.reflect.jvm.internal.impl.protobuf.f_2>()
            }
        }
    }

    constructor(context: Context) {
        type = 5
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data block becomes an empty Bundle, so getSessionsEnabled can cast target
        // without a null check.
        target = ai.metaData ?: Bundle.EMPTY
    }

    override fun onInstallResult(resultCode: Int, resultData: Serializable?) {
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
        // Only codes 6, 7 and 8 are logged. For those codes resultData must be a Throwable or
        // null, or the cast fails. Codes 9 and unknown codes map to an empty name.
        if (resultCode == 6 ||
            resultCode == 7 || resultCode == 8
        ) {
            Log.e("ProfileInstaller", resultName, resultData as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode // Set the result of the broadcast.
    }

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // -1 is Activity.RESULT_OK. A result without the barcode extra counts as a failure.
        if (result.resultCode == -1 && data != null && data.hasExtra("extra_barcode_result")) {
            val byteArrayExtra = data.getByteArrayExtra("extra_barcode_result")
            Preconditions.checkNotNull(byteArrayExtra)
            val creator: Parcelable.Creator<c6_2> = c6_2.CREATOR
            Preconditions.checkNotNull(creator)
            val p = Parcel.obtain()
            // unmarshall leaves the read position at the end of the data. It must be rewound
            // before createFromParcel, or nothing is read.
            p.unmarshall(byteArrayExtra!!, 0, byteArrayExtra.size)
            p.setDataPosition(0)
            val barcodeResult = creator.createFromParcel(p)
            // The parcel goes back to the pool here, so it must not be used after this line.
            p.recycle()
            ScanResultDispatcher.deliver(ScannedBarcode(TypedWrapper(29, barcodeResult)), 0)
        } else {
            // Code 13 stands in when there is no result intent or it carries no error code.
            val errorCode = data?.getIntExtra("extra_error_code", 13) ?: 13
            ScanResultDispatcher.deliver(null, errorCode)
        }
        (target as GmsBarcodeScanningDelegateActivity).finish()
    }

    override fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): TypedWrapper? {
        var name = x_2.m(classId.relativeClassName.asString(), '.', '$')
        val packageFqName = classId.packageFqName
        // The root package adds no prefix, so the name never starts with a dot.
        if (!packageFqName.isRoot()) {
            name = "$packageFqName.$name"
        }
        // This returns null when the class loader finds nothing or the class is not a Kotlin
        // class. target must be a ClassLoader.
        val c = K_2.d(target as ClassLoader, name) ?: return null
        val kotlinClass = ReflectKotlinClassFactory.create(c) ?: return null
        return TypedWrapper(7, kotlinClass)
    }

    override fun create(): Any {
        val e1 = target as DecodeJobFactory
        // target must be a DecodeJobFactory. Its cache provider and pool are cast to the types m_2
        // takes.
        return m_2(e1.diskCacheProvider as q_2, e1.pool as CompositeHelper)
    }

    override fun logBreadcrumb(s: String, bundle: Bundle) {
        // With no handler set, the event is dropped silently.
        val g = target as BreadcrumbHandler?

        if (g != null) {
            try {
                val message = serializeEvent(s, bundle)
                // "$A$:" marks the breadcrumb as an analytics event.
                val b = "\$A\$:$message"
                g.handleBreadcrumb(b)
            } catch (e1: JSONException) {
                // An event that cannot be serialized is skipped with a warning rather than failing
                // the analytics call.
                Log.w(FIREBASE_TAG, "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun setBreadcrumbLogger(e1: BreadcrumbHandler) {
        target = e1
        // The result of isLoggable is discarded, so this line has no effect on target.
        Log.isLoggable(FIREBASE_TAG, Log.DEBUG)
    }

    override fun onReviewReaction(review: OtherProductReview, isGood: Boolean, reason: OtherProductReview?) {
        // This reports a DISLIKE reaction. onAnswerReaction takes the same paths with LIKE.
        when(type) {
            8 -> {
                val e = target as ProductPartDetailFragment
                // Types 8 and 12 require a user token and otherwise show a register prompt. Types
                // 9 and 10 send the reaction without this check.
                if (e.getSettings().getUserToken() == null) {
                    y4_2.a(e.V(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.getViewModel()
                    val replyId = reason?.id
                    val reviewId = review.id
                    val reaction = ReactionType.DISLIKE
                    // Only one reaction request runs at a time.
                    if (!viewModel.isReacting) {
                        // The flag is set before the coroutine starts, so a second tap during the
                        // request is dropped.
                        viewModel.isReacting = true
                        E_2.f(a0_2.g(viewModel), null, ReactToReview(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                    }
                }
            }
            9 -> {
                val viewModel = (target as CarDetailFragment).getViewModel()
                val replyId = reason?.id
                val reviewId = review.id
                val reaction = ReactionType.DISLIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    E_2.f(a0_2.g(viewModel), null, ReviewReactionContinuation(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                }
            }
            10 -> {
                val viewModel = (target as PartDetailFragment3).getViewModel()
                val replyId = reason?.id
                val reviewId = review.id
                val reaction = ReactionType.DISLIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    E_2.f(a0_2.g(viewModel), null, SubmitReactionAction(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                }
            }
            12 -> {
                val e = target as OtherProductDetailFragment
                if (e.getSettings().getUserToken() == null) {
                    y4_2.a(e.V(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.getViewModel()
                    val replyId = reason?.id
                    val reviewId = review.id
                    val reaction = ReactionType.DISLIKE
                    if (!viewModel.isReacting) {
                        viewModel.isReacting = true
                        E_2.f(a0_2.g(viewModel), null, SetReviewReaction(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                    }
                }
            }
            else -> {
                val reaction = ReactionType.DISLIKE
                val replyId = reason?.id
                com.tm.rentedex.story.StoryCommentsFragment.submitComment(target as com.tm.rentedex.story.StoryCommentsFragment, review.id, reaction, isGood, replyId)
            }
        }
    }

    fun pushByteString(f: kotlin.reflect.jvm.internal.impl.protobuf.f_2) {
        if (f.k()) {
            val inputSize = f.size()
            val minLengthByDepth = kotlin.reflect.jvm.internal.impl.protobuf.H_2.L
            // Depth bin of the input size: the last bin whose minimum length does not exceed it.
            var depthBin = Arrays.binarySearch(minLengthByDepth, inputSize)
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            // This needs an entry after depthBin, so the array must end with a value larger than
            // any size passed in.
            val maxKey = minLengthByDepth[depthBin + 1]
            @Suppress("UNCHECKED_CAST")
            val h = target as Stack<kotlin.reflect.jvm.internal.impl.protobuf.f_2>
            // The input is merged with the stack only when the top piece is smaller than the next
            // bin's minimum. Otherwise it is pushed alone as a new, larger piece.
            if (!h.isEmpty() && h.peek().size() < maxKey) {
                val minKey = minLengthByDepth[depthBin]
                var newTree = h.pop()
                // Every piece shorter than the input's own bin minimum is joined first. Each
                // popped piece goes on the left, so the original byte order is kept.
                while (!h.isEmpty() && h.peek().size() < minKey) {
                    val left = h.pop()
                    newTree = kotlin.reflect.jvm.internal.impl.protobuf.H_2(left, newTree)
                }
                var newTree2 = kotlin.reflect.jvm.internal.impl.protobuf.H_2(newTree, f)
                // The stack is folded back until its top is at least the minimum of the bin above
                // the merged tree. Each stack entry then stays larger than the one pushed after
                // it.
                while (!h.isEmpty()) {
                    val lengths = kotlin.reflect.jvm.internal.impl.protobuf.H_2.L
                    var newDepthBin = Arrays.binarySearch(lengths, newTree2.e)
                    if (newDepthBin < 0) {
                        newDepthBin++
                        newDepthBin = -newDepthBin - 1
                    }
                    newDepthBin++
                    val binEnd = lengths[newDepthBin]
                    if (h.peek().size() >= binEnd) {
                        break
                    }
                    val left = h.pop()
                    newTree2 = kotlin.reflect.jvm.internal.impl.protobuf.H_2(left, newTree2)
                }
                h.push(newTree2)
                return
            }
            h.push(f)
            return
        }
        // When k() is false, f must be an H_2. Any other type is rejected here, before the two
        // halves are visited.
        if (f !is kotlin.reflect.jvm.internal.impl.protobuf.H_2) {
            val type1 = f.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found ${type1}")
        }
        // The left half is pushed before the right half, so the stack holds the pieces in their
        // original order.
        pushByteString(f.v)
        pushByteString(f.w)
    }

    fun getSessionsEnabled(): Boolean? {
        val metadata = target as Bundle
        // This returns null when the manifest has no such key, so "not set" stays distinct from
        // false.
        return if (metadata.containsKey("firebase_sessions_enabled")) {
            metadata.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    fun shareOtherProduct(a: BusinessProfileListAd) {
        val e = target as CarProductListFragment
        // The save to profile is launched whether or not navigation follows.
        E_2.f(a0_2.e(e.u()), null, SaveProfileCoroutine(e, a, null), 3)
        val businessName = a.businessName
        // Navigation opens only when a business name is present and p_2.C rejects the id.
        if (businessName != null) {
            val businessId = a.businessId
            if (!p_2.C(businessId)) {
                val type = a.type
                val objectId = a.objectId
                val intent = BusinessProfileDetailActivity.createIntent(e.V(), businessId, type, businessName, objectId)
                e.a0(intent)
            }
        }
    }

    suspend fun submitCarsProduct(a: BusinessProfileListAd) {
        val repository: OtherProductRepository2 = (target as CarProductListFragment).repositoryLazy.value
        // "CARS" selects the category the ad is saved under.
        repository.saveAdToProfile(a, "CARS")
    }

    override fun applyTypeface(typeFace: Typeface) {
        val e = target as com.google.android.material.internal.e_2
        // The view is updated only when e.m accepts the new typeface.
        if (e.m(typeFace)) {
            e.i(false)
        }
    }

    override fun onAnswerReaction(review: OtherProductReview, isGood: Boolean, reason: OtherProductReview?) {
        when(type) {
            8 -> { // product part
                val e = target as ProductPartDetailFragment
                if (e.getSettings().getUserToken() == null) {
                    y4_2.a(e.V(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.getViewModel()
                    val replyId = reason?.id
                    val reviewId = review.id
                    val reaction = ReactionType.LIKE
                    if (!viewModel.isReacting) {
                        viewModel.isReacting = true
                        E_2.f(a0_2.g(viewModel), null, ReactToReview(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                    }
                }
            }
            9 -> { // cars
                val viewModel = (target as CarDetailFragment).getViewModel()
                val replyId = reason?.id
                val reviewId = review.id
                val reaction = ReactionType.LIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    E_2.f(a0_2.g(viewModel), null, ReviewReactionContinuation(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                }
            }
            10 -> { // parts
                val viewModel = (target as PartDetailFragment3).getViewModel()
                val replyId = reason?.id
                val reviewId = review.id
                val reaction = ReactionType.LIKE
                if (!viewModel.isReacting) {
                    viewModel.isReacting = true
                    E_2.f(a0_2.g(viewModel), null, SubmitReactionAction(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                }
            }
            12 -> { // other
                val e = target as OtherProductDetailFragment
                if (e.getSettings().getUserToken() == null) {
                    y4_2.a(e.V(), R.string.you_should_register_first)
                } else {
                    val viewModel = e.getViewModel()
                    val replyId = reason?.id
                    val reviewId = review.id
                    val reaction = ReactionType.LIKE
                    if (!viewModel.isReacting) {
                        viewModel.isReacting = true
                        E_2.f(a0_2.g(viewModel), null, SetReviewReaction(reaction, viewModel, reviewId, isGood, replyId, null), 3)
                    }
                }
            }
            else -> {
                val reaction = ReactionType.LIKE
                val replyId = reason?.id
                com.tm.rentedex.story.StoryCommentsFragment.submitComment(target as com.tm.rentedex.story.StoryCommentsFragment, review.id, reaction, isGood, replyId)
            }
        }
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun m(v: com.google.android.gms.tasks.v_2) {
        (target as CountDownLatch).countDown()
    }

    override fun p(view: View, s: S0): S0 {
        return when (type) {
            19 -> {
                val e = target as CollapsingToolbarLayout
                // Insets are kept only when the toolbar fits system windows. Layout is requested
                // only when they change, so identical dispatches do not relayout.
                val newInsets: S0? = if (e.fitsSystemWindows) s else null
                if (!Objects.equals(e.h0, newInsets)) {
                    e.h0 = newInsets
                    e.requestLayout()
                }
                s.a.c()
            }
            4 -> {
                val e = target as NavigationView
                // The Rect is created once and reused for every later inset dispatch.
                if (e.e == null) {
                    e.e = Rect()
                }
                e.e.set(s.b(), s.d(), s.c(), s.a())
                val w = e.M
                val top = s.d()
                if (w.d0 != top) {
                    w.d0 = top
                    // The top inset becomes padding only when the header has no children and b0 is
                    // true.
                    val topPadding = if ((w.e.childCount > 0 || !w.b0)
                    ) 0
                    else w.d0
                    val c = w.c
                    c.setPadding(0, topPadding, 0, c.getPaddingBottom())
                }
                val c = w.c
                // The bottom inset is applied on every dispatch, even when the top is unchanged.
                c.setPadding(0, c.getPaddingTop(), 0, s.a())
                o0_2.b(w.e, s)
                val insetsImpl = s.a
                val systemInsets = insetsImpl.j()
                e.setWillNotDraw(systemInsets.equals(androidx.core.graphics.c_2.e) || e.c == null)
                e.postInvalidateOnAnimation()
                insetsImpl.c()
            }
            else -> {
                val e = target as BaseBottomSheetDialog
                // The old callback is removed before a new one is built, so a dialog keeps at most
                // one edge-to-edge callback.
                val existingCallback = e.edgeToEdgeCallback
                if (existingCallback != null) {
                    e.behavior.A0.remove(existingCallback)
                }
                e.edgeToEdgeCallback = EdgeToEdgeCallback(e.bottomSheet, s)
                e.edgeToEdgeCallback.setWindow(e.getWindow())
                val y = e.behavior
                val newCallback = e.edgeToEdgeCallback
                val callbacks = y.A0
                // This guards against adding the same callback twice to the behavior's list.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback)
                }
                s
            }
        }
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun onReviewMenuClick(review: OtherProductReview, view: View) {
        when(type) {
            8 -> { // product part
                val e = target as ProductPartDetailFragment
                val popup = PopupMenu(e.V(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                // Only the author may use like. The author or owner may use dislike, and answer
                // shows only for the owner while no answer exists.
                popup.menu.findItem(R.id.like).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.dislike).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.answer).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 1, review))
                popup.show()
            }
            9 -> { // cars
                val e = target as CarDetailFragment
                val popup = PopupMenu(e.V(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.like).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.dislike).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.answer).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 3, review))
                popup.show()
            }
            10 -> { // parts
                val e = target as PartDetailFragment3
                val popup = PopupMenu(e.V(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.like).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.dislike).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.answer).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 5, review))
                popup.show()
            }
            12 -> { // other
                val e = target as OtherProductDetailFragment
                val popup = PopupMenu(e.V(), view)
                popup.menuInflater.inflate(R.menu.review_popup_menu, popup.menu)

                popup.menu.findItem(R.id.like).setVisible(review.isAuthor)
                popup.menu.findItem(R.id.dislike).setVisible(review.isAuthor || review.isOwner)
                popup.menu.findItem(R.id.answer).setVisible(review.isOwner && review.answer == null)

                popup.setOnMenuItemClickListener(CarProductMenuListener(e, 6, review))
                popup.show()
            }
            else -> {
                val e = target as com.tm.rentedex.story.StoryCommentsFragment
                val context = e.V()
                val popup = ReportDialogBinding(context, view)
                val inflater = SupportMenuInflater(context)
                val menu = popup.menu as o_2
                inflater.inflate(R.menu.review_popup_menu, menu)

                menu.findItem(R.id.like).setVisible(review.isAuthor)
                menu.findItem(R.id.dislike).setVisible(review.isAuthor || review.isOwner)
                menu.findItem(R.id.answer).setVisible(review.isOwner && review.answer == null)

                popup.menuItemClickListener = ActionDispatcher(e, 14, review)
                // Show the popup unless it is already showing.
                val helper = popup.popupHelper as z_2
                if (!helper.b()) {
                    if (helper.e == null) {
                        // A popup helper with no anchor view cannot be shown, so this is treated
                        // as a programming error.
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.d(0, 0, false, false)
                }
            }
        }
    }

    companion object {
        private const val FIREBASE_TAG = "FirebaseCrashlytics"

        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(s: String, bundle: Bundle): String {
            val data = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                // Values are copied as the Bundle returns them. JSONObject.put throws
                // JSONException for NaN or infinite numbers, which logBreadcrumb catches.
                params.put(key, bundle.get(key))
            }
            data.put("name", s)
            data.put("parameters", params)
            // This produces {"name": s, "parameters": {...}}. Key order in the output is not
            // guaranteed.
            return data.toString()
        }
    }
}
