// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

/** The song of a smartshow: its sources and the file name shown for it. */
public class Audio {

    private StreamingMediaSource[] sources = new StreamingMediaSource[0];
    private String fileName;

    public StreamingMediaSource[] getSources() {
        return sources;
    }

    public void setSources(final StreamingMediaSource[] sources) {
        this.sources = sources;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }
}
