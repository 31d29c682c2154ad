/*
 * Builds a repository URL whose suffix loses its last character, and an auth header map using the
 * true flag.
 */
package app.download2;

import apiconfig.SncConfigManager;

import app.http2.AuthHeaderBuilder;

import java.util.HashMap;
import java.util.Map;

public final class VaultUrlBuilder {
    private AuthHeaderBuilder headerProvider;

    public VaultUrlBuilder(
            AuthHeaderBuilder headerBuilder
    ) {
        this.headerProvider = headerBuilder;
    }

    public final String buildTrimmedUrl(SncConfigManager configManager, String pathSegment) {
        String uploadUrl = configManager.getUploadUrl();
        // With a suffix of "/repo/" the URL ends in "/repo"; an empty suffix makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        String userPathPrefix = configManager.getUserPathPrefix();
        // The repository path suffix is appended without its last character.
        return uploadUrl + userPathPrefix + pathSegment
                + configManager.getRepositoryPathSuffix().substring(0, configManager.getRepositoryPathSuffix().length() - 1);
    }

    public final Map<String, String> buildHeaders() {
        HashMap<String, String> linkedHashMap = new HashMap<String, String>();
        headerProvider.addAuthHeaders(linkedHashMap, true);
        return linkedHashMap;
    }
}
