package androidx.media3.exoplayer

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.I0_2
import androidx.media3.common.L0_2
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.b_2
import androidx.media3.exoplayer.analytics.c_2
import com.tm.rentedex.MainActivity

/**
 * Modes 0 and 1 select the listener call. Window insets use 2, 3 and the default, so modes 0 and 1
 * pad the bottom.
 */
class B_2 : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {

    @JvmField
    val amount: Int
    // Selects which callback body runs
    @JvmField
    val mode: Int

    constructor(
        amount : Int,
        mode : Int
    ) {
        this.amount = amount
        this.mode = mode
    }

    // Only the amount is kept; the other arguments are not used
    constructor(
        owner: c_2?,
        amount: Int,
        pendingTransition: L0_2?,
        appliedTransition: L0_2?
    ) {
        this.amount = amount
        this.mode = 1
    }

    override fun invoke(listener: Any) {
        when (mode) {
            // Mode 1, which the four-argument constructor always sets, sends amount to b_2.d
            // instead.
            0 -> (listener as I0_2.d_2).D(amount)
            else -> {
                (listener as b_2).d(
                    amount
                )
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            2 ->{
                val ACTIVITY = MainActivity.instance
                // Mask 1 is the status bars. Top padding is set from amount on each dispatch, not
                // added to the current value.
                val navInsets = insets.getInsets(1)
                view.setPadding(
                    view.paddingLeft,
                    amount + navInsets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                return insets

            }
            3 -> {
                val navInsets = insets.getInsets(1)
                view.setPadding(
                    view.paddingLeft,
                    amount + navInsets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                return insets
            }
            else -> {
                // Mask 2 is the navigation bars. Bottom padding becomes amount plus their height,
                // so 12 plus 48 gives 60.
                val navInsets = insets.getInsets(2)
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
