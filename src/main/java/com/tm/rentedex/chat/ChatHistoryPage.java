/*
 * Holds one page of chat messages plus two flags and gives it value semantics, so equality,
 * hashing and text form all depend on the list and both flags.
 */
package com.tm.rentedex.chat;

import java.util.ArrayList;

public final class ChatHistoryPage {

    public final ArrayList<ChatMessage> messages;
    public final boolean hasMore;
    public final boolean sessionDropped;

    public ChatHistoryPage(ArrayList<ChatMessage> messages, boolean hasMore, boolean sessionDropped) {
        this.messages = messages;
        this.hasMore = hasMore;
        this.sessionDropped = sessionDropped;
    }

    /**
     * Past the identity check, pages match only when their lists hold equal messages in the same
     * order and both flags agree.
     */
    @Override public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ChatHistoryPage && this.messages.equals(((ChatHistoryPage) obj).messages) && this.hasMore == ((ChatHistoryPage) obj).hasMore && this.sessionDropped == ((ChatHistoryPage) obj).sessionDropped;
        }
        return true;
    }

    @Override public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, combined by the
        // usual multiply-by-31 scheme; messages must not be null here or in equals.
        return (this.messages.hashCode() * 31 + (this.hasMore ? 1231 : 1237)) * 31 + (this.sessionDropped ? 1231 : 1237);
    }

    /**
     * An empty page with sessionDropped set prints as ChatHistoryPage(messages=[], hasMore=false,
     * sessionDropped=true).
     */
    @Override public String toString() {
        StringBuilder sb2 = new StringBuilder("ChatHistoryPage(messages=");
        sb2.append(this.messages);
        sb2.append(", hasMore=");
        sb2.append(this.hasMore);
        sb2.append(", sessionDropped=");
        sb2.append(this.sessionDropped);
        sb2.append(")");
        return sb2.toString();
    }
}
