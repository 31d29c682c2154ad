// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

/** One source of a streamed medium: its (encoded) url and its mime type. */
public class StreamingMediaSource {

    private final String src;
    private final String type;

    public StreamingMediaSource(final String src, final String type) {
        this.src = src;
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public String getType() {
        return type;
    }
}
