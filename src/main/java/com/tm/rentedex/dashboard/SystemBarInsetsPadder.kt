/*
 * Packs an integer amount with a mode and answers two callbacks. As a media3 listener event it
 * hands amount to a Player.Listener. As a window insets listener it writes amount plus a system
 * bar inset into one padding edge. Only the four-argument constructor sets the position infos, and
 * no field changes after construction.
 */
package com.tm.rentedex.dashboard

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * Modes 0 and 1 select the listener call. Window insets use 2, 3 and the default, so modes 0 and 1
 * pad the bottom.
 */
class SystemBarInsetsPadder : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {

    /**
     * Passed unchanged as the repeat mode or discontinuity reason in invoke, and added to the
     * inset in onApplyWindowInsets.
     */
    @JvmField
    val amount: Int
    // Selects which callback body runs
    @JvmField
    val mode: Int
    /**
     * Null unless the four-argument constructor ran, in which case invoke skips the three-argument
     * call.
     */
    private var oldPosition: Player.PositionInfo? = null
    private var newPosition: Player.PositionInfo? = null

    constructor(
        amount : Int,
        mode : Int
    ) {
        this.amount = amount
        this.mode = mode
    }

    // The amount and both position infos are kept; the event time is not used
    constructor(
        owner: AnalyticsListener.EventTime?,
        amount: Int,
        pendingTransition: Player.PositionInfo?,
        appliedTransition: Player.PositionInfo?
    ) {
        this.amount = amount
        this.mode = 1
        this.oldPosition = pendingTransition
        this.newPosition = appliedTransition
    }

    /**
     * Modes 2 and 3 also fall to the discontinuity branch here; the cast throws ClassCastException
     * for a listener that is not a Player.Listener.
     */
    override fun invoke(listener: Any) {
        when (mode) {
            // Mode 1, which the four-argument constructor always sets, reports amount as a
            // position discontinuity instead.
            0 -> (listener as Player.Listener).onRepeatModeChanged(amount)
            else -> {
                (listener as Player.Listener).onPositionDiscontinuity(
                    amount
                )
                // Read into locals so the null checks smart-cast them for the call below.
                val oldInfo = oldPosition
                val newInfo = newPosition
                if (oldInfo != null && newInfo != null) {
                    listener.onPositionDiscontinuity(oldInfo, newInfo, amount)
                }
            }
        }
    }

    /**
     * Every branch returns insets as received, so they are not consumed, and keeps the left and
     * right padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            2 ->{
                // Top padding is set from amount on each dispatch, not added to the current value.
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(
                    view.paddingLeft,
                    amount + statusBarInsets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                return insets

            }
            // Same top padding as mode 2: amount 8 with a 24-pixel status bar gives a top of 32.
            3 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(
                    view.paddingLeft,
                    amount + statusBarInsets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                return insets
            }
            else -> {
                // Bottom padding becomes amount plus the navigation bars' height, so 12 plus 48
                // gives 60.
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    amount + navInsets.bottom
                )
                return insets
            }
        }
    }
}
