package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A file attribute of a playlist element: the "name" attribute and the element's text, e.g.
 * {@code <fileAttribute name="Width">640</fileAttribute>}.
 */
@Root(name = "fileAttribute", strict = false)
public class FileAttribute {

    @Attribute(required = false)
    private String name;

    @Text(required = false)
    private String content;

    public FileAttribute() {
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
        return "FileAttribute{name=" + name + ", content=" + content + "}";
    }
}
