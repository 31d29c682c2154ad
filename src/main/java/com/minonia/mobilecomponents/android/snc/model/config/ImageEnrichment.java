package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "imageEnrichment" section: how many images are enriched in one batch. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class ImageEnrichment {

    @SerializedName("batchSize")
    private long batchSize;

    public long getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(final long batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public String toString() {
        return "ImageEnrichment [batchSize = " + batchSize
                + "]";
    }
}
