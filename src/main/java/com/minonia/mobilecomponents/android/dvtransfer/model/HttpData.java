/*
 * Holds HTTP header pairs, header names marked for removal, and a response code and reason phrase.
 * listToString and listToStringEncoded let subclasses turn key/value lists into "key=value&"
 * strings. The getters return the live lists, so changes made by callers affect this object.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.android.util.ClockProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpData {

    private List<HttpElement> headers = new ArrayList<>();
    private List<String> headersToRemove = new ArrayList<>();
    private int responseCode;
    private String responseReasonPhrase = "";
    private final ClockProvider converter;

    protected HttpData(ClockProvider converter) {
        this.converter = converter;
    }

    /**
     * Appends "key=value&" for each element and keeps the trailing ampersand. For example,
     * (a,1),(b,2) gives "a=1&b=2&"; an empty list gives "". Null keys or values show as "null".
     */
    protected String listToString(List<HttpElement> list) {
        StringBuilder builder = new StringBuilder();

        for (HttpElement element : list) {
            builder.append(element.getKey());
            builder.append("=");
            builder.append(element.getValue());
            builder.append("&");
        }

        return builder.toString();
    }

    /**
     * Skips null elements and those with a null key or value, then replaces only spaces with %20.
     * For example, (b,"x y") gives "b=x%20y&".
     */
    protected String listToStringEncoded(List<HttpElement> list) {
        StringBuilder builder = new StringBuilder();

        for (HttpElement element : list) {
            if (element != null && element.getKey() != null && element.getValue() != null) {
                String pair = element.getKey() + "=" + element.getValue() + "&";
                // encode spaces only
                builder.append(pair.replace(" ", "%20"));
            }
        }

        return builder.toString();
    }

    /**
     * Duplicate keys are allowed and insertion order is kept.
     */
    public void addHttpHeader(String key, String value) {
        headers.add(new HttpElement(key, value));
    }

    public List<HttpElement> getHeaders() {
        return headers;
    }

    public List<String> getHeadersToRemove() {
        return headersToRemove;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseReasonPhrase() {
        return responseReasonPhrase;
    }

    /**
     * Does not touch the headers list; it only records the name, and repeated calls record it
     * again.
     */
    public void removeHeader(String key) {
        headersToRemove.add(key);
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseReasonPhrase(String responseReasonPhrase) {
        this.responseReasonPhrase = responseReasonPhrase;
    }
}
