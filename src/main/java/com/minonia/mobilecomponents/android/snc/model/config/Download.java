package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Download settings read from config JSON by Gson. Each field keeps its initializer when its key
 * is absent.
 */
public class Download {

    /**
     * The folder, relative to the storage root, that downloaded files are saved in.
     */
    @SerializedName("downloadFolder")
    private String downloadFolder = "Download";

    /**
     * The expected download rate in bytes per second, used to estimate download times.
     */
    @SerializedName("estimatedDvDownloadRate")
    private long estimatedDvDownloadRate = 600 * 1024;

    /**
     * Downloads larger than this many KB ask the user first; 2097152 KB is 2 GB.
     */
    @SerializedName("maxDownloadSizeKb")
    private long maxDownloadSizeKb = 2097152L;

    public String getDownloadFolder() {
        return downloadFolder;
    }

    public void setDownloadFolder(final String downloadFolder) {
        this.downloadFolder = downloadFolder;
    }

    public long getEstimatedDvDownloadRate() {
        return estimatedDvDownloadRate;
    }

    public void setEstimatedDvDownloadRate(final long estimatedDvDownloadRate) {
        this.estimatedDvDownloadRate = estimatedDvDownloadRate;
    }

    public long getMaxDownloadSizeKb() {
        return maxDownloadSizeKb;
    }

    public void setMaxDownloadSizeKb(final long maxDownloadSizeKb) {
        this.maxDownloadSizeKb = maxDownloadSizeKb;
    }

    @Override
    public String toString() {
        return "Download [downloadFolder = " + downloadFolder + ", estimatedDvDownloadRate = "
                + estimatedDvDownloadRate + ", maxDownloadSizeKb = " + maxDownloadSizeKb + "]";
    }
}
