/*
 * One client is kept per StompConnection, with a generation number that both connect and
 * disconnect raise so that callbacks of a replaced socket can be told apart. connect always tears
 * down first, and it stores the new client and its subscriptions before connecting. send adds to
 * those subscriptions, so a later disconnect disposes of sends still pending.
 */
package com.tm.rentedex.chat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.dto.StompHeader

/**
 * Drops the current client and opens a new STOMP socket to [url] with [headers]. Lifecycle events
 * go to a [StompLifecycleHandler] of the new generation, which subscribes to the customer queue
 * (messages to [onMessage]) once the socket opens and calls [onConnected] or, when it closes,
 * [onConnectFailed]. A socket that cannot even be set up counts as a failed connection.
 */
fun StompConnection.connect(
    url: String,
    headers: Map<String, String>,
    onConnected: ChatCallback,
    onConnectFailed: ChatCallback,
    onMessage: (String) -> Unit,
) {
    disconnect()
    // disconnect has just raised the number too: from 3 it goes to 4 there and to 5 here, and the
    // error callback below acts only while generation is still 5.
    val current = ++generation
    val disposables = CompositeDisposable()
    subscriptions = disposables
    try {
        val stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, url)
        client = stompClient
        val handler = StompLifecycleHandler(current, this, stompClient, onMessage, onConnected, onConnectFailed)
        disposables.add(
            stompClient.lifecycle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler.invoke(it) }, { if (current == generation) onConnectFailed.invoke() })
        )
        stompClient.connect(headers.map { StompHeader(it.key, it.value) })
    } catch (e: Exception) {
        onConnectFailed.invoke()
    }
}

/** Sends [text] to the support queue; a failed send is dropped, as the socket reconnects. */
fun StompConnection.send(text: String) {
    val stompClient = client ?: return
    subscriptions?.add(
        stompClient.send("/app/customer", text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    )
}

/** Ends the current client and its subscriptions; callbacks of the old generation are ignored. */
fun StompConnection.disconnect() {
    // Raised before anything is shut down, so callbacks that arrive during the teardown already
    // belong to an old generation.
    generation++
    subscriptions?.dispose()
    subscriptions = null
    client?.let { StompConnection.disconnect(it) }
    client = null
}
