/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
 */
package com.samsung.multiscreen;

/** An error reported by the SDK: a numeric code, a name and a message. */
public class Error {

    private final long code;
    private final String name;
    private final String message;

    Error(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error(code=" + code + ", name=" + name + ", message=" + message + ")";
    }
}
