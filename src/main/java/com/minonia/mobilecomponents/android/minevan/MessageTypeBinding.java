/*
 * Groups, for one message type, the MessageStore that handles its messages, the MessageStateStore
 * that tracks their id pairs, and the providers of its minimum and maximum limits. MineVanFactory
 * receives these as a map keyed by MessageType.
 */
package com.minonia.mobilecomponents.android.minevan;

import javax.inject.Provider;

public final class MessageTypeBinding {

    private final MessageStore handler;
    private final MessageStateStore store;

    /**
     * Kept as providers, so each read asks again instead of using a value fixed at construction.
     */
    private final Provider<Integer> minLimit;
    private final Provider<Integer> maxLimit;

    public MessageTypeBinding(MessageStore messageStore, MessageStateStore messageStateStore, Provider<Integer> minLimit, Provider<Integer> maxLimit) {
        this.handler = messageStore;
        this.store = messageStateStore;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }

    public final MessageStore getHandler() {
        return this.handler;
    }

    public final Provider<Integer> getMinLimit() {
        return this.minLimit;
    }

    public final Provider<Integer> getMaxLimit() {
        return this.maxLimit;
    }

    public final MessageStateStore getStore() {
        return this.store;
    }
}
