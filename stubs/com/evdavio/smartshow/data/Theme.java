// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

/**
 * One slideshow theme offered by the smartshow player: its id, its display name and the path of
 * its thumbnail, which may be null.
 */
public class Theme {

    private final String id;
    private final String name;
    private final String thumbnailPath;

    public Theme(final String id, final String name, final String thumbnailPath) {
        this.id = id;
        this.name = name;
        this.thumbnailPath = thumbnailPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
