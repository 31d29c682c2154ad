/*
 * Holds two share-mode flags read from JSON by Gson. Both are primitives with no initializer, so
 * an omitted or null key leaves the flag false, and a payload must set true explicitly to enable
 * either mode.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class ShareAs {
    @SerializedName("attachment")
    private boolean attachment;
    @SerializedName("link")
    private boolean link;


    @Override
    public String toString() {
        return "ShareAs [link = " + link + ", attachment = " + attachment + "]";
    }

    public boolean isAttachment() {
        return attachment;
    }

    public boolean isLink() {
        return link;
    }

    public void setAttachment(final boolean attachment) {
        this.attachment = attachment;
    }

    public void setLink(final boolean link) {
        this.link = link;
    }
}
