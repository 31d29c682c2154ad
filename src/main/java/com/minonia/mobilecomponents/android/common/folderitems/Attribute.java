package com.minonia.mobilecomponents.android.common.folderitems;

import java.io.Serializable;

/**
 * A named value attached to a folder item (e.g. "uid_key", "orientation", "downloadedPath").
 * The value may be of any type; readers check its type before use. Serializable, so that items
 * carrying attributes can be written to a parcel.
 */
public class Attribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private Object value;

    public Attribute() {
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Attribute{name=" + name + ", value=" + value + "}";
    }
}
