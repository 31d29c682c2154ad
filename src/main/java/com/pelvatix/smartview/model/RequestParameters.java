/*
 * Holds request headers and a request body as two string maps, read by Gson from the "headers" and
 * "body" keys and passed across a Parcel as serialized objects. The getters create an empty map on
 * first use, so callers can add entries straight away.
 */
package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Class that holds the request body and headers
 */

public class RequestParameters implements Parcelable {

    @SerializedName("headers")
    private HashMap<String, String> mHeaders;

    @SerializedName("body")
    private HashMap<String, String> mBody;

    /**
     * Reads headers before body, the same order writeToParcel writes them; swapping either side
     * would load each map into the other's field.
     */
    protected RequestParameters(Parcel in) {
        mHeaders = (HashMap) in.readSerializable();
        mBody = (HashMap) in.readSerializable();
    }

    /**
     * The created map is stored in the field, so entries a caller adds here are kept and later
     * written by writeToParcel.
     */
    public HashMap<String, String> getBody() {
        if(mBody == null) {
            mBody = new HashMap<>();
        }
        return mBody;
    }

    public HashMap<String, String> getHeaders() {
        if(mHeaders == null) {
            mHeaders = new HashMap<>();
        }
        return mHeaders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A map never fetched through its getter or set stays null and is written as null.
        dest.writeSerializable(mHeaders);
        dest.writeSerializable(mBody);
    }

    public RequestParameters setBody(HashMap<String, String> body) {
        mBody = body;
        return this;
    }

    public RequestParameters setHeaders(HashMap<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public static final Creator<RequestParameters> CREATOR
            = new Creator<RequestParameters>() {
        @Override
        public RequestParameters createFromParcel(Parcel in) {
            return new RequestParameters(in);
        }

        @Override
        public RequestParameters[] newArray(int size) {
            return new RequestParameters[size];
        }
    };

    public RequestParameters() {
    }
}
