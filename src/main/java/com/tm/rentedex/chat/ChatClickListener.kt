package com.tm.rentedex.chat

import android.view.View
import android.widget.EditText
import app.json.serializers.ProviderFunction
import app.json.serializers.SwitchLambda
import com.google.android.gms.internal.mlkit_code_scanner.J_2
import com.google.android.gms.internal.mlkit_code_scanner.z_2
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.ActionRunner

/**
 * The action code picks the behaviour: 0 closes the screen, 1 reloads from offset 0, and any other
 * value sends the typed text.
 */
class ChatClickListener(
    private val action: Int,
    private val activity: ChatActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = activity
        when (action) {
            0 -> activity.finish()
            1 -> activity.fetchMessages(offset = 0)
            else -> {
                val text = (activity.binding.y as EditText).text?.toString().orEmpty()
                // Blank or whitespace-only input sends nothing, but non-blank text is sent
                // untrimmed.
                if (text.trim().isEmpty()) return
                val onSuccess = ActionRunner(activity, 2, text)
                val catchError = (ProviderFunction(12))
                // When the socket client is null, the click does nothing.
                activity.socketManager.client?.let { stompClient ->
                    val subscriptions = activity.socketManager.subscriptions
                    val sending = stompClient.send("/app/customer", text)
                    val scheduler = J4.g_2.b
                    D4.c_2.a(scheduler, "scheduler is null")
                    val scheduled = io.reactivex.internal.operators.completable.i_2(sending, scheduler, 1)
                    val otherScheduler = J4.g_2.a
                    D4.c_2.a(otherScheduler, "scheduler is null")
                    val rescheduled = io.reactivex.internal.operators.completable.i_2(scheduled, otherScheduler, 0)
                    val mainScheduler = w4.b_2.a ?: throw NullPointerException("scheduler == null")
                    val onComplete = ActivityCallbackDispatcher(10, onSuccess)
                    val onError = ActivityCallbackDispatcher(11, SwitchLambda(catchError))
                    val observer = io.reactivex.internal.observers.c_2(onError, onComplete)
                    // A NullPointerException passes through unchanged. Any other throwable is
                    // rethrown inside a NullPointerException, with the original as its cause.
                    try {
                        // Deliver the result on the main scheduler.
                        rescheduled.a(io.reactivex.internal.operators.completable.f_2(observer, mainScheduler))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        J_2.c(e)
                        z_2.g(e)
                        val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                        wrapped.initCause(e)
                        throw wrapped
                    }
                    // The observer is registered only after the subscribe call returns without
                    // throwing.
                    subscriptions.b(observer)
                }
            }
        }
    }
}
