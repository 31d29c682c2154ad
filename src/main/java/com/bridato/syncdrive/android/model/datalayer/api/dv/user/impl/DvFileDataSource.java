/*
 * Lists remote folder entries, streams file content and deletes remote files through IxvaVio
 * calls, acting as the FileNodeService on top of the ResumableUploader superclass. Each request
 * takes its URLs, headers and query maps from DownloadRequestFactory, AuthHeaderBuilder and
 * SncConfigManager. It runs the retrofit Call synchronously on the calling thread, maps the status
 * code, and parses XML bodies through FileNodeParserFactory. Failures surface as ModelException
 * carrying either an HTTP status or one of the keys err_io, err_xml, err_generic or
 * err_filenotfound. getContentInfo writes the instance fields etag and lastModified before copying
 * them into the CachedFileEntry, so concurrent calls on one instance write the same fields.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.download2.DownloadRequestFactory;
import app.feature.id.FeatureMatcher;
import app.features.FileNodeService;
import app.files2.MediaFileAccess;
import app.http2.AuthHeaderBuilder;
import app.transfer.upload.ResumableUploader;
import app.transfer.upload.TransportFactory;
import app.xml.FileNodeParserFactory;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import brabefen.DvtUserApi;
import cache.CachedFileEntry;
import streams.CustomFileInputStreamFactory;
import app.network.headers.HeaderBuilder;
import download.DvRequestBuilder;
import javax.inject.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

@AutoFactory(allowSubclasses = true)
public final class DvFileDataSource extends ResumableUploader implements FileNodeService {
    /**
     * Log tag taken from the FileNodeService interface name, so every log line from this class is
     * filed under that name rather than the class's own.
     */
    public static final String TAG2 = FileNodeService.class.getSimpleName();
    private final Provider<IxvaVio> ixvaVioProvider2;
    private final Provider<HttpApi> httpApiProvider;
    private final Provider<UploadOperations> uploadServiceProvider2;
    /**
     * Supplies the thumbnail parameter names, the header names compared in getContentInfo and the
     * upload URL; it is read on each request rather than cached here.
     */
    private final SncConfigManager userInfoProvider;
    private final FileNodeParserFactory xmlParserFactory;
    private final DownloadRequestFactory queryBuilder;
    private final AuthHeaderBuilder requestParamsBuilder;
    /**
     * Only deleteRemote uses this token provider; deleteItem otherwise takes whichever token
     * provider its caller passes.
     */
    private final Provider<String> tokenProvider;
    /**
     * Session that supplies the user UID for listing and delete URLs; isAuthenticated is called
     * before listings and content reads.
     */
    private final AuthSession userUidProvider;

    /**
     * The same ixvaVioProvider and uploadServiceProvider go to the superclass and to the fields
     * here, so both layers resolve the same providers.
     */
    public DvFileDataSource(@Provided Logger logger, @Provided SncConfigManager userInfoProvider, @Provided AuthSession userUidProvider, @Provided Provider<TransportFactory> transportFactory, @Provided DownloadRequestFactory queryBuilder, @Provided FileNodeParserFactory fileNodeParserFactory, @Provided ThreadUtils threadUtils, @Provided Provider<IxvaVio> ixvaVioProvider, TransportCallback transportCallback, @Provided Provider<HttpApi> httpApiProvider, @Provided AuthHeaderBuilder authHeaderBuilder, @Provided Provider<DvtUserApi> dvtUserApiProvider, @Provided Provider<String> tokenProvider, @Provided MediaFileAccess fileParams, @Provided CustomFileInputStreamFactory configProvider, @Provided Provider<HeaderBuilder> dataProvider, @Provided Provider<DvRequestBuilder> uploadRequestBuilderWrapper, @Provided Provider<UploadOperations> uploadServiceProvider, @Provided FeatureMatcher transportFactory2) {
        super(logger, transportFactory, threadUtils, ixvaVioProvider, transportCallback, dvtUserApiProvider, fileParams, configProvider, uploadRequestBuilderWrapper, dataProvider, uploadServiceProvider, transportFactory2);
        this.userInfoProvider = userInfoProvider;
        this.userUidProvider = userUidProvider;
        this.xmlParserFactory = fileNodeParserFactory;
        this.queryBuilder = queryBuilder;
        this.ixvaVioProvider2 = ixvaVioProvider;
        this.requestParamsBuilder = authHeaderBuilder;
        this.tokenProvider = tokenProvider;
        this.httpApiProvider = httpApiProvider;
        this.uploadServiceProvider2 = uploadServiceProvider;
    }

    /**
     * Fetches one folder listing and returns every parsed node. A non-200 status throws
     * ModelException carrying that status, so 404 becomes ModelException(404). A missing body
     * returns null rather than an empty list, and IO or XML errors while reading become err_io or
     * err_xml. The UID is read just before the call, so the folder URL names the current session's
     * user.
     */
    @Override
    public final List<FileNode> findNodes(String uri, String headerValue, List<Path> branches) throws ModelException {
        this.userUidProvider.isAuthenticated();
        String newUserId = this.userUidProvider.getUserUid();
        // Starts as null so the checks below can tell an absent Response apart from a non-200 one.
        Response<ResponseBody> response = null;
        try {
            // get() is called on the provider for each request, so each call uses whatever IxvaVio
            // the provider returns at that moment.
            response = this.ixvaVioProvider2.get().getFile(this.queryBuilder.buildFolderUrl(this.userInfoProvider, uri, newUserId), this.queryBuilder.transformHeaders(headerValue), this.queryBuilder.buildPathMap(this.userInfoProvider, branches)).execute();
        } catch (IOException e) {
            // The IO failure is logged and rethrown with only its message; the original exception
            // is not attached as the cause.
            this.logger.e(TAG2, "getMultiple exception  = %s", e.getMessage());
            throw new ModelException("err_io", e.getMessage());
        }
        // Status is checked before the body: any code other than 200, including 204 or 206, throws
        // even when a body is present.
        if (response != null && 200 != response.code()) {
            throw new ModelException(response.code());
        } else if (response == null || response.body() == null) {
            // Null, not an empty list, signals a missing body, so callers must check for it.
            return null;
        } else {
            try {
                // The parser reads directly from the response body's stream, so IO errors raised
                // during parsing surface here as err_io.
                return this.xmlParserFactory.create(response.body().byteStream()).parseFileNodes();
            } catch (IOException e2) {
                this.logger.e(TAG2, "getMultiple exception= %s", e2.getMessage());
                throw new ModelException("err_io", e2.getMessage());
            } catch (XmlPullParserException e3) {
                this.logger.e(TAG2, "getMultiple exception= %s", e3.getMessage());
                throw new ModelException("err_xml", e3.getMessage());
            }
        }
    }

    /**
     * Deletes the paths in deleteQueryParams with one request. The URL comes from the item's
     * repository, the upload URL, the user UID and deviceId. The token is read from tokenProvider2
     * at call time, and the IxvaVio comes from the given provider, not the field. A 404 becomes
     * err_filenotfound, any other non-200 or a null response becomes err_generic, and a 200
     * returns normally even when the server flags some paths.
     */
    @Override
    public final void deleteItem(javax.inject.Provider<IxvaVio> provider, javax.inject.Provider<String> tokenProvider2, String userUid, String uploadUrl, ClientSyncService requestItem, DeleteQueryParameters deleteQueryParams, String deviceId) throws ModelException {
        this.logger.d(TAG2, "delete by POST - no need for batching...");
        String deleteUrl = this.queryBuilder.buildBrowseUrl(requestItem.getRepository(), this.userInfoProvider, userUid, uploadUrl, deviceId);
        String token = tokenProvider2.get();
        Map<String, String> data = this.requestParamsBuilder.buildDeleteHeaders(token);
        List<String> paths = this.queryBuilder.getDeletePaths(deleteQueryParams);
        // isPurge is sent as the string true or false.
        Call<ResponseBody> deleteCall = provider.get().delete(deleteUrl, data, paths, String.valueOf(deleteQueryParams.isPurge()), Boolean.TRUE);
        try {
            Response<ResponseBody> response = deleteCall.execute();
            if (response == null) {
                throw new ModelException("err_generic");
            }
            int responseCode = response.code();
            this.logger.d(TAG2, "response = %s", responseCode);
            // 404 gets its own key, err_filenotfound; every other non-200 code shares err_generic.
            if (404 == responseCode) {
                throw new ModelException("err_filenotfound");
            } else if (200 != responseCode) {
                throw new ModelException("err_generic");
            } else {
                // A 200 carrying an X-ERROR-CODE header still counts as success; the header only
                // triggers a debug log listing the requested paths.
                if (response.headers().get("X-ERROR-CODE") != null) {
                    Logger logger = this.logger;
                    Object[] args = new Object[1];
                    StringBuilder sb = new StringBuilder();
                    for (String path : paths) {
                        sb.append(path);
                        sb.append(",");
                    }
                    // Drops the trailing comma only when it ends the text at an index above 0.
                    // Paths [a, b] give a,b, which becomes a,b; no paths leave an empty string; a
                    // single empty path keeps its lone comma because that comma sits at index 0.
                    int lastComma = sb.lastIndexOf(",");
                    if (lastComma > 0 && lastComma == sb.length() - 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    args[0] = sb.toString();
                    logger.d(TAG2, "One or more files were already deleted from other device: %s", args);
                }
            }
        } catch (IOException e) {
            // Network failures during execute become err_io with the exception message.
            throw new ModelException("err_io", e.getMessage());
        }
    }

    /**
     * Downloads file content, or a thumbnail when both tw and th are positive, and returns it as
     * an open stream inside FileContentInfo. It returns null without any request when the request
     * has no branches. It also returns null after a 304 answer, leaving cachedFile untouched. On
     * 200 or 206 it records ETag, Last-Modified, file name and total size into cachedFile.
     */
    @Override
    public final FileContentInfo getContentInfo(FileDetailQueryParameters file, CachedFileEntry cachedFile, long requestContentLength) throws ModelException {
        this.userUidProvider.isAuthenticated();
        // A null branch list counts as size 0, so the guard below skips the request for both null
        // and empty lists.
        int dataSize = file.getListOfBranches() == null ? 0 : file.getListOfBranches().size();
        this.logger.d(TAG2, "> getContent(file=%s)", file);
        List<Path> configList = file.getListOfBranches();
        FileContentInfo fileContentInfo = null;
        if (configList != null && dataSize > 0) {
            // cachedFile and requestContentLength go into the download request; the same
            // requestContentLength is added to the Content-Length value further down.
            HttpRequestData requestData = this.queryBuilder.createDownloadRequest(file, this.userInfoProvider, cachedFile, requestContentLength);
            IxvaVioConfiguration ixvaVioConfig = file.getIxvaVioConfiguration();
            // A share token is set only when the request carries its own IxvaVioConfiguration and
            // that configuration supplies a token provider.
            javax.inject.Provider<String> tokenProvider2 = null;
            if (ixvaVioConfig != null) {
                tokenProvider2 = ixvaVioConfig.getTokenProvider();
            }
            if (tokenProvider2 != null) {
                requestData.setShareToken(tokenProvider2.get());
            }
            Map<String, String> thumbnail = new HashMap<>();
            // Thumbnail parameters are sent only when both sizes are positive: tw 200 with th 0
            // sends neither, and the call goes out with an empty parameter map.
            if (file.getTw() > 0 && file.getTh() > 0) {
                thumbnail.put(this.userInfoProvider.getThumbWidthParam(), String.valueOf(file.getTw()));
                thumbnail.put(this.userInfoProvider.getThumbHeightParam(), String.valueOf(file.getTh()));
            }
            String requestUrl = requestData.getUrl();
            // Headers are built after the share token is set, so the builder sees requestData with
            // the token already in place.
            Map<String, String> headers = this.requestParamsBuilder.buildRequestHeaders(requestData);
            // Prefers the IxvaVio from the request's configuration. It falls back to the injected
            // provider when the configuration is absent or returns no provider.
            javax.inject.Provider<IxvaVio> apiProvider = this.ixvaVioProvider2;
            if (ixvaVioConfig != null) {
                apiProvider = ixvaVioConfig.getIxvaVioProvider();
            }
            if (apiProvider == null) {
                apiProvider = this.ixvaVioProvider2;
            }
            Call<ResponseBody> contentCall = apiProvider.get().getFileContent(requestUrl, headers, thumbnail);
            Response<ResponseBody> response;
            try {
                response = contentCall.execute();
            } catch (IOException e) {
                throw new ModelException("err_io", e.getMessage(), e);
            }
            int responseCode = response.code();
            // 200, 206 and 304 are accepted; any other code, for example 403, throws
            // ModelException carrying that code and the URL.
            if (200 != responseCode && 304 != responseCode && 206 != responseCode) {
                this.logger.d(TAG2, "ModelException will be thrown, becuase getResponseCode: %d", Integer.valueOf(responseCode));
                throw new ModelException(responseCode, "getContent for url " + requestData.getUrl() + "failed");
            }
            // A 304 skips all header and body handling, so fileContentInfo stays null and the
            // method returns null.
            if (304 != responseCode) {
                long contentSize = 0L;
                Headers headers2 = response.headers();
                String contentType = "";
                String contentLength = "";
                boolean chunked = false;
                // Header names match case-insensitively, and a later duplicate overwrites an
                // earlier value. etag and lastModified are kept on the instance and are cleared
                // before each response is read, so a response without those headers leaves them
                // null.
                this.etag = null;
                this.lastModified = null;
                for (int index = 0; index < headers2.size(); index++) {
                    String name = headers2.name(index);
                    String value = headers2.value(index);
                    if ("etag".equalsIgnoreCase(name)) {
                        this.etag = value;
                    } else if ("last-modified".equalsIgnoreCase(name)) {
                        this.lastModified = value;
                    } else if (name.equalsIgnoreCase(this.userInfoProvider.getTransferEncodingAlias())) {
                        contentLength = value;
                    } else if (name.equalsIgnoreCase(this.userInfoProvider.getContentTypeHeader())) {
                        contentType = value;
                    } else if (name.equalsIgnoreCase(this.userInfoProvider.getContentLengthHeader())) {
                        if (value != null) {
                            // Size is the header value plus requestContentLength: a Content-Length
                            // of 500 with requestContentLength 1000 gives 1500. A non-numeric
                            // value throws NumberFormatException, which is not turned into a
                            // ModelException.
                            contentSize = Long.valueOf(value) + requestContentLength;
                        }
                    } else if (name.equalsIgnoreCase(this.userInfoProvider.getTransferEncodingHeader()) && value != null) {
                        // Only a value equal to chunked, in any letter case, sets the flag; a
                        // value such as gzip, chunked leaves it false.
                        chunked = "chunked".equals(value.toLowerCase());
                    }
                }
                // The body check comes after header parsing, so etag and lastModified are already
                // overwritten when this throws.
                if (response.body() == null) {
                    throw new ModelException("err_generic");
                }
                ContentType contentTypeObject = new ContentType(contentType, contentSize);
                contentTypeObject.setChunked(chunked);
                fileContentInfo = new FileContentInfo(contentLength, contentTypeObject);
                // This method neither reads nor closes the stream; it is passed on open inside
                // FileContentInfo.
                fileContentInfo.setStream(response.body().byteStream());
                cachedFile.setETag(this.etag);
                cachedFile.setLastModified(this.lastModified);
                // The cached file name comes from the first branch only, which the size guard
                // above ensures exists.
                cachedFile.setFileName(file.getListOfBranches().get(0).getFilePath());
                // Total bytes is 0 when no content-length header matched.
                cachedFile.setTotalBytes(contentSize);
            }
        }
        this.logger.d(TAG2, "< getContent(): ok");
        return fileContentInfo;
    }

    /**
     * Uses the same request and status handling as findNodes, but returns only the first parsed
     * node. It returns null when the body is missing or the listing parses to no nodes. Unlike
     * findNodes, it rethrows IO and XML errors without logging them.
     */
    @Override
    public final FileNode findNode(String uri, String headerValue, List<Path> branches) throws ModelException {
        this.userUidProvider.isAuthenticated();
        String newUserId = this.userUidProvider.getUserUid();
        Response<ResponseBody> response = null;
        try {
            response = this.ixvaVioProvider2.get().getFile(this.queryBuilder.buildFolderUrl(this.userInfoProvider, uri, newUserId), this.queryBuilder.transformHeaders(headerValue), this.queryBuilder.buildPathMap(this.userInfoProvider, branches)).execute();
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage());
        }
        if (response != null && 200 != response.code()) {
            throw new ModelException(response.code());
        } else if (response == null || response.body() == null) {
            return null;
        } else {
            try {
                List<FileNode> fileNodeList = this.xmlParserFactory.create(response.body().byteStream()).parseFileNodes();
                if (fileNodeList.isEmpty()) {
                    return null;
                }
                return fileNodeList.get(0);
            } catch (IOException e2) {
                throw new ModelException("err_io", e2.getMessage());
            } catch (XmlPullParserException e3) {
                throw new ModelException("err_xml", e3.getMessage());
            }
        }
    }

    /**
     * Creates files through the UploadOperations instance resolved at call time and returns its
     * result; DvtException passes through unchanged rather than becoming a ModelException.
     */
    public final List<FileNode> listFiles(String path, String resource, String uri, RequestBody requestBody, Map<String, String> metadata) throws DvtException {
        return this.uploadServiceProvider2.get().createFiles(path, resource, uri, requestBody, metadata);
    }

    /**
     * Delegates to deleteItem with this instance's IxvaVio and token providers, the session's user
     * UID and the configured upload URL. The userUid argument received here is passed on as
     * deleteItem's deviceId.
     */
    @Override
    public final void deleteRemote(ClientSyncService requestItem, DeleteQueryParameters data, String userUid) throws ModelException {
        deleteItem(this.ixvaVioProvider2, this.tokenProvider, this.userUidProvider.getUserUid(), this.userInfoProvider.getUploadUrl(), requestItem, data, userUid);
    }
}
