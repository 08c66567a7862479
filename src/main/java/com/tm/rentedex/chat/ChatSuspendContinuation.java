/*
 * Keeps the suspended state of ChatRepository.loadMessages, and on resume stores the result and
 * calls that method again with itself.
 */
package com.tm.rentedex.chat;

public final class ChatSuspendContinuation extends V4.c_2 {
    Object savedArg;
    int label;
    Object result;
    final /* synthetic */ ChatRepository repository;

    public ChatSuspendContinuation(ChatRepository chatRepository, V4.c_2 baseContinuation) {
        super(baseContinuation);
        this.repository = chatRepository;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object objLoadMessages;
        this.result = obj;
        // Setting the top bit lets loadMessages recognise this object as its own resumed state.
        this.label |= Integer.MIN_VALUE;
        objLoadMessages = ChatRepository.loadMessages(this.repository, this);
        return objLoadMessages;
    }
}
