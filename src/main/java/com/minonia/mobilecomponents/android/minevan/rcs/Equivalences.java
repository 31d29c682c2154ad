package com.minonia.mobilecomponents.android.minevan.rcs;

import com.minonia.mobilecomponents.android.minevan.MessageStore;
import com.minonia.mobilecomponents.android.minevan.MessageType;
import com.minonia.mobilecomponents.android.minevan.MessageTypeBinding;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;

import java.util.Map;

import javax.inject.Provider;

/**
 * Finds, for an RCS subtype, the store of the message type it is equivalent to (SMS for chat
 * messages, MMS for file transfers): the store that writes an RCS message in that type's form.
 * The stores are looked up in the message type bindings each time, through a provider, because
 * the RCS store that holds this object is itself one of those bindings.
 */
public final class Equivalences {

    private final Provider<Map<MessageType, MessageTypeBinding>> bindings;

    public Equivalences(final Provider<Map<MessageType, MessageTypeBinding>> bindings) {
        this.bindings = bindings;
    }

    /**
     * Fails when no store is bound for the subtype's equivalent type.
     */
    public MessageStore getStore(final MessageType.Subtype subtype) throws MessageException {
        final MessageType equivalentType = subtype.getEquivalentMessageType();
        final MessageTypeBinding binding = bindings.get().get(equivalentType);
        if (binding == null || binding.getHandler() == null) {
            throw new MessageException("No store is bound for " + equivalentType + ", the equivalent of " + subtype);
        }
        return binding.getHandler();
    }
}
