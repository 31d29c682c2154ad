/*
 * Pairs the client id and server id of one message, plus an optional ContentValues bag that stays
 * null until setContentValues is called.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.ContentValues;

public final class MessageState {

    private String clientId;
    /**
     * MessageStateStoreImpl's add and addAll never read this; they build their own ContentValues.
     */
    private ContentValues contentValues;
    private String serverId;

    public MessageState(String clientId, String serverId) {
        this.clientId = clientId;
        this.serverId = serverId;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final ContentValues getContentValues() {
        return this.contentValues;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final void setContentValues(ContentValues contentValues) {
        this.contentValues = contentValues;
    }
}
