/*
 * Maps one repositoryPath element: its text body is the path and its pathId attribute is the id,
 * both optional and null when absent. @Keep keeps the class through code shrinking, and
 * PlaylistDefinitionModel reads a list of these from its repositoryPath children.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import androidx.annotation.Keep;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Keep
@Root(name = "repositoryPath", strict = false)
public class RepositoryPathModel {
    @Text(required = false)
    private String path;

    @Attribute(required = false)
    private String pathId;

    @Override
    public String toString() {
        return "RepositoryPath [content = " + path + ", pathId = " + pathId + "]";
    }

    public String getPath() {
        return path;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setPathId(final String pathId) {
        this.pathId = pathId;
    }
}
