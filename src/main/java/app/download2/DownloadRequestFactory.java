/*
 * Assembles the pieces of file-service requests: URL strings joined from SncConfigManager parts,
 * header maps seeded with auth headers from AuthHeaderBuilder, lists of branch file paths, and
 * complete HttpRequestData objects for downloads. createDownloadRequest is the main path: it picks
 * a content URL, using getPictureLink or getVideoLink for some previews, then layers Accept,
 * conditional, Range and gzip settings onto the request. The class keeps no per-request state;
 * each method builds its result from its arguments and the injected collaborators.
 */
package app.download2;

import android.text.TextUtils;

import app.factory2.TaskRunner;
import app.features.FeatureAvailability;
import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

import cache.CachedFileEntry;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.salt.LinkBuilder;

import links.ContentLink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public final class DownloadRequestFactory {
    private final Logger logger;
    /**
     * Passed to every HttpRequestData built by createDownloadRequest.
     */
    private final ClockProvider urlProvider;
    private TextComparator sessionInfo;
    private final LinkBuilder linkBuilder;
    private AuthHeaderBuilder headerProvider;
    private FeatureAvailability requestConfig;
    private TaskRunner uploadConfig;

    public DownloadRequestFactory(ClockProvider clockProvider, Logger logger, TextComparator textComparator, LinkBuilder linkBuilder
            , AuthHeaderBuilder headerBuilder, FeatureAvailability featureAvailability, TaskRunner taskRunner) {
        this.logger = logger;
        this.urlProvider = clockProvider;
        this.sessionInfo = textComparator;
        this.linkBuilder = linkBuilder;
        this.headerProvider = headerBuilder;
        this.requestConfig = featureAvailability;
        this.uploadConfig = taskRunner;
    }

    /**
     * For a null or empty list the result is an empty map; otherwise entries are keyed by
     * configManager.getPathParam().
     */
    public final Map<String, String> buildPathMap(
            SncConfigManager configManager,
            List<Path> paths
    ) {
        HashMap<String, String> map = new HashMap<String, String>();

        if (paths != null && !paths.isEmpty()) {
            Iterator iterator = paths.iterator();
            while (iterator.hasNext()) {
                Path path = (Path) iterator.next();
                map.put(configManager.getPathParam(), path.getPath());
            }
        }
        return map;
    }

    /**
     * With a non-empty itemId the URL is upload URL + user prefix + pathSegment + repository
     * suffix + itemId + name alias; for a null or empty itemId the suffix and id are left out,
     * e.g. itemId "42" yields ...<suffix>42<alias>.
     */
    public final String buildFolderUrl(
            SncConfigManager configManager,
            String itemId,
            String pathSegment
    ) {
        String baseUrl = configManager.getUploadUrl();

        // Only a null check; sessionInfo's value does not affect the URL.
        Objects.requireNonNull(this.sessionInfo);
        if (!TextUtils.isEmpty(itemId)) {
            return new StringBuilder(baseUrl)
                    .append(configManager.getUserPathPrefix())
                    .append(pathSegment)
                    .append(configManager.getRepositoryPathSuffix())
                    .append(itemId)
                    .append(configManager.getRepositoryNameAlias())
                    .toString();
        }
        return new StringBuilder(baseUrl)
                .append(configManager.getUserPathPrefix())
                .append(pathSegment)
                .append(configManager.getRepositoryNameAlias())
                .toString();
    }

    public final Map<String, String> timezoneHeaders() {
        HashMap<String, String> map = new HashMap();

        TimeZone timeZone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        int offsetMs = timeZone.getOffset(now);
        // Integer division truncates toward zero, so minutes are dropped: +5:30 (19800000 ms)
        // gives 5 and -3:30 (-12600000 ms) gives -3. getOffset at the current instant includes
        // daylight saving.
        int offsetHours = offsetMs / 3600000;

        logger.d("a", "milliseconds: %d, hrs: %d", Integer.valueOf(offsetMs), Integer.valueOf(offsetHours));

        String timezoneText;
        if (offsetHours >= 0) {
            timezoneText = "GMT+" + offsetHours;
        } else {
            // A negative hour already carries its minus sign, giving e.g. GMT-3; zero takes the
            // other branch and becomes GMT+0.
            timezoneText = "GMT" + offsetHours;
        }

        map.put("X-Vault-Client-Timezone", timezoneText);
        // Auth headers are added after the timezone entry, with the same false flag used by
        // defaultHeaders and transformHeaders.
        headerProvider.addAuthHeaders(map, false);
        return map;
    }

    public final Map<String, String> defaultHeaders() {
        Map<String,String> hashMap = new HashMap();
        headerProvider.addAuthHeaders(hashMap, false);
        return hashMap;
    }

    public final HttpRequestData createDownloadRequest(
            FileDetailQueryParameters fileDetailQueryParameters,
            SncConfigManager sncConfigManager,
            CachedFileEntry cachedFileEntry,
            long offset
    ) {
        String contentPathTemp = null;
        // Full downloads always use the first branch's content path; the type checks below apply
        // only to previews, and since they test substrings in order, a type containing PICTURE
        // wins over MOVIE or SONG.
        if (!fileDetailQueryParameters.isOnlyPreview()) {
            contentPathTemp = fileDetailQueryParameters.getListOfBranches().get(0).getContentPath();
        } else if (fileDetailQueryParameters.getTypeOfItem().contains("PICTURE")) {
            // Preview pictures get a generated thumbnail link from the content token unless the
            // original link was requested.
            if (!fileDetailQueryParameters.isOriginalLink()) {
                contentPathTemp = getPictureLink(fileDetailQueryParameters.getContentToken());
            } else {
                contentPathTemp = fileDetailQueryParameters.getListOfBranches().get(0).getContentPath();
            }
        } else if (fileDetailQueryParameters.getTypeOfItem().contains("MOVIE")) {
            contentPathTemp = getVideoLink(fileDetailQueryParameters.getContentToken());
        } else if (fileDetailQueryParameters.getTypeOfItem().contains("SONG")) {
            // Songs prefer the second branch's path when there are at least two branches and that
            // path is non-empty; with a single branch the first branch's content path is used.
            if (1 < fileDetailQueryParameters.getListOfBranches().size() && !fileDetailQueryParameters.getListOfBranches().get(1).getPath().isEmpty()) {
                contentPathTemp = fileDetailQueryParameters.getListOfBranches().get(1).getPath();
            } else {
                contentPathTemp = fileDetailQueryParameters.getListOfBranches().get(0).getContentPath();
            }
        }
        logger.d("a", "\turlRequest = %s", new Object[]{contentPathTemp});
        HttpRequestData httpRequestData = new HttpRequestData(urlProvider, contentPathTemp);

        String value = null;
        // Playlist content URLs take the getNnValue header value, all others the regular Accept
        // value, both under the same header name.
        if (contentPathTemp.contains("/playlist/content?uri=")) {
            value = sncConfigManager.getNnValue();
        } else {
            value = sncConfigManager.getAcceptHeaderValue();
        }

        httpRequestData.addHttpHeader(sncConfigManager.getAcceptHeaderName(), value);
        String contentTokenTemp = fileDetailQueryParameters.getContentToken();
        // Conditional cache headers are sent only when the content token is null or empty.
        if (contentTokenTemp == null || contentTokenTemp.isEmpty()) {
            // The ETag is sent only for a download starting at offset 0, whereas the last-modified
            // value below is sent whenever the cached entry has one, even when resuming.
            if (!cachedFileEntry.getETag().isEmpty() && 0 == offset) {
                String etag = sncConfigManager.getIfNoneMatchHeader();
                String etagValue = cachedFileEntry.getETag();
                httpRequestData.addHttpHeader(etag, etagValue);
            }
            if (!cachedFileEntry.getLastModified().isEmpty()) {
                String lastModifiedHeader = sncConfigManager.getIfModifiedSinceHeader();
                String lastModified = cachedFileEntry.getLastModified();
                httpRequestData.addHttpHeader(lastModifiedHeader, lastModified);
            }
        }
        logger.d("a", "offset: %d", Long.valueOf(offset));
        // An explicit range wins, e.g. start 0 and end 1023 give bytes=0-1023; otherwise a
        // non-zero cached size resumes from offset with an open end, e.g. bytes=2048-. The resume
        // range is built from offset, not from the cached size.
        if (fileDetailQueryParameters.isUseRange()) {
            httpRequestData.addHttpHeader("Range", "bytes=" + fileDetailQueryParameters.getRangeStart() + "-"
                    + fileDetailQueryParameters.getRangeEnd());
        } else if (0 != cachedFileEntry.getCachedSize()) {
            httpRequestData.addHttpHeader("Range", "bytes=" + offset + "-");
        }
        // Gzip is disabled for every request built here, ranged or not.
        httpRequestData.setDisableGzip(true);
        return httpRequestData;
    }

    /**
     * Unlike buildFolderUrl this starts from the caller's baseUrl and ends with the copy operation
     * path; itemId is appended even when empty.
     */
    public final String buildItemUrl(SncConfigManager configManager, String itemId, String pathSegment, String baseUrl) {
        // A null check only; uploadConfig plays no part in the URL.
        Objects.requireNonNull(this.uploadConfig);
        return new StringBuilder(baseUrl)
                .append(configManager.getUserPathPrefix())
                .append(pathSegment)
                .append(configManager.getRepositoryPathSuffix())
                .append(itemId)
                .append(configManager.getCopyOperationPath())
                .toString();
    }

    public final String buildBrowseUrl(
            String itemId,
            SncConfigManager configManager,
            String pathSegment,
            String baseUrl,
            String itemType
    ) {
        StringBuilder sb = new StringBuilder();
        Objects.requireNonNull(this.sessionInfo);
        if (!TextUtils.isEmpty(itemId)) {
            sb.append(baseUrl);
            sb.append(configManager.getUserPathPrefix());
            sb.append(pathSegment);
            sb.append(configManager.getRepositoryPathSuffix());
            sb.append(itemId);
        } else {
            sb.append(baseUrl);
            sb.append(configManager.getUserPathPrefix());
            sb.append(pathSegment);
        }
        // The match ignores case, so "folder" and "Browse Folder" both select the folder path; a
        // null itemType falls through to the name alias.
        if ("BROWSE FOLDER".equalsIgnoreCase(itemType) || "FOLDER".equalsIgnoreCase(itemType)) {
            sb.append(configManager.getFolderPath());
        } else {
            sb.append(configManager.getRepositoryNameAlias());
        }
        return sb.toString();
    }

    /**
     * Same shape as buildFolderUrl, but ends with the default repository name alias instead of the
     * regular one.
     */
    public final String buildPlainUrl(String itemId, SncConfigManager configManager, String pathSegment) {
        Objects.requireNonNull(this.sessionInfo);
        if (!TextUtils.isEmpty(itemId)) {
            return new StringBuilder()
                    .append(configManager.getUploadUrl())
                    .append(configManager.getUserPathPrefix())
                    .append(pathSegment)
                    .append(configManager.getRepositoryPathSuffix())
                    .append(itemId)
                    .append(configManager.getDefaultRepositoryNameAlias())
                    .toString();
        } else {
            return new StringBuilder()
                    .append(configManager.getUploadUrl())
                    .append(configManager.getUserPathPrefix())
                    .append(pathSegment)
                    .append(configManager.getDefaultRepositoryNameAlias())
                    .toString();
        }
    }

    public final Map<String, String> transformHeaders(String transformation) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Auth headers go in first, so the fixed headers put afterwards replace any same-named
        // value; the transformation header is left out when the argument is null or empty.
        headerProvider.addAuthHeaders(map, false);
        map.put("X-Exclude-Metadata", "alternates");
        if (transformation != null && !transformation.isEmpty()) {
            map.put("X-Vault-Response-Transformation", transformation);
        }
        return map;
    }

    public final List<String> getDeletePaths(DeleteQueryParameters deleteQueryParameters) {
        // The returned list comes from this call; each branch's file path is appended in branch
        // order, and a null or empty branch list returns it with nothing added.
        List<String> logAndCreateList = com.google.android.gms.cast.a_2.b(this.logger, "a", "add fields to list", new Object[0]);
        if (deleteQueryParameters.getListOfBranches() != null && !deleteQueryParameters.getListOfBranches().isEmpty()) {
            Iterator it = deleteQueryParameters.getListOfBranches().iterator();
            while (it.hasNext()) {
                logAndCreateList.add(((Path) it.next()).getFilePath());
            }
        }
        return logAndCreateList;
    }

    public final List<String> getMoveSourcePaths(QueryParameters queryParameters) {
        List<String> logAndCreateList = com.google.android.gms.cast.a_2.b(this.logger, "a", "getMoveSourcePathList - add source path fields to list", new Object[0]);
        if (queryParameters.getListOfBranches() != null && !queryParameters.getListOfBranches().isEmpty()) {
            Iterator it = queryParameters.getListOfBranches().iterator();
            while (it.hasNext()) {
                Path path = (Path) it.next();
                String filePath = path.getFilePath();
                // Each source path is logged before it is added.
                this.logger.d("a", "getMoveSourcePathList - path : %s", filePath);
                logAndCreateList.add(filePath);
            }
        }
        return logAndCreateList;
    }

    public final String getPictureLink(String contentToken) {
        try {
            // A null or empty token fails with ModelException("err_filenotfound"), which the catch
            // below rethrows unchanged like any error from the link builder.
            if (contentToken == null || contentToken.isEmpty()) {
                throw new ModelException("err_filenotfound");
            }
            ContentLink contentLink = new ContentLink(contentToken);
            // The link is built from the thumbnail network task for this token; getVideoLink
            // follows the same steps with the MPEG-4 video task.
            String artifact = linkBuilder.buildUrl(contentLink, linkBuilder.saltModuleWrapper.getThumbnailNetworkTask(contentToken)).build();
            return artifact;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getVideoLink(String contentToken) {
        try {
            if (contentToken == null || contentToken.isEmpty()) {
                throw new ModelException("err_filenotfound");
            }
            ContentLink contentLink = new ContentLink(contentToken);
            return linkBuilder.buildUrl(contentLink, linkBuilder.saltModuleWrapper.getVideoMpeg4NetworkTask(contentToken)).build();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
