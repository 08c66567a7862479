package com.tm.rentedex.chat;

import com.canhub.cropper.x_2;
import com.tm.rentedex.ad.ActivityCallbackDispatcher;
import com.tm.rentedex.businessAccount.GalleryCallback;
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener;

import app.json.serializers.SwitchLambda;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

/**
 * Handles lifecycle events of one STOMP client, tagged with the generation current at creation;
 * events from superseded clients are dropped.
 */
public final class StompLifecycleHandler implements Function1 {
    public final int expectedGeneration;
    public final StompConnection chat;
    public final StompClient client;
    public final x_2 cropper;
    public final ChatCallback onOpen;
    public final ChatCallback onClose;

    public StompLifecycleHandler(int expectedGeneration,StompConnection chat,StompClient client, x_2 cropper, ChatCallback onOpen, ChatCallback onClose) {
        this.expectedGeneration = expectedGeneration;
        this.chat = chat;
        this.client = client;
        this.cropper = cropper;
        this.onOpen = onOpen;
        this.onClose = onClose;
    }
    @Override
    public Object invoke(Object lifecycle){
        LifecycleEvent event = (LifecycleEvent) lifecycle;
        // Generation no longer matches, this callback is for a stale client.
        if (expectedGeneration != chat.generation) {
            return Unit.INSTANCE;
        }
        LifecycleEvent.Type type = event.getType();
        // A null type and any type other than OPENED or CLOSED, such as errors, fall through with
        // no action.
        if (type != null) {
            if (type == LifecycleEvent.Type.OPENED) {
                if (expectedGeneration == chat.generation) {
                    C4.d_2 compositeDisposable = chat.subscriptions;
                    // Subscribes to the customer queue only after OPENED. The subscription is
                    // added to chat.subscriptions, so it lives with that container.
                    v4.j_2 topic = client.topic("/user/queue/customer");
                    w4.e_2 scheduler = w4.b_2.a;
                    Objects.requireNonNull(scheduler, "scheduler == null");
                    int bufferSize = v4.j_2.c;
                    D4.c_2.b(bufferSize, "bufferSize");
                    // Delivers topic messages on the given scheduler, using the shared default
                    // buffer size.
                    v4.j_2 flowableObserveOn = new io.reactivex.internal.operators.flowable.m_2(topic, scheduler, bufferSize);
                    // The message callback gets the same generation, so it can also tell a stale
                    // client's messages apart.
                    GalleryCallback galleryCallback = new GalleryCallback(chat, expectedGeneration, cropper, 3);

                    ActivityCallbackDispatcher activityCallbackDispatcher = new ActivityCallbackDispatcher(7, galleryCallback);
                    SwitchLambda switchLambda = new SwitchLambda(11);
                    InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(11, switchLambda);

                    io.reactivex.internal.subscribers.b_2 subscriber = new io.reactivex.internal.subscribers.b_2(activityCallbackDispatcher, insetsPaddingListener);
                    flowableObserveOn.d(subscriber);
                    compositeDisposable.b(subscriber);

                }
                // Connection established, notify the listener.
                onOpen.invoke();
            } else if (type == LifecycleEvent.Type.CLOSED) {
                // Connection closed, notify the listener.
                onClose.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
