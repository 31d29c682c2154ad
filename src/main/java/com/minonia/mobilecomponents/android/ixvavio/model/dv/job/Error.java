/*
 * Maps an "error" element with an optional code attribute and an optional message child, exposing
 * both as plain strings.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "error")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
public class Error {

    @Element(required = false, name = "message")
    Message message;

    @Attribute(required = false, name = "code")
    String code;

    /**
     * Returns null when no message element was present instead of failing on the missing child.
     */
    public String getMessage() {
        return message != null ? message.getMessage() : null;
    }

    public String getCode() {
        return code;
    }
}
