/*
 * Builds the usage URL and the header map for upload requests from SncConfigManager and
 * AuthHeaderBuilder.
 */
package app.download2;

import java.util.HashMap;
import java.util.Map;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

public final class UploadHeaderBuilder {

    private final SncConfigManager config;
    AuthSession uploadOptions;
    AuthHeaderBuilder headerProvider;

    public UploadHeaderBuilder(SncConfigManager config, AuthSession authSession
            , AuthHeaderBuilder authHeaderBuilder) {
        this.config = config;
        this.uploadOptions = authSession;
        this.headerProvider = authHeaderBuilder;
    }

    public final String buildUrl(String pathSegment) {
        // Result is upload URL + user prefix + pathSegment + usage path, with no separators added
        // here.
        return new StringBuilder(this.config.getUploadUrl())
                .append(this.config.getUserPathPrefix())
                .append(pathSegment)
                .append(this.config.getUsagePath())
                .toString();
    }

    public final Map<String, String> buildUploadHeaders(Long pendingBytes) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Auth headers use the true flag here, unlike the download headers built with false.
        this.headerProvider.addAuthHeaders(hashMap, true);

        // A null pendingBytes omits the header; 1024L becomes the string "1024".
        if (pendingBytes != null) {
            hashMap.put("x-pending-upload-bytes", String.valueOf(pendingBytes));
        }
        return hashMap;
    }
}
