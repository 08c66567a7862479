/*
 * Handles STOMP lifecycle events for one client generation and drops any event once the connection
 * has moved on to a newer client. On OPENED it subscribes to the customer queue, delivers messages
 * on the Android main thread and puts the subscription in the connection's shared
 * CompositeDisposable, then calls onOpen. On CLOSED it calls onClose, and every other event type
 * is ignored.
 */
package com.tm.rentedex.chat;

import com.tm.rentedex.ad.ActivityCallbackDispatcher;
import com.tm.rentedex.businessAccount.GalleryCallback;
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener;

import app.json.serializers.SwitchLambda;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public final class StompLifecycleHandler implements Function1 {
    /**
     * This is the generation of the client this handler was made for, and it is checked against
     * chat.generation on every event.
     */
    public final int expectedGeneration;
    public final StompConnection chat;
    public final StompClient client;
    public final Function1 cropper;
    public final ChatCallback onOpen;
    public final ChatCallback onClose;

    public StompLifecycleHandler(int expectedGeneration,StompConnection chat,StompClient client, Function1 cropper, ChatCallback onOpen, ChatCallback onClose) {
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
        if (type != null) {
            if (type == LifecycleEvent.Type.OPENED) {
                if (expectedGeneration == chat.generation) {
                    CompositeDisposable compositeDisposable = chat.subscriptions;
                    Flowable<StompMessage> topic = client.topic("/user/queue/customer");
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Objects.requireNonNull(scheduler, "scheduler == null");
                    int bufferSize = Flowable.bufferSize();
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    // With delayError false, an error can overtake messages still waiting in the
                    // buffer; bufferSize is Flowable's default prefetch, and it is checked to be
                    // positive.
                    Flowable<StompMessage> flowableObserveOn = topic.observeOn(scheduler, false, bufferSize);
                    // The message callback is given the connection, the expected generation and
                    // cropper.
                    GalleryCallback galleryCallback = new GalleryCallback(chat, expectedGeneration, cropper, 3);

                    ActivityCallbackDispatcher activityCallbackDispatcher = new ActivityCallbackDispatcher(7, galleryCallback);
                    SwitchLambda switchLambda = new SwitchLambda(11);
                    InsetsPaddingListener insetsPaddingListener = new InsetsPaddingListener(11, switchLambda);

                    // RequestMax asks for an unbounded number of messages, completion does
                    // nothing, and errors go to the second consumer.
                    LambdaSubscriber<Object> subscriber = new LambdaSubscriber<>(activityCallbackDispatcher, insetsPaddingListener, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
                    flowableObserveOn.subscribe(subscriber);
                    // Because the subscription is in the shared container, disposing or clearing
                    // that container cancels this topic stream.
                    compositeDisposable.add(subscriber);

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
