/*
 * Builds the HTTP pieces for DV transfers: multipart parts and bodies for uploads, header maps
 * carrying the client time zone, a download request with its URL, cache and Range headers, and
 * upload URLs under the base URL from mimeTypes. All collaborators come in through the constructor
 * and no other state is kept, so the methods can be called in any order. Upload bodies come from
 * requestBodyFactory.buildRequestBody and go back through releaseMetadata.
 */
package download;

import android.net.Uri;
import android.util.Base64;

import app.feature.id.FeatureIdentifier;
import app.feature.id.FeatureMatcher;
import app.files2.MediaFileAccess;
import app.network.headers.HeaderBuilder;
import auth2.AuthSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import brabefen.DvtUserApi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class DvRequestBuilder {

    private final Logger logger;
    private final ClockProvider config;
    private HeaderBuilder headerDecorator;
    private AuthSession authSession;
    private DvtUserApi mimeTypes;
    private MediaFileAccess requestBodyFactory;
    private FeatureMatcher featureFlags;

    public DvRequestBuilder(final ClockProvider config,
                            final Logger logger,
                            final HeaderBuilder headerDecorator,
                            final DvtUserApi mimeTypes,
                            final FeatureMatcher featureFlags,
                            final MediaFileAccess requestBodyFactory,
                            final AuthSession authSession) {
        this.logger = logger;
        this.config = config;
        this.headerDecorator = headerDecorator;
        this.mimeTypes = mimeTypes;
        this.featureFlags = featureFlags;
        this.requestBodyFactory = requestBodyFactory;
        this.authSession = authSession;
    }

    /**
     * Formats the default zone's current offset, daylight saving included, in whole hours. Integer
     * division truncates toward zero, so +5:30 (19800000 ms) gives "GMT+5", -3:30 gives "GMT-3"
     * and UTC gives "GMT+0". A negative count already carries its minus sign, which is why that
     * branch adds no "+".
     */
    private String getTimezoneValue() {
        String timezoneValue = "";
        long currentTimeMillis = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(currentTimeMillis);
        int rawOffsetHrs = offset / 3600000;
        logger.d("e00.e", "milliseconds: %d, hrs: %d", offset, rawOffsetHrs);
        if (rawOffsetHrs >= 0) {
            timezoneValue = "GMT+" + rawOffsetHrs;
        } else {
            timezoneValue = "GMT" + rawOffsetHrs;
        }
        return timezoneValue;
    }

    /**
     * Serializes jsonObject with a new Gson and encodes it as UTF-8. The bytes go into a part
     * named "files" that uses the item's own file name and the versioned DV JSON media type.
     */
    public final MultipartBody.Part createJsonPart(final FileRequestItemMetadata requestBuilderItem,
                                                 final JsonObject jsonObject) {
        final String key = "files";
        final String fileName = requestBuilderItem.getFileName();
        // Throws NullPointerException when no AuthSession was injected, before anything is built.
        Objects.requireNonNull(authSession);
        final String json = new Gson().toJson(jsonObject);
        final String jsonContentType = "application/vnd.bridato.dv-1.29+json";
        final MediaType mediaType = MediaType.Companion.get(jsonContentType);
        final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        final RequestBody requestBody =
                RequestBody.create(bytes, mediaType);

        final MultipartBody.Part part = MultipartBody.Part.Companion.createFormData(key, fileName, requestBody);
        return part;
    }

    /**
     * The body comes from requestBodyFactory, which gets the item's content type text, or an empty
     * string when the item has none. The part's file name is the Base64 of the item name with flag
     * 2 (NO_WRAP), so the header value is single-line ASCII.
     */
    public final MultipartBody.Part createFilePart(final FileRequestItemMetadata requestBuilderItem,
                                                 final String key) throws DvtException {
        final String fileName = requestBuilderItem.getFileName();
        final String value = Base64.encodeToString(fileName.getBytes(), 2);
        String mediaTypeText =
                requestBuilderItem.getContentType() == null ? "" : requestBuilderItem.getContentType().getType();
        final RequestBody requestBody = requestBodyFactory.buildRequestBody(requestBuilderItem, mediaTypeText);

        final MultipartBody.Part part = MultipartBody.Part.Companion.createFormData(key, value, requestBody);
        return part;
    }

    /**
     * The decorator runs after the time zone entry is put, so an entry it adds under the same key
     * replaces it.
     */
    public final Map<String, String> getHeaders(boolean useCacheControlNoStore) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Vault-Client-Timezone", getTimezoneValue());
        headerDecorator.addHeaders(headers, useCacheControlNoStore);
        return headers;
    }

    public final Map<String, String> getHybridHeaders(boolean useCacheControlNoStore) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Vault-Client-Timezone", getTimezoneValue());
        // The keep-alive marker is added only while this feature matches, and before the decorator
        // runs.
        if (featureFlags.matches(new FeatureIdentifier("hybridConnectionType"))) {
            headers.put("nrp#hybrid_keep_alive", "true");
        }
        headerDecorator.addHeaders(headers, useCacheControlNoStore);
        return headers;
    }

    /**
     * XML files go under the key "files" with the fixed DV XML type; other files go under the
     * checksum, with the type from mimeTypes.getLocalPath. A content-create request adds a second
     * part from requestBodyFactory under the checksum key, using the same encoded name.
     */
    public final MultipartBody createUploadRequest(final FileRequestItemMetadata requestBuilderItem,
                                                   final MetadataResult fileResponseBuilderItem) throws DvtException {
        MultipartBody.Builder requestBodyBuilderA = new MultipartBody.Builder();
        final String requestBuilderItemFileName = requestBuilderItem.getFileName();

        String fileExtension = "";
        int nExt = requestBuilderItemFileName.lastIndexOf('.');
        // An extension counts only when the dot is not the first character and at least two
        // characters follow it: "a.xml" gives "xml", while "a.c" and ".xml" give none.
        if (nExt > 0 && nExt < requestBuilderItemFileName.length() - 2) {
            fileExtension = requestBuilderItemFileName.substring(nExt + 1);
        }

        final String fileResponseBuilderItemFileName = fileResponseBuilderItem.getFileName();

        // The response name is checked second, so its extension replaces the one taken from the
        // request name.
        nExt = fileResponseBuilderItemFileName.lastIndexOf('.');
        if (nExt > 0 && nExt < fileResponseBuilderItemFileName.length() - 2) {
            fileExtension = fileResponseBuilderItemFileName.substring(nExt + 1);
        }

        // The response file name is used as a local path. A missing file ends the call with
        // DvtException err_filenotfound before any part is added.
        final File file = new File(fileResponseBuilderItemFileName);
        if (!file.exists()) {
            logger.d("e00.e", "< createFinalize(): ModelException.ERR_FILE_NOT_FOUND");
            throw new DvtException(
                    "err_filenotfound", "File not found: " + file.getAbsolutePath());
        }

        String key = null;
        String mediaType = null;

        // contentEquals is case-sensitive, so "XML" takes the checksum branch.
        if (fileExtension.contentEquals("xml")) {
            key = "files";
            mediaType = "application/vnd.bridato.dv-1.0+xml";

        }
        else {
            key = fileResponseBuilderItem.getChecksum();
            mediaType = mimeTypes.getLocalPath(fileExtension, Uri.fromFile(file));
        }
        final RequestBody fileBody =
                RequestBody.create(MediaType.parse(mediaType), file);

        final String value = Base64.encodeToString(fileResponseBuilderItemFileName.getBytes(), 2);
        requestBodyBuilderA.addFormDataPart(key, value, fileBody);

        if (null != requestBuilderItem.getContentCreateRequest()) {
            final RequestBody contentBody = requestBodyFactory.buildRequestBody(requestBuilderItem, mediaType);
            requestBodyBuilderA.addFormDataPart(fileResponseBuilderItem.getChecksum(), value, contentBody);
        }

        final MultipartBody requestBody = requestBodyBuilderA.build();
        return requestBody;
    }

    /**
     * Full downloads use the first branch's content path. For previews the choice depends on the
     * type text: pictures use encodeQuery of the content token unless the original link is asked
     * for, and movies use encodeName. Songs use the second branch's path when it exists and is
     * non-empty, and any other type uses the first branch. PICTURE is tested first, so a type text
     * holding several of these names takes the first match. Each path that reads branch 0 needs a
     * non-empty branch list.
     */
    public final HttpRequestData createDownloadRequest(final FileDetailQueryParameters dParams,
                                                       final FileCacheInfo cacheFileInfo,
                                                       final long offset) {
        String urlRequest = null;
        if (!dParams.isOnlyPreview()) {
            urlRequest = dParams.getListOfBranches().get(0).getContentPath();
        }
        else if (dParams.getTypeOfItem().contains("PICTURE")) {
            if (!dParams.isOriginalLink()) {
                urlRequest = mimeTypes.encodeQuery(dParams.getContentToken());
            }
            else {
                urlRequest = dParams.getListOfBranches().get(0).getContentPath();
            }
        }
        else if (dParams.getTypeOfItem().contains("MOVIE")) {
            urlRequest = mimeTypes.encodeName(dParams.getContentToken());
        }
        else if (dParams.getTypeOfItem().contains("SONG")) {
            if ( 1 < dParams.getListOfBranches().size() &&
                    !dParams.getListOfBranches().get(1).getPath().isEmpty()) {
                urlRequest = dParams.getListOfBranches().get(1).getPath();
            }
            else {
                urlRequest = dParams.getListOfBranches().get(0).getContentPath();
            }
        }
        else {
            urlRequest = dParams.getListOfBranches().get(0).getContentPath();
        }
        logger.d("e00.e", "\turlRequest = %s", urlRequest);

        final HttpRequestData bequest = new HttpRequestData(config, urlRequest);
        // Result is not used.
        urlRequest.contains("/playlist/content?uri=");
        bequest.addHttpHeader("Accept", "application/vnd.bridato.dv-1.24+xml");
        // Cache validators are sent only when there is no content token, and empty cached values
        // add nothing. If-None-Match is sent only at offset 0, so a resumed request carries only
        // If-Modified-Since.
        if (dParams.getContentToken() == null || dParams.getContentToken().isEmpty()) {
           if (!cacheFileInfo.getEtag().isEmpty() && 0 == offset) {
               bequest.addHttpHeader("If-None-Match", cacheFileInfo.getEtag());
           }
            if (!cacheFileInfo.getLastModified().isEmpty()) {
                bequest.addHttpHeader("If-Modified-Since", cacheFileInfo.getLastModified());
            }
        }

        logger.d("e00.e", "offset: %d", offset);
        // An explicit range from the parameters wins. Otherwise a non-zero cached size resumes
        // from the offset with an open range, so offset 1000 gives "bytes=1000-". With neither, no
        // Range header is sent.
        if (dParams.isUseRange()) {
            final String rangeHeader = "bytes=" + dParams.getRangeStart() + "-" + dParams.getRangeEnd();
            bequest.addHttpHeader("Range", rangeHeader);
        }
        else if (0 != cacheFileInfo.getFileSize()) {
            final String rangeHeader = "bytes=" + offset + "-";
            bequest.addHttpHeader("Range", rangeHeader);
        }
        bequest.setDisableGzip(true);

        return bequest;
    }

    /**
     * The IDs are appended right after the base URL, so the base must end with '/'. userId "u1"
     * and instanceId "r9" give base + "user/u1/repository/r9/file/background?conflictSolve=copy".
     */
    public final String getBackgroundUploadUrl(final String instanceId, final String userId) {
        final StringBuilder url = new StringBuilder(mimeTypes.getBaseUrl());
        url.append("user/").append(userId)
                .append("/repository/").append(instanceId);
        return url.append("/file").append("/background").append("?conflictSolve=copy").toString();
    }

    /**
     * Same path as getBackgroundUploadUrl without the /background segment, and asyncSupported=true
     * is added to the query.
     */
    public final String getUploadUrl(final String instanceId, final String userId) {
        final StringBuilder url = new StringBuilder(mimeTypes.getBaseUrl());
        url.append("user/").append(userId).append("/repository/").append(instanceId);
        return url.append("/file").append("?conflictSolve=copy&asyncSupported=true").toString();
    }

    /**
     * Hands the item to requestBodyFactory.freeRequestBody, the counterpart of the
     * buildRequestBody calls made when parts are built.
     */
    public final void releaseMetadata(final FileRequestItemMetadata metadata) {
        requestBodyFactory.freeRequestBody(metadata);
    }
}
