package com.tm.rentedex.chat

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.tm.rentedex.businessAccount.BusinessAccountState

import kotlinx.coroutines.launch

/**
 * Shared no-argument callback; [kind] selects the action:
 * 0 = the socket connection failed: retry after 2 s if this attempt is still current.
 * 1 = the socket connected: hide the connecting banner and load the latest messages.
 * Any other value checks whether the selection of a [BusinessAccountState] equals [generation].
 */
class ChatCallback(private val target: Any, private val generation: Int, private val kind: Int) : () -> Any {

    /**
     * Builds the connected callback (kind 1). Note that the argument order differs from the
     * primary constructor.
     */
    constructor(generation: Int, activity: ChatActivity) : this(activity, generation, 1)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = target as ChatActivity
            // Checked when the failure arrives and again after the delay, because a newer attempt
            // or onDestroy may have happened in between.
            if (!activity.destroyed && generation == activity.connectionGeneration) {
                (activity.binding.chatConnecting as LinearLayout).visibility = View.VISIBLE
                activity.handler.postDelayed(
                    {
                        if (!activity.destroyed && generation == activity.connectionGeneration) {
                            activity.connectSocket()
                        }
                    },
                    2000L
                )
            }
            Unit
        }

        1 -> {
            val activity = target as ChatActivity
            // On connect, the latest page is merged rather than replacing the list, filling any
            // gap from while offline without duplicating rows.
            if (generation == activity.connectionGeneration && !activity.destroyed) {
                (activity.binding.chatConnecting as LinearLayout).visibility = View.GONE
                activity.lifecycleScope.launch {
                    activity.refreshMessages()
                }
            }
            Unit
        }

        else -> {
            val selected = (target as BusinessAccountState).selectedIndex
            // A null selection never matches.
            selected != null && selected == generation
        }
    }
}
