package app.rentedex.dispatch

import A1.h_2
import D5.l
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.P1_2
import androidx.core.view.H_2
import androidx.core.view.S0
import androidx.core.view.o0_2
import androidx.lifecycle.a0_2
import com.bumptech.glide.load.engine.r_2
import com.bumptech.glide.load.engine.v_2
import com.canhub.cropper.A_2
import com.google.android.datatransport.runtime.scheduling.persistence.q_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.n0_2
import com.google.android.gms.internal.mlkit_code_scanner.y4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.internal.J_2
import com.google.firebase.sessions.K_2
import com.google.firebase.sessions.k_2
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.CarProductListener
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.CarReviewReactionTask
import com.tm.rentedex.carProduct.detail.ReviewMenuClickListener
import com.tm.rentedex.carProductPart.PartItemClickTask
import com.tm.rentedex.carProductPart.PartsListFragment
import com.tm.rentedex.carProductPart.PartsListListener
import com.tm.rentedex.myProducts.other.detail.MyProductDetailFragment
import com.tm.rentedex.myProducts.other.detail.MyProductReviewReactionTask
import com.tm.rentedex.news.NewsListener
import com.tm.rentedex.otherProduct.BusinessItem
import com.tm.rentedex.otherProduct.OtherProductItemClickTask
import com.tm.rentedex.otherProduct.OtherProductListFragment
import com.tm.rentedex.otherProduct.OtherProductListener
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.Review
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import g6.e_2
import j6.w_2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.Unit
import kotlinx.coroutines.E_2
import app.metadata.N_2
import app.metadata.P
import app.metadata.i0_2
import q1.d_2
import q1.g_2
import t5.o_2
import u5.L_2
import u5.m_2
import u5.x_2
import v1.c_2
import x5.C_2
import x5.U_2
import x5.i_2
import x5.y_2

/**
 * Each method casts target to the type stored by the constructor that set kind, so calling a
 * method meant for a different kind throws ClassCastException.
 */
class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Dispatchable,
    Z0.a_2,
    A_2,
    c_2,
    J2.b_2,
    H2.a_2,
    J_2,
    k_2,
    CarProductListener,
    ReviewActionListener,
    PartsListListener,
    NewsListener,
    OtherProductListener,
    e_2,
    kotlinx.coroutines.selects.c_2,
    n3.a_2,
    H_2,
    m_2,
    C0.a_2,
    s6.c_2,
    s6.a_2,
    l {

    /**
     * The map is copied before being wrapped, so later changes to data.a do not show through this
     * holder.
     */
    constructor(data: androidx.work.i_2) : this(
        1,
        Collections.unmodifiableMap(HashMap(data.a))
    )

    /**
     * Capacity 3 with load factor 1.0 holds three entries before resizing, and concurrency level 2
     * sizes the map for two writers.
     */
    constructor(storage: i6.q_2) : this(0, i6.i_2(storage, ConcurrentHashMap<Any, Any>(3, 1.0f, 2)))

    /**
     * The application context keeps this holder from holding on to an activity. Mode 0 makes the
     * "popup" file private to the app.
     */
    constructor(context: Context) : this(16, context.applicationContext.getSharedPreferences("popup", 0))

    constructor(container: o5.H_2) : this(22, container)

    /**
     * Only the overlay is kept, not the group itself.
     */
    constructor(group: ViewGroup) : this(8, group.overlay)

    constructor(channel: kotlinx.coroutines.channels.j_2, clause: kotlinx.coroutines.channels.d_2) : this(
        19,
        channel
    ) {
        // Initialises the owning classes of these constants.
        kotlinx.coroutines.channels.f_2.c
        kotlinx.coroutines.channels.g_2.c
    }

    /**
     * Kind 23 gets a LinkedHashSet, used by removeRoute, and 25 gets a HashSet. Every other kind
     * gets an ArrayDeque, used as the pool in recycle. The 0 is only a capacity hint, and the
     * deque grows as needed.
     */
    constructor(i: Int) : this(i, when (i) {
        23 -> {
            LinkedHashSet<Any?>()
        }

        25 -> {
            HashSet<Any?>()
        }

        else -> {
            // Initialises the owning class of this constant.
            Y0.p_2.a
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
     * The event is sent with "json" encoding and DEFAULT as its second argument.
     */
    fun logSessionEvent(event: K_2) {
        ((target as F3.b_2).get() as g_2).a("FIREBASE_APPQUALITY_SESSION", q1.c_2("json"), h_2(26, this))
            .b(q1.a_2(event, d_2.DEFAULT, null), androidx.media3.exoplayer.source.c_2(19))
    }

    /**
     * The duplicate check and the insertion both run under the lock on sdk.e, so two threads
     * cannot register the same listener twice. The wrapper is added to the list before the remote
     * call, so it stays recorded even if that call fails.
     */
    fun registerOnMeasurementEventListener(listener: h2.b_2) {
        val sdk = target as m0_2
        val wrapper: k0_2 = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            k0_2(listener).also { sdk.e.add(Pair(listener, it)) }
        }
        // When sdk.h is null, the listener is registered through sdk.b only.
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (error: Exception) {
                // Only these exception types fall back to sdk.b. Any other exception is rethrown,
                // and the wrapper stays in sdk.e.
                if (error !is RemoteException &&
                    error !is BadParcelableException &&
                    error !is IllegalArgumentException &&
                    error !is IllegalStateException &&
                    error !is NetworkOnMainThreadException &&
                    error !is NullPointerException &&
                    error !is SecurityException &&
                    error !is UnsupportedOperationException
                ) {
                    throw error
                }
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        sdk.b(n0_2(sdk, wrapper, 2))
    }

    /**
     * References are cleared before pooling so a pooled item does not keep its old contents alive.
     * Synchronized because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun recycle(item: M0.d_2) {
        item.b = null
        item.c = null
        (target as ArrayDeque<Any?>).offer(item)
    }

    /**
     * A null drawable leaves the button unchanged.
     */
    fun setDrawable(drawable: Drawable?) {
        if (drawable != null) {
            FloatingActionButton.c(target as FloatingActionButton, drawable)
        }
    }

    /**
     * Synchronized because the LinkedHashSet is not thread-safe. Removing a route that is absent
     * has no effect.
     */
    @Synchronized
    fun removeRoute(route: okhttp3.a0_2) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * These descriptor kinds yield no value. Only the overloads that delegate to e build one.
     */
    override fun q(
        descriptor: x5.g_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun g(
        descriptor: U_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun b(
        descriptor: x5.A_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun n(
        descriptor: x5.E_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun i(
        descriptor: i_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun o(
        value: Any?,
        descriptor: C_2
    ): Any? {
        return null
    }

    override fun r(
        descriptor: x5.d_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun v(
        descriptor: y_2,
        data: Any?
    ): Any? {
        return null
    }

    override fun x(
        descriptor: x5.j_2,
        data: Any?
    ): Any? {
        return e(descriptor, data)
    }

    override fun e(
        descriptor: u5.v_2,
        data: Any?
    ): Any? {
        // The cast fails unless data is Unit.
        data as Unit
        return o5.J_2(target as o5.H_2, descriptor)
    }

    override fun a(
        descriptor: x5.M_2,
        data: Any?
    ): Any? {
        return e(descriptor, data)
    }

    override fun h(
        descriptor: x5.L_2,
        data: Any?
    ): Any? {
        return e(descriptor, data)
    }

    /**
     * Supertypes whose classifier is not a u5.e_2 are dropped. The rest are mapped through f,
     * which falls back to the descriptor itself when f returns null. The list keeps supertype
     * order.
     */
    override fun c(node: Any?): Iterable<*> {
        val supertypes = (node as u5.e_2).h().k()
        val list = ArrayList<u5.e_2>()
        for (supertype in supertypes as Iterable<w_2>) {
            val classifier = supertype.A().o()
            val original = classifier?.a()
            val descriptor = original as? u5.e_2
            var result: u5.e_2? = null
            if (descriptor != null) {
                result = (target as o_2).f(descriptor) ?: descriptor
            }
            if (result != null) {
                list.add(result)
            }
        }
        return list
    }

    /**
     * The first h6.c_2 fragment that has data for classId wins, and other fragment types are
     * skipped. Returns null when none matches.
     */
    override fun d(classId: T5.b_2): g6.d_2? {
        for (fragment in x_2.i(target as L_2, classId.a) as ArrayList<u5.H_2>) {
            if (fragment is h6.c_2) {
                val classData = fragment.M.d(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * The count of non-null X and Y picks the implementation, and y picks between the two
     * families. For example, X set and Y null gives 1, so N_2 is used when y is true and o5.f0_2
     * when it is false. The sum can only be 0, 1 or 2.
     */
    override fun j(
        descriptor: x5.K_2,
        data: Any?
    ): Any? {
        data as Unit

        return when {
            descriptor.y -> {
                when ((if (descriptor.X != null) 1 else 0) + (if (descriptor.Y != null) 1 else 0)) {
                    0 -> o5.L_2(target as o5.H_2, descriptor)
                    1 -> N_2(target as o5.H_2, descriptor)
                    2 -> P(target as o5.H_2, descriptor)
                    else -> {
                        throw f5.q_2("Unsupported property: $descriptor")
                    }
                }
            }

            else -> {
                when ((if (descriptor.X != null) 1 else 0) + (if (descriptor.Y != null) 1 else 0)) {
                    0 -> o5.c0_2(target as o5.H_2, descriptor)
                    1 -> o5.f0_2(target as o5.H_2, descriptor)
                    2 -> i0_2(target as o5.H_2, descriptor)
                    else -> {
                        throw f5.q_2("Unsupported property: $descriptor")
                    }
                }
            }
        }
    }

    override fun t(): Function3<*, *, *, *>? {
        return null
    }

    /**
     * Returns the same constant that the channel constructor initialises.
     */
    override fun m(): Function3<*, *, *, *>? {
        return kotlinx.coroutines.channels.f_2.c
    }

    override fun u(): Function3<*, *, *, *>? {
        return kotlinx.coroutines.channels.g_2.c
    }

    override fun s(): Any {
        return target as kotlinx.coroutines.channels.j_2
    }

    override fun create(): Any {
        // Initialises the owning class of this constant.
        v_2.a0
        // Each config field is cast to the type its argument position requires, so the argument
        // order must follow v_2's constructor.
        val config = target as P1_2
        return v_2(
            config.c as N0.f_2,
            config.e as N0.f_2,
            config.v as N0.f_2,
            config.w as N0.f_2,
            config.x as r_2,
            config.y as r_2,
            config.z as B.d_2
        )
    }

    override fun get(): Any {
        val context = (target as com.google.android.material.snackbar.j_2).c as Context
        return q_2(q_2.w, context, "com.google.android.datatransport.events")
    }

    /**
     * Kind 12 saves into the parts list as "PARTS". Every other kind is assumed to be an
     * OtherProductListFragment and saves as "PRODUCTS".
     */
    suspend fun loadItems(item: BusinessItem) {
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

    fun submitProductUpdate(item: BusinessItem) {
        when (kind) {
            12 -> {
                val partsListFragment = target as PartsListFragment

                val coroutineBuilder = a0_2.e(partsListFragment.u())
                val coroutineDispatcher = null
                val clickTask = PartItemClickTask(partsListFragment, item, null)

                // The click task is launched every time. Opening the business profile below does
                // not depend on it, and it happens only when name is non-null and id is non-blank.
                E_2.f(
                    coroutineBuilder,
                    coroutineDispatcher,
                    clickTask,
                    3
                )

                val name = item.name
                if (name != null) {
                    val id = item.id
                    if (!id.isBlank()) {
                        val intent = BusinessProfileDetailActivity.createIntent(
                            partsListFragment.V(),
                            id,
                            item.logo,
                            name,
                            item.type
                        )
                        partsListFragment.a0(intent)
                    }
                }
            }

            else -> {
                val otherProductListFragment = target as OtherProductListFragment

                val coroutineBuilder = a0_2.e(otherProductListFragment.u())
                val coroutineDispatcher = null
                val clickTask = OtherProductItemClickTask(otherProductListFragment, item, null)

                E_2.f(
                    coroutineBuilder,
                    coroutineDispatcher,
                    clickTask,
                    3
                )

                val name = item.name
                if (name != null) {
                    val id = item.id
                    if (!id.isBlank()) {
                        val intent = BusinessProfileDetailActivity.createIntent(
                            otherProductListFragment.V(),
                            id,
                            item.logo,
                            name,
                            item.type
                        )
                        otherProductListFragment.a0(intent)
                    }
                }
            }
        }
    }

    override fun onReviewMenuClick(
        review: Review,
        anchorView: View
    ) {
        when (kind) {
            11 -> {
                val carProductDetailFragment = target as CarProductDetailFragment
                val menu = PopupMenu(carProductDetailFragment.V(), anchorView)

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

                val menu = PopupMenu(myCarProductDetailFragment.V(), anchorView)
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

    override fun onAnswerReaction(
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
                    y4_2.a(carProductDetailFragment.V(), 2131952510)
                    return
                }

                val reactionId = review.id
                val reactionType = ReactionType.LIKE

                val carProductDetailViewModel = carProductDetailFragment.viewModel
                // isReacting is set before the task is launched, so taps that arrive while the
                // flag is set are ignored instead of starting a second reaction.
                if (!carProductDetailViewModel.isReacting) {
                    carProductDetailViewModel.isReacting = true

                    val coroutineBuilder = a0_2.g(carProductDetailViewModel)
                    val coroutineDispatcher = null
                    val action = CarReviewReactionTask(
                        reactionType,
                        carProductDetailViewModel,
                        reactionId,
                        isAnswer,
                        answer?.id,
                        null
                    )

                    E_2.f(coroutineBuilder, coroutineDispatcher, action, 3)
                }
            }
            else -> {
                val myCarProductDetailFragment = target as MyProductDetailFragment
                val viewModel = myCarProductDetailFragment.viewModel

                val reactionId = review.id
                val reactionType = ReactionType.LIKE

                if (!viewModel.isReacting) {
                    viewModel.isReacting = true

                    val coroutineBuilder = a0_2.g(viewModel)
                    val coroutineDispatcher = null
                    val action = MyProductReviewReactionTask(reactionType, viewModel, reactionId, isAnswer, answer?.id, null)

                    E_2.f(coroutineBuilder, coroutineDispatcher, action, 3)
                }
            }
        }
    }

    override fun onAnswerDislike(review: Review, isAnswer: Boolean, answer: Review?) {
        when (kind) {
            11 -> {
                val carProductDetailFragment = target as CarProductDetailFragment
                val token = carProductDetailFragment.prefs.token
                if (token == null) {
                    y4_2.a(carProductDetailFragment.V(), 2131952510)
                    return
                }

                val reactionId = review.id
                val reactionType = ReactionType.DISLIKE

                val carProductDetailViewModel = carProductDetailFragment.viewModel
                // Same guard as the like path, so a like and a dislike cannot run at the same
                // time.
                if (!carProductDetailViewModel.isReacting) {
                    carProductDetailViewModel.isReacting = true

                    val coroutineBuilder = a0_2.g(carProductDetailViewModel)
                    val coroutineDispatcher = null
                    val action = CarReviewReactionTask(
                        reactionType,
                        carProductDetailViewModel,
                        reactionId,
                        isAnswer,
                        answer?.id,
                        null
                    )

                    E_2.f(coroutineBuilder, coroutineDispatcher, action, 3)
                }
            }
            else -> {
                val myCarProductDetailFragment = target as MyProductDetailFragment
                val viewModel = myCarProductDetailFragment.viewModel

                val reactionId = review.id
                val reactionType = ReactionType.DISLIKE

                if (!viewModel.isReacting) {
                    viewModel.isReacting = true

                    val coroutineBuilder = a0_2.g(viewModel)
                    val coroutineDispatcher = null
                    val action = MyProductReviewReactionTask(reactionType, viewModel, reactionId, isAnswer, answer?.id, null)

                    E_2.f(coroutineBuilder, coroutineDispatcher, action, 3)
                }
            }
        }
    }

    override fun k(
        typeface: Typeface
    ) {
        val textHelper = target as com.google.android.material.internal.e_2

        if (textHelper.o(typeface)) {
            textHelper.i(false)
        }
    }

    /**
     * Insets are stored only when the bar fits system windows, and otherwise null is stored.
     * Layout is requested only when the stored value changes; Objects.equals handles null on
     * either side. The original insets are returned unchanged, so this listener does not consume
     * them.
     */
    override fun p(
        v: View,
        insets: S0?
    ): S0? {
        val ba = target as AppBarLayout
        // Initialises the owning class of this constant.
        o0_2.a
        val r = if (ba.fitsSystemWindows) insets else null
        if (!Objects.equals(ba.z, r)) {
            ba.z = r
            // Drawing is enabled only when c0 exists and there is a positive top inset.
            ba.setWillNotDraw(!(ba.c0 != null && ba.topInset > 0))
            ba.requestLayout()
        }
        return insets
    }

    /**
     * Every bundle is forwarded under the same fixed origin and name.
     */
    override fun w(bundle: Bundle) {
        (target as h3.a_2).a("clx", "_ae", bundle)
    }
}
