package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Each nested config object is created on first access by its getter. The string fields have no
 * default and stay null when absent.
 */
public class DigitalVault {

    @SerializedName("url")
    private String url;

    /**
     * Timeline New API query for Documents with unknown create / modified dates.
     * The date is set very far into the past.
     */
    @SerializedName("timelineDateUnknown")
    private long timelineDateUnknown = -65000000000000L;
    /**
     * Whether to perform the initial sync in the background
     */
    @SerializedName("backgroundInitialSync")
    private boolean backgroundInitialSync = true;

    /**
     * Maximum number of items for a system attribute batch update
     */
    @SerializedName("maxSystemAttrBatchSize")
    private long maxSystemAttrBatchSize = 1000;

    /**
     * Batch size for copying assets from one folder to another.
     */
    @SerializedName("copyBatchSize")
    private int copyBatchSize = 500;

    /**
     * These three repository names are null unless the JSON supplies them.
     */
    @SerializedName("defaultRepositoryName")
    private String defaultRepositoryName;
    @SerializedName("defaultCameraRepositoryName")
    private String defaultCameraRepositoryName;
    @SerializedName("defaultTabletRepositoryName")
    private String defaultTabletRepositoryName;
    /**
     * Upload and sharing endpoints
     */
    @SerializedName("dvUpload")
    private DvUpload upload;
    @SerializedName("sharing")
    private Sharing sharing;
    /**
     * DV sync endpoints
     */
    @SerializedName("lanmeTra")
    private LanmeTra lanmeTra;
    /**
     * Extension config server URL
     */
    @SerializedName("extensionUrl")
    private String extensionUrl;


    public int getCopyBatchSize() {
        return copyBatchSize;
    }

    public String getDefaultCameraRepositoryName() {
        return defaultCameraRepositoryName;
    }

    public String getDefaultRepositoryName() {
        return defaultRepositoryName;
    }

    public String getDefaultTabletRepositoryName() {
        return defaultTabletRepositoryName;
    }

    public String getExtensionUrl() {
        return extensionUrl;
    }

    /**
     * This is a long while copyBatchSize is an int; the defaults are 1000 and 500 items.
     */
    public long getMaxSystemAttrBatchSize() {
        return maxSystemAttrBatchSize;
    }

    /**
     * Read as epoch milliseconds, the default -65,000,000,000,000 lies about 2,060 years before
     * 1970.
     */
    public long getTimelineDateUnknown() {
        return timelineDateUnknown;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBackgroundInitialSync() {
        return backgroundInitialSync;
    }

    public void setBackgroundInitialSync(boolean backgroundInitialSync) {
        this.backgroundInitialSync = backgroundInitialSync;
    }

    public void setDefaultCameraRepositoryName(String defaultCameraRepositoryName) {
        this.defaultCameraRepositoryName = defaultCameraRepositoryName;
    }

    public void setDefaultRepositoryName(String defaultRepositoryName) {
        this.defaultRepositoryName = defaultRepositoryName;
    }

    public void setDefaultTabletRepositoryName(String defaultTabletRepositoryName) {
        this.defaultTabletRepositoryName = defaultTabletRepositoryName;
    }

    public void setExtensionUrl(String extensionUrl) {
        this.extensionUrl = extensionUrl;
    }

    public void setMaxSystemAttrBatchSize(long maxSystemAttrBatchSize) {
        this.maxSystemAttrBatchSize = maxSystemAttrBatchSize;
    }

    public void setTimelineDateUnknown(long timelineDateUnknown) {
        this.timelineDateUnknown = timelineDateUnknown;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public Sharing getSharing() {
        if (sharing == null) {
            sharing = new Sharing();
        }
        return sharing;
    }

    /**
     * Null is accepted; getSharing then builds a new default on its next call.
     */
    public void setSharing(Sharing sharing) {
        this.sharing = sharing;
    }

    /**
     * This is backed by the JSON key "lanmeTra". When that key is absent it is created with defaults
     * on first read, and the same instance is returned afterwards.
     */
    public LanmeTra getSync() {
        if (lanmeTra == null) {
            lanmeTra = new LanmeTra();
        }
        return lanmeTra;
    }

    public void setSync(LanmeTra lanmeTra) {
        this.lanmeTra = lanmeTra;
    }

    /**
     * This is backed by the JSON key "dvUpload", not "upload", and is created on first read like
     * getSync.
     */
    public DvUpload getUpload() {
        if (upload == null) {
            upload = new DvUpload();
        }
        return upload;
    }

    public void setUpload(DvUpload upload) {
        this.upload = upload;
    }


}
