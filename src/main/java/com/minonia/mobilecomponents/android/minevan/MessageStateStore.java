/*
 * Contract for storing and looking up the client and server id pairs of messages, by single row,
 * in bulk or filtered.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import app.pairs.Message;

import java.util.ArrayList;
import java.util.List;

public interface MessageStateStore {

    void addWithExtraInfo(MessageState messageState, Message message2) throws MessageException;

    void clear();

    MessageState findByClientId(String clientId);

    MessageState findByServerId(String serverId, MessageType.Subtype subtype);

    void remove(MessageState messageState);

    void close();

    /**
     * MessageStateStoreImpl appends this string after "client_id NOT IN ", so it must already be a
     * parenthesised SQL list; null or empty lists every row.
     */
    List<MessageState> listExcluding(String query);

    Cursor queryClientIds(int limit, MessageType.Subtype subtype);

    void addAll(ArrayList<MessageState> states);

    boolean add(MessageState messageState);

}
