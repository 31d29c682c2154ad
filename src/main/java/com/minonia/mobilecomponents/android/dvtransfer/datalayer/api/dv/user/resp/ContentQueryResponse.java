/*
 * Result of a content query: a path, the matching cloud item and where it was found, with plain
 * getters and setters.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp;

import app.cloud.items.CloudItem;

public class ContentQueryResponse extends ContentResponse {

    public static enum Location {
        NONE,
        SAL,
        ACCOUNT,
        LOCAL
    }

    private String path;
    private CloudItem item;
    /**
     * Stays NONE until setLocation is called.
     */
    private Location location = Location.NONE;

    public CloudItem getDescriptionItem() {
        return item;
    }

    public Location getLocation() {
        return location;
    }

    public String getPath() {
        return path;
    }

    public void setDescriptionItem(CloudItem item) {
        this.item = item;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
