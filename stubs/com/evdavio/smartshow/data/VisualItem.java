// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

/**
 * One photo or video of a smartshow: its id, its (encoded) source urls, the index of the source to show and
 * its asset type ("photo" or "video").
 */
public class VisualItem {

    private String id;
    private String[] sources = new String[0];
    private int sdIndex;
    private String assetType;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String[] getSources() {
        return sources;
    }

    public void setSources(final String[] sources) {
        this.sources = sources;
    }

    public int getSdIndex() {
        return sdIndex;
    }

    public void setSdIndex(final int sdIndex) {
        this.sdIndex = sdIndex;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(final String assetType) {
        this.assetType = assetType;
    }

    /** The source at sdIndex, or null when there is none. */
    public String getSelectedSource() {
        if (sources == null || sdIndex < 0 || sdIndex >= sources.length) {
            return null;
        }
        return sources[sdIndex];
    }
}
