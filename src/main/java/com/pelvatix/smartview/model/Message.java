package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelvatix.smartview.event.MediaEvent;

import java.util.ArrayList;

import app.event.ErrorCode;

/**
 * Class that maps a message with its event, media, parameters and slides.
 */

public class Message implements Parcelable {

    @SerializedName("event")
    private String mEvent;

    @SerializedName("media")
    private MediaDescription mMediaDescription;

    @SerializedName("parameters")
    private RequestParameters mRequestParameters;

    @SerializedName("error")
    private ErrorCode mError;

    @SerializedName("media_event")
    private MediaEvent mMediaEvent;

    @SerializedName("message")
    private String mMessage;

    /**
     * Boxed, so a missing "value" stays null after Gson parsing.
     */
    @SerializedName("value")
    private Integer mValue;

    @SerializedName("animation_duration")
    private Integer mAnimationDuration;

    @SerializedName("slide_duration")
    private Integer mSlideDuration;

    @SerializedName("type")
    private String mType;

    @SerializedName("slides")
    private ArrayList<MediaDescription> mSlides;

    /**
     * A missing "is_repeated" reads as false.
     */
    @SerializedName("is_repeated")
    private boolean mIsRepeated;

    /**
     * Fields are read one by one in the order writeToParcel writes them; each nested Parcelable
     * uses its own class loader.
     */
    protected Message(Parcel in) {
        mEvent = in.readString();
        mMediaDescription = in.readParcelable(MediaDescription.class.getClassLoader());
        mRequestParameters = in.readParcelable(RequestParameters.class.getClassLoader());
        // writeParcelable needs ErrorCode to be Parcelable; a null written there reads back as
        // null.
        mError = in.readParcelable(ErrorCode.class.getClassLoader());
        mMediaEvent = in.readParcelable(MediaEvent.class.getClassLoader());
        mMessage = in.readString();
        mValue = (Integer) in.readValue(Integer.class.getClassLoader());
        mAnimationDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        mSlideDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        mType = in.readString();
        mSlides = new ArrayList<>();
        // Slides come back as an ArrayList of MediaDescription; a null list written reads back as
        // null.
        mSlides = in.readArrayList(MediaDescription.class.getClassLoader());
        // Stored as 1 for true and 0 for false.
        mIsRepeated = in.readInt() == 1;
    }

    public MediaDescription getMediaDescription() {
        // Created on first access and kept, so this never returns null, and the empty description
        // is parceled and serialized from then on.
        if(mMediaDescription == null) {
            mMediaDescription = new MediaDescription();
        }

        return mMediaDescription;
    }

    public RequestParameters getRequestParameters() {
        // Same lazy creation as getMediaDescription; never returns null after this call.
        if(mRequestParameters == null) {
            mRequestParameters = new RequestParameters();
        }

        return mRequestParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEvent);
        dest.writeParcelable(mMediaDescription, flags);
        dest.writeParcelable(mRequestParameters, flags);
        dest.writeParcelable(mError, flags);
        dest.writeParcelable(mMediaEvent, flags);
        dest.writeString(mMessage);
        dest.writeValue(mValue);
        dest.writeValue(mAnimationDuration);
        dest.writeValue(mSlideDuration);
        dest.writeString(mType);
        // writeList writes each slide through writeValue as a Parcelable.
        dest.writeList(mSlides);
        dest.writeInt(this.mIsRepeated ? 1 : 0);
    }

    /**
     * Optional animation duration
     * @return the animation duration
     */
    public Integer getAnimationDuration() {
        return mAnimationDuration;
    }

    /**
     * Optional error
     * @return an ErrorCode
     */
    public ErrorCode getError() {
        return mError;
    }

    /**
     * @return the event of the message.
     */
    public String getEvent() {
        return mEvent;
    }

    /** @return the media specific event. */
    public MediaEvent getMediaEvent() {
        return mMediaEvent;
    }

    /** @return the message text. */
    public String getMessage() {
        return mMessage;
    }

    /** @return the slide duration */
    public Integer getSlideDuration() {
        return mSlideDuration;
    }

    /**
     * @return slides data
     */
    public ArrayList<MediaDescription> getSlides() {
        // Returns the live list, so changes to it show up in this message; null when slides were
        // never set.
        return mSlides;
    }

    /**
     * @return Slideshow type.
     */
    public String getType() {
        return mType;
    }

    /** @return the content value. */
    public Integer getValue() {
        return mValue;
    }

    /**
     * @return if this message request repeated slides
     */
    public boolean isRepeated() {
        return mIsRepeated;
    }

    /**
     * Optional animation duration
     *
     * @param milliseconds Playback animation duration
     */
    public Message setAnimationDuration(Integer milliseconds) {
        mAnimationDuration = milliseconds;
        return this;
    }

    /**
     * Optional error
     *
     * @param errorCode Error code
     */
    public Message setError(ErrorCode errorCode) {
        mError = errorCode;
        return this;
    }

    /** @param value the event of this message. */
    public Message setEvent(String value) {
        mEvent = value;
        return this;
    }

    /** @param value the media specific event. */
    public Message setMediaEvent(MediaEvent value) {
        mMediaEvent = value;
        return this;
    }

    /** @param value the message text. */
    public Message setMessage(String value) {
        mMessage = value;
        return this;
    }

    public Message setMediaDescription(MediaDescription mediaDescription) {
        mMediaDescription = mediaDescription;
        return this;
    }

    /**
     * If this message should repeat the composition after completion
     * @param value boolean value
     */
    public Message setRepeated(boolean value) {
        this.mIsRepeated = value;
        return this;
    }

    public Message setRequestParameters(RequestParameters requestParameters) {
        this.mRequestParameters = requestParameters;
        return this;
    }

    /**
     * Slide duration
     * @param seconds slide duration
     */
    public Message setSlideDuration(Integer seconds) {
        this.mSlideDuration = seconds;
        return this;
    }

    /** @param slides the slides data */
    public Message setSlides(ArrayList<MediaDescription> slides) {
        // Keeps the caller's list without copying it.
        this.mSlides = slides;
        return this;
    }

    /**
     * Slide animation transition effect type
     * @param type Animation type
     */
    public Message setType(String type) {
        this.mType = type;
        return this;
    }

    /** @param value the content value. */
    public Message setValue(Integer value) {
        mValue = value;
        return this;
    }

    public static final Creator<Message> CREATOR
            = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public Message() {
    }
}
