package com.minonia.mobilecomponents.android.dvtransfer.model;

/**
 * One key/value pair of an HTTP request: a header or a request variable. Duplicate keys are
 * allowed; the lists that hold these keep every entry.
 */
public class HttpElement {

    private final String key;
    private final Object value;

    public HttpElement(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The value as text; a null value stays null.
     */
    public String getValueAsString() {
        return value == null ? null : value.toString();
    }
}
