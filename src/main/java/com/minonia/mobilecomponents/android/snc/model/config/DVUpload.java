/*
 * Holds upload tuning values that Gson reads from JSON, with each field bound to a key by
 * @SerializedName and given a default value. DVUpload has only the implicit no-argument
 * constructor, which Gson calls, so the field initializers run and any key missing from the JSON
 * keeps its default. Callers read the values through the getters, and setters exist for most
 * fields. toString renders a summary for logging. Sizes are in kilobytes, and times are in seconds
 * or milliseconds as the field names state.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class DVUpload {

    @SerializedName("fileCreateSocketTimeoutSecs")
    private int fileCreateSocketTimeoutSecs = 120;

    @SerializedName("concurrentChunks")
    private int concurrentChunks = 1;

    @SerializedName("minChunkSizeKb")
    private int minChunkSizeKb = 512;

    @SerializedName("maxChunkSizeKb")
    private int maxChunkSizeKb = 2048;

    /**
     * 50 * 1024 gives 51200 KB, which is 50 MB expressed in kilobytes.
     */
    @SerializedName("maxSilentUploadSizeKb")
    private int maxSilentUploadSizeKb = 50 * 1024;

    /**
     * 600 * 1024 is computed in int arithmetic as 614400 and then widened to long. No getter or
     * setter touches it, so it is set only from JSON and read only by toString.
     */
    @SerializedName("estimatedDvUploadRate")
    private long estimatedDvUploadRate = 600 * 1024;

    @SerializedName("maxFileCreateJobPollCount")
    private int maxFileCreateJobPollCount = 40;

    @SerializedName("chunkOptimization")
    private boolean chunkOptimization = true;

    @SerializedName("dvError2301MaxRetries")
    private int dvError2301MaxRetries = 3;

    @SerializedName("dvError2301RetryIntervalMilliSecs")
    private int dvError2301RetryIntervalMilliSecs = 10000;

    public int getConcurrentChunks() {
        return concurrentChunks;
    }

    public int getDvError2301MaxRetries() {
        return dvError2301MaxRetries;
    }

    public int getDvError2301RetryIntervalMilliSecs() {
        return dvError2301RetryIntervalMilliSecs;
    }

    public long getFileCreateSocketTimeoutSecs() {
        return fileCreateSocketTimeoutSecs;
    }

    public int getMaxChunkSizeKb() {
        return maxChunkSizeKb;
    }

    public int getMaxFileCreateJobPollCount() {
        return maxFileCreateJobPollCount;
    }

    /**
     * Widens the stored int to long, so arithmetic on the result is done in long, for example the
     * default 51200 * 1024 = 52428800.
     */
    public long getMaxSilentUploadSizeKb() {
        return maxSilentUploadSizeKb;
    }

    public int getMinChunkSizeKb() {
        return minChunkSizeKb;
    }

    /**
     * Defaults to true, so it stays enabled unless the JSON sends false or
     * setChunkOptimization(false) is called.
     */
    public boolean isChunkOptimization() {
        return chunkOptimization;
    }

    public void setChunkOptimization(boolean chunkOptimization) {
        this.chunkOptimization = chunkOptimization;
    }

    public void setConcurrentChunks(int concurrentChunks) {
        this.concurrentChunks = concurrentChunks;
    }

    public void setDvError2301MaxRetries(int dvError2301MaxRetries) {
        this.dvError2301MaxRetries = dvError2301MaxRetries;
    }

    public void setDvError2301RetryIntervalMilliSecs(int dvError2301RetryIntervalMilliSecs) {
        this.dvError2301RetryIntervalMilliSecs = dvError2301RetryIntervalMilliSecs;
    }

    public void setFileCreateSocketTimeoutSecs(int fileCreateSocketTimeoutSecs) {
        this.fileCreateSocketTimeoutSecs = fileCreateSocketTimeoutSecs;
    }

    public void setMaxChunkSizeKb(int maxChunkSizeKb) {
        this.maxChunkSizeKb = maxChunkSizeKb;
    }

    public void setMaxFileCreateJobPollCount(int maxFileCreateJobPollCount) {
        this.maxFileCreateJobPollCount = maxFileCreateJobPollCount;
    }

    public void setMaxSilentUploadSizeKb(int maxSilentUploadSizeKb) {
        this.maxSilentUploadSizeKb = maxSilentUploadSizeKb;
    }

    public void setMinChunkSizeKb(int minChunkSizeKb) {
        this.minChunkSizeKb = minChunkSizeKb;
    }

    @Override
    public String toString() {
        // Only the fields appended below appear in the text. The two error 2301 retry settings are
        // not included, so they do not show up when this object is logged.
        StringBuilder builder = new StringBuilder();
        builder.append("Upload [fileCreateSocketTimeoutSecs = ")
                .append(fileCreateSocketTimeoutSecs)
                .append(", concurrentChunks = ")
                .append(concurrentChunks)
                .append(", minChunkSizeKb = ")
                .append(minChunkSizeKb)
                .append(", minChunkSizeKb = ")
                .append(minChunkSizeKb)
                .append(", maxChunkSizeKb = ")
                .append(maxChunkSizeKb)
                .append(", maxSilentUploadSizeKb ")
                .append(maxSilentUploadSizeKb)
                .append(", estimatedDvUploadRate = ")
                .append(estimatedDvUploadRate)
                .append(", maxFileCreateJobPollCount = ")
                .append(maxFileCreateJobPollCount)
                .append(", chunkOptimization = ")
                .append(chunkOptimization)
                .append("]");
        return builder.toString();
    }
}
