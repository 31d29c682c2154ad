package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class with a message body.
 */

public class ChunkPartMessage implements Parcelable {

    @SerializedName("event")
    private String mEvent;

    @SerializedName("id")
    private long mId;

    /**
     * A missing "chunk_index" reads as 0, the same as an explicit index of 0.
     */
    @SerializedName("chunk_index")
    private int mIndex;

    @SerializedName("message")
    private String mMessage;

    /**
     * Reads event, id, index, message in the order writeToParcel writes them; change both
     * together.
     */
    protected ChunkPartMessage(Parcel in) {
        mEvent = in.readString();
        mId = in.readLong();
        mIndex = in.readInt();
        mMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same field order as the Parcel constructor; adding a field means adding it to both at
        // the same position.
        parcel.writeString(mEvent);
        parcel.writeLong(mId);
        parcel.writeInt(mIndex);
        parcel.writeString(mMessage);

    }

    /**
     * @return the event name
     */
    public String getEvent() {
        return mEvent;
    }

    /**
     * @return id that identifies the chunk
     */
    public long getId() {
        return mId;
    }

    /**
     * Returns chunk index that identifies the part of the chunk
     * @return the chunk part index that this chunk sequence belongs to.
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * @return this message.
     */
    public String getMessage() {
        return mMessage;
    }

    /** @param mEvent The event name */
    public ChunkPartMessage setEvent(String mEvent) {
        this.mEvent = mEvent;
        return this;
    }

    /** @param mId Id that identifies the chunk */
    public ChunkPartMessage setId(long mId) {
        // Setters return this, e.g. new ChunkPartMessage().setId(7).setIndex(0).setMessage(text).
        this.mId = mId;
        return this;
    }

    /** @param mIndex Chunk index that identifies the part of the chunk */
    public ChunkPartMessage setIndex(int mIndex) {
        this.mIndex = mIndex;
        return this;
    }

    /** @param mMessage The actual message that was previously chunked */
    public ChunkPartMessage setMessage(String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    public static final Creator<ChunkPartMessage> CREATOR
            = new Creator<ChunkPartMessage>() {
        @Override
        public ChunkPartMessage createFromParcel(Parcel in) {
            return new ChunkPartMessage(in);
        }

        @Override
        public ChunkPartMessage[] newArray(int size) {
            return new ChunkPartMessage[size];
        }
    };

    public ChunkPartMessage() {
    }
}
