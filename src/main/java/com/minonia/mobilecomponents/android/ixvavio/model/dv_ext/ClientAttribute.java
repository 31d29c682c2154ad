/*
 * Binds one clientAttribute element as a name and a text value. Both are optional and stay null
 * when absent.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A client attribute of a repository: the "name" attribute and the element's text, e.g.
 * {@code <clientAttribute name="deviceType">phone</clientAttribute>}.
 */
@Root(name = "clientAttribute", strict = false)
public class ClientAttribute {

    @Attribute(required = false)
    private String name;

    @Text(required = false)
    private String content;

    public ClientAttribute() {
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints fields that are absent as "null", e.g. "ClientAttribute{name=null,
        // content=phone}".
        return "ClientAttribute{name=" + name + ", content=" + content + "}";
    }
}
