package com.pelvatix.smartview.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Media event with a name, an optional uri and a parameter value.
 */

public final class MediaEvent implements Parcelable {

    /**
     * Class with possible animation types.
     */

    public enum AnimationType {
        FADE,
        ZOOM_CENTER,
        ZOOM_CORNER,
        ROTATION,
        MOSAIC
    }

    /**
     * Sets only the event name; uri stays null and parameter stays 0.0.
     */
    public MediaEvent(String event) {
        mEvent = event;
    }

    /**
     * Slideshow Started Event
     */
    public static final MediaEvent SLIDESHOW_STARTED = new MediaEvent("slideshowstarted");

    /**
     * Slideshow Stopped Event
     */
    public static final MediaEvent SLIDESHOW_STOPPED = new MediaEvent("slideshowstopped");

    @SerializedName("event")
    private String mEvent;

    @SerializedName("uri")
    private String mUri;

    // Read from "parameter" or any of the alternate keys
    @SerializedName(value = "parameter", alternate = {
            "duration",
            "playbackRate",
            "currentTime",
            "volume" })
    private double mParameter;

    /** @return the event name. */
    public String getEvent() {
        return mEvent;
    }

    /** @return the event uri. */
    public String getUri() {
        return mUri;
    }

    /**
     * Changes and returns this same instance, so calling it on a shared constant such as
     * SLIDESHOW_STARTED changes that constant for every holder.
     */
    public MediaEvent setUri(String value) {
        mUri = value;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the event name hash.
     */
    @Override
    public int hashCode() {
        // Uses only the event name, to match equals; uri and parameter are ignored.
        return mEvent != null ? mEvent.hashCode() : 0;
    }

    /**
     * @param obj the object we compare this object against.
     * @return true if it is a MediaEvent with the same event name.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = this == obj;

        // Exact class check; the class is final, so this accepts the same objects as instanceof. A
        // parsed event with the same name equals the matching constant.
        if (!equals &&
                obj != null &&
                obj.getClass() == MediaEvent.class) {
            MediaEvent other = (MediaEvent) obj;

            equals = mEvent != null ? mEvent.equals(other.mEvent) : other.mEvent == null;
        }

        return equals;
    }

    /**
     * Order is event, parameter, uri; the Parcel constructor must read in this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mEvent);
        parcel.writeDouble(mParameter);
        parcel.writeString(mUri);
    }

    protected MediaEvent(Parcel in) {
        mEvent = in.readString();
        mParameter = in.readDouble();
        mUri = in.readString();
    }

    public MediaEvent() {
    }

    public static final Creator<MediaEvent> CREATOR = new Creator<MediaEvent>() {
        @Override
        public MediaEvent createFromParcel(Parcel source) {
            return new MediaEvent(source);
        }

        @Override
        public MediaEvent[] newArray(int size) {
            return new MediaEvent[size];
        }
    };
}
