package com.tm.rentedex.chat;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import ua.naiksoftware.stomp.StompClient;

import app.json.serializers.SwitchLambda;

import com.tm.rentedex.carProduct.trim.InsetsPaddingListener;

/**
 * Holds the current STOMP client, its subscriptions and a generation counter that lifecycle
 * handlers compare against to spot stale clients.
 */
public final class StompConnection {
    // STOMP client.
    public StompClient client;

    // Active subscriptions.
    public CompositeDisposable subscriptions;

    // STOMP client generation; callbacks of older clients compare against it.
    public int generation;

    public Object state;

    /**
     * Exceptions thrown while starting the disconnect are ignored; completion and errors go to the
     * listeners given to the observer.
     */
    public static void disconnect(StompClient client) {
        try {
            Completable disconnect = client.disconnectCompletable();
            InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(10);
            SwitchLambda switchLambda = new SwitchLambda(12);
            InsetsPaddingListener disconnectInsetsListener = new InsetsPaddingListener(12, switchLambda);
            disconnect.subscribe(new CallbackCompletableObserver(disconnectInsetsListener, insetsPaddingListener));
        } catch (Exception ignored) {

        }
    }

    /** The generation of the current client, under the name the message callbacks read. */
    public int getConnectionId() {
        return generation;
    }
}
