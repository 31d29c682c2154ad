/*
 * Holds a campaign's id with its download URL, local file location, creative URL, base path and
 * zip name, plus a mutable callback. The map constructor reads each value from a payload map by
 * key through JsonUtils and takes the callback as well. The positional constructor leaves the
 * callback null until setCallback assigns one. Every field except the callback is final and set
 * once at construction.
 */
package com.localytics.androidx;

import java.util.Map;

final class StringProvider
{
    private final String creativeUrl;

    private final String basePath;

    private final String downloadUrl;

    private final String localFileLocation;

    private final String zipName;

    private final int campaignId;

    /**
     * The only mutable field; getCallback returns null if the positional constructor was used and
     * setCallback was never called.
     */
    private Runnable callback;

    StringProvider(Map<String, Object> payload, final Runnable callback)
    {
        this.campaignId = JsonUtils.getInt(payload, "campaign_id");
        this.downloadUrl = JsonUtils.getString(payload, "download_url");
        this.localFileLocation = JsonUtils.getString(payload, "local_file_location");
        this.creativeUrl = JsonUtils.getString(payload, "creative_url");
        this.basePath = JsonUtils.getString(payload, "base_path");
        this.zipName = JsonUtils.getString(payload, "zip_name");
        this.callback = callback;
    }

    /**
     * Does not set callback, so it stays null here.
     */
    StringProvider(int campaignId, String downloadUrl, String localFileLocation, String creativeUrl, String basePath, String zipName)
    {
        this.campaignId = campaignId;
        this.downloadUrl = downloadUrl;
        this.localFileLocation = localFileLocation;
        this.creativeUrl = creativeUrl;
        this.basePath = basePath;
        this.zipName = zipName;
    }

    final String getBasePath()
    {
        return basePath;
    }

    final String getCreativeUrl()
    {
        return creativeUrl;
    }

    public final Runnable getCallback()
    {
        return callback;
    }

    final String getDownloadUrl()
    {
        return downloadUrl;
    }

    final String getLocalFileLocation()
    {
        return localFileLocation;
    }

    final int getCampaignId()
    {
        return campaignId;
    }

    public final void setCallback(final Runnable callback)
    {
        this.callback = callback;
    }

    final String getZipName()
    {
        return zipName;
    }
}
