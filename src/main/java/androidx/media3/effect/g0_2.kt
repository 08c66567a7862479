/*
 * Lets one object serve as several different framework callbacks: a dispatcher factory, a click
 * command, a listener-set event, a task-completion listener and a window-insets listener. Each
 * instance holds a target, an int value and a mode code, all set once in the constructor. invoke
 * and onApplyWindowInsets choose their branch by mode, while create, onClick and onComplete ignore
 * it. Each callback casts target to the type it needs, so an instance only works for callbacks
 * that match the target it was built with, and a mismatch throws ClassCastException when the
 * callback runs.
 */
package androidx.media3.effect

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.I0_2
import androidx.media3.common.s0_2
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.p0_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.tm.rentedex.MainActivity
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.payment.PaymentsActivity
import com.tm.rentedex.settings.SettingsActivity
import commands.ViewCommand
import events.EventCallback
import io.realm.kotlin.internal.util.CoroutineDispatcherFactory
import io.realm.kotlin.internal.util.DispatcherHolder
import kotlin.math.max

class g0_2 : ViewCommand, ListenerSet.Event<Any>, EventCallback, OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>, CoroutineDispatcherFactory {
    // Selects which callback body runs
    @JvmField
    val mode: Int
    /**
     * Its meaning depends on the callback: a token compared with pendingTab in onComplete, a base
     * padding in onApplyWindowInsets, and an argument passed straight on in create, onClick and
     * invoke.
     */
    @JvmField
    val value: Int
    /**
     * Every cast of target is to a non-null type, so a null target throws in whichever callback
     * runs.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, value: Int, mode: Int) {
        this.target = target
        this.value = value
        this.mode = mode
    }

    /**
     * Fixes mode at 8, which matches no when branch here, so invoke and onApplyWindowInsets would
     * take their else branches; create casts target to String, the type this constructor accepts.
     */
    constructor(value: Int, target: String?): this(target, value, 8)


    override fun create(): DispatcherHolder {
        val userId = target as String
        return CoroutineDispatcherFactory.a(value, userId)
    }

    override fun onClick(v: View?): Boolean {
        (target as SideSheetBehavior<*>).w(value)
        return true
    }

    override fun invoke(listener: Any) {
        when (mode) {
            1 -> {
                val effect = target as p0_2
                (listener as I0_2.d_2).r(effect.a, value)
            }
            else -> {
                (listener as I0_2.d_2).N(target as s0_2, value)
            }
        }
    }

    /**
     * Ignores mode, and a completion whose value no longer equals the activity's pendingTab is
     * dropped.
     */
    override fun onComplete(task: Task<Any?>) {
        val tab = SettingsActivity.DEFAULT_TAB
        val activity = target as SettingsActivity
        // Reset before every early return, so even a stale or dropped completion clears it.
        activity.hideOnPause = false
        if (value != activity.pendingTab) return
        if (activity.isDestroyed) return

        // If the activity was hidden by pause, the pending callback is cleared but the store is
        // not opened.
        if (activity.hiddenByPause) {
            activity.clearPendingCallback()
            return
        }

        activity.clearPendingCallback()
        // Bumping pendingTab makes any other completion holding the same token fail the check
        // above, so the store opens at most once per token.
        activity.pendingTab++
        activity.openPlayStore()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val extra = value
        val activity = target
        when (mode) {
            4 -> {
                val ACTIVITY = MainActivity.instance
                val navInsets = insets.getInsets(1)
                val paddedView = activity as View

                // Top padding is rebuilt from value each time rather than added to the current
                // padding, so repeated inset dispatches do not stack; for example, value 16 with a
                // top inset of 24 gives 40.
                paddedView.setPadding(
                    paddedView.paddingLeft,
                    extra + navInsets.top,
                    paddedView.paddingRight,
                    paddedView.paddingBottom
                )
            }
            5 -> {
                val MODE_INITIAL = ChatActivity.MODE_INITIAL
                val barInsets = insets.getInsets(7)
                val imeInsets = insets.getInsets(8)
                val ACTIVITY = activity as ChatActivity
                val binding = ACTIVITY.binding
                // Reassigning layoutParams after changing the height makes the spacer request a
                // new layout at the new size.
                val params = (binding.statusBarSpace as View).layoutParams
                params.height = barInsets.top
                (binding.statusBarSpace as View).layoutParams = params
                val inputContainer = binding.chatBottomBar as LinearLayout
                // The larger of the two bottom insets wins, plus value: for example, bottoms of 48
                // and 300 with value 8 give 308, so the bar follows whichever inset is taller.
                inputContainer.setPadding(
                    inputContainer.paddingLeft,
                    inputContainer.paddingTop,
                    inputContainer.paddingRight,
                    max(barInsets.bottom, imeInsets.bottom) + extra
                )
            }
            else -> {
                val defaultCode = PaymentsActivity.defaultCode
                val ACTIVITY = activity as PaymentsActivity
                val systemInsets = insets.getInsets(7)
                val binding = ACTIVITY.binding
                val params = (binding.topSpacer as View).layoutParams
                params.height = systemInsets.top
                (binding.topSpacer as View).layoutParams = params
                // Value acts as a base margin on every side of the list; left, right and bottom
                // add the matching inset, but top does not, because the spacer above already takes
                // the top inset.
                val left = extra + systemInsets.left
                (binding.recyclerView as RecyclerView).setPadding(
                    left,
                    extra,
                    extra + systemInsets.right,
                    extra + systemInsets.bottom
                )
            }
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets

    }
}
