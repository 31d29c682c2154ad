package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import org.simpleframework.xml.Attribute;

/**
 * One command of a sync response, about the item at its path (e.g. "/a/b.jpg").
 */
public abstract class Command {

    @Attribute(required = false)
    protected String path;

    protected Command() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }
}
