package upload;

import android.util.Base64;

import app.download2.UploadHeaderBuilder;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Builds the three pieces of one chunk upload: the multipart body, the upload URL and the
 * headers. A new body is built for each attempt, since a request body is consumed when sent.
 */
public class RequestFactory {
    static final String CHUNK_PATH = "/upload/chunk";

    private final UploadHeaderBuilder headerBuilder;

    @Inject
    public RequestFactory(final UploadHeaderBuilder headerBuilder) {
        this.headerBuilder = headerBuilder;
    }

    /**
     * One form with the chunk size and the chunk's bytes, the latter under the Base64-encoded
     * file name.
     */
    public MultipartBody createBody(final ContentCreateRequestOkHttp request, final int chunkSize) {
        final String name = request.getFileName() == null ? "" : request.getFileName();
        final String encodedName = Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("size", String.valueOf(chunkSize))
                .addFormDataPart("file", encodedName, request.getContentBody())
                .build();
    }

    public String getUrl() {
        return headerBuilder.buildUrl(CHUNK_PATH);
    }

    /** The authorization headers; no pending-bytes header is sent with a chunk. */
    public Map<String, String> getHeaders() {
        return headerBuilder.buildUploadHeaders(null);
    }
}
