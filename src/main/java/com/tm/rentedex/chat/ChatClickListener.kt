/*
 * Handles one click by its action code: 0 closes the chat screen, 1 reloads history from offset 0,
 * and any other code sends the typed text through the activity's socket client. Sending wires
 * completion and error callbacks around the send and keeps the resulting subscription in the
 * activity's subscriptions.
 */
package com.tm.rentedex.chat

import android.view.View
import android.widget.EditText
import app.json.serializers.ProviderFunction
import app.json.serializers.SwitchLambda
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.ActionRunner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChatClickListener(
    private val action: Int,
    private val activity: ChatActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = activity
        when (action) {
            0 -> activity.finish()
            1 -> activity.fetchMessages(0)
            else -> {
                val text = (activity.binding.chatInput as EditText).text?.toString().orEmpty()
                // Blank or whitespace-only input, such as "  ", sends nothing.
                if (text.trim().isEmpty()) return
                val onSuccess = ActionRunner(activity, 2, text)
                val catchError = (ProviderFunction(12))
                // With no socket client, the text is dropped without any callback.
                activity.socketManager.client?.let { stompClient ->
                    val subscriptions = activity.socketManager.subscriptions
                    val sending = stompClient.send("/app/customer", text)
                    // On completion, control passes to ActionRunner with the text. On error, it
                    // passes to the ProviderFunction wrapped in SwitchLambda.
                    val onComplete = ActivityCallbackDispatcher(10, onSuccess)
                    val onError = ActivityCallbackDispatcher(11, SwitchLambda(catchError))
                    // Sent on the io scheduler; the result is delivered on the main thread.
                    val observer = sending.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onComplete, onError)
                    // If subscriptions is null, the send still runs but its subscription is not
                    // kept.
                    subscriptions?.add(observer)
                }
            }
        }
    }
}
