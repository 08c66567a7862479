package com.tm.rentedex.chat;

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
    public C4.d_2 subscriptions;

    // STOMP client generation; callbacks of older clients compare against it.
    public int generation;

    public Object state;

    /**
     * Exceptions thrown while starting the disconnect are ignored; completion and errors go to the
     * listeners given to the observer.
     */
    public static void disconnect(StompClient client) {
        try {
            v4.a_2 disconnect = client.disconnectCompletable();
            InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(10);
            SwitchLambda switchLambda = new SwitchLambda(12);
            InsetsPaddingListener disconnectInsetsListener = new InsetsPaddingListener(12, switchLambda);
            disconnect.a(new io.reactivex.internal.observers.c_2(disconnectInsetsListener, insetsPaddingListener));
        } catch (Exception ignored) {

        }
    }
}
