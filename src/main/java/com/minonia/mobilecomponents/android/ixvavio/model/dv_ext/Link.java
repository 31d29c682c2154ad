/*
 * Maps one link element: its text body becomes content and its rel attribute becomes rel, both
 * left null when absent. It serves as the entry type of the link lists in the playlist models.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Link {
    @Text(required = false)
    private String content;

    @Attribute(required = false)
    private String rel;

    @Override
    public String toString() {
        return "Link [content = " + content + ", rel = " + rel + "]";
    }

    public String getContent() {
        return content;
    }

    public String getRel() {
        return rel;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setRel(final String rel) {
        this.rel = rel;
    }
}
