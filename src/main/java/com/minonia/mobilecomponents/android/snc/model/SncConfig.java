package com.minonia.mobilecomponents.android.snc.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SNC document of one configuration source, as XmlConfigParser reads it: the version of the
 * configuration files, the url of their signature info, and the url of each configuration file
 * under its file key.
 */
public final class SncConfig {
    private int version;
    private String signature;
    private final LinkedHashMap<String, String> configUrlMap = new LinkedHashMap<>();

    /**
     * One version applies to every file the document lists; 0 when the document had none.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The url of the signature info; null when the document had none.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * File key to url, in document order. Returns the map itself.
     */
    public Map<String, String> getConfigUrlMap() {
        return configUrlMap;
    }

    /**
     * A later entry for the same file key replaces the earlier one.
     */
    public void putConfigUrl(String fileKey, String url) {
        configUrlMap.put(fileKey, url);
    }

    @Override
    public String toString() {
        return "SncConfig{version=" + version + ", signature=" + signature + ", configUrlMap=" + configUrlMap + "}";
    }
}
