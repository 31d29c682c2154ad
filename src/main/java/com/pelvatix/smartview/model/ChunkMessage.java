package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class describing a chunked message: its event, id and chunk count.
 */

public class ChunkMessage implements Parcelable {

    /**
     * A message without "chunk_count" leaves this at 0.
     */
    @SerializedName("chunk_count")
    private int mCount;

    @SerializedName("event")
    private String mEvent;

    @SerializedName("id")
    private long mId;

    /**
     * Reads event, id, count in the order writeToParcel writes them; change both together.
     */
    protected ChunkMessage(Parcel in) {
        mEvent = in.readString();
        mId = in.readLong();
        mCount = in.readInt();
    }

    /**
     * Total amount of pieces the chunk is composed by.
     * @return  Returns the chunk count.
     */
    public int getCount() {
        return mCount;
    }

    /**
     * @return the event name.
     */
    public String getEvent() {
        return mEvent;
    }

    /**
     * Id that identifies the chunk
     * @return the chunk identifier.
     */
    public long getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep in step with the Parcel constructor above; a mismatch shifts every later field.
        parcel.writeString(mEvent);
        parcel.writeLong(mId);
        parcel.writeInt(mCount);
    }

    /** @param mCount Total amount of pieces the chunk is composed by. */
    public ChunkMessage setCount(int mCount) {
        // Setters return this so a header can be built in one chain.
        this.mCount = mCount;
        return this;
    }

    /** @param mEvent The event name. */
    public ChunkMessage setEvent(String mEvent) {
        this.mEvent = mEvent;
        return this;
    }

    /** @param mId Id that identifies the chunk. */
    public ChunkMessage setId(long mId) {
        this.mId = mId;
        return this;
    }

    public static final Creator<ChunkMessage> CREATOR
            = new Creator<ChunkMessage>() {
        @Override
        public ChunkMessage createFromParcel(Parcel in) {
            return new ChunkMessage(in);
        }

        @Override
        public ChunkMessage[] newArray(int size) {
            return new ChunkMessage[size];
        }
    };

    public ChunkMessage() {
    }
}
