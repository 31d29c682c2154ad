/*
 * Maps a viewUid element whose text body is the id and whose type and viewType attributes are
 * optional strings; PlaylistElement holds one of these.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class ViewUid {
    /**
     * This is the only field without required = false, so by the annotation default the text body
     * is treated as mandatory when reading, while both attributes may be absent.
     */
    @Text
    private String content;

    @Attribute(required = false)
    private String type;

    @Attribute(required = false)
    private String viewType;

    @Override
    public String toString() {
        return "ViewUid [content = "
                + content
                + ", type = "
                + type
                + ", viewType = "
                + viewType
                + "]";
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setViewType(final String viewType) {
        this.viewType = viewType;
    }
}
