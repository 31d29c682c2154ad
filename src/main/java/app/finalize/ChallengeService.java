/*
 * Answers a server content challenge in two calls. queryChallenge2 sends a request's checksum to
 * the user's content query URL and returns the parsed QueryChallengeResponse.
 * queryChallengeDetail2 hashes the byte range a challenge names, joins that digest with the
 * challenge token, hashes the result again and posts it as XML to the same URL with a "/response"
 * suffix. Both calls build their URL through buildUrl, take default headers from the header
 * builder and fetch a fresh IxvaVio from the provider for every request. A response the
 * service-unavailable handler flags becomes a DvtException carrying the HTTP status, and I/O
 * failures become DvtException "err_io".
 */
package app.finalize;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.ContentChallenge;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.network.headers.HeaderBuilder;

import brabefen.DvtUserApi;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlSerializer;

import retrofit2.Response;

import javax.inject.Provider;

/**
 * Holds no mutable state, so one instance can serve both calls in any order. queryChallengeDetail2
 * is given a ContentChallenge directly, so the service itself keeps nothing from queryChallenge2.
 */
public final class ChallengeService {
    private final Context context;
    /**
     * Used for two jobs: digesting a byte range of the content (digestStream) and producing the
     * hex SHA-256 of token plus digest (sha256Hex).
     */
    private final ContentHasher chunkReader;
    private final Logger util;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final HeaderBuilder paramsBuilder;
    /**
     * Supplies the base URL and user id that buildUrl joins into every request URL.
     */
    private final DvtUserApi settings;
    private final ServiceUnavailableHandler serviceUnavailableHandler;

    public ChallengeService(Logger logger, Context context, ContentHasher chunkReader, HeaderBuilder paramsBuilder, Provider<IxvaVio> ixvaVio, DvtUserApi ediaTransferParameters, ServiceUnavailableHandler serviceUnavailableHandler) {
        this.util = logger;
        this.context = context;
        this.chunkReader = chunkReader;
        this.paramsBuilder = paramsBuilder;
        this.ixvaVioProvider = ixvaVio;
        this.settings = ediaTransferParameters;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
    }

    /**
     * No separator is added before "user/", so the base URL must end with a slash. For example,
     * base "B/" and user id "42" give "B/user/42/content/query", and with queryPath "/response"
     * they give "B/user/42/content/query/response". A null queryPath adds nothing.
     */
    public final String buildUrl(String queryPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.settings.getBaseUrl());
        sb.append("user/");
        sb.append(this.settings.getUserUid());
        sb.append("/");
        sb.append("content");
        sb.append("/");
        sb.append("query");
        if (queryPath != null) {
            sb.append(queryPath);
        }
        return sb.toString();
    }

    /**
     * The call runs synchronously on the calling thread. The body is read before the handler
     * check, and Retrofit leaves body() null for non-2xx responses, so an error status the handler
     * does not flag is returned to the caller as null.
     */
    public final QueryChallengeResponse queryChallenge2(ContentRequest request) throws DvtException {
        Map<String, String> headers = this.paramsBuilder.getDefaultHeaders();
        String urlChallenge = buildUrl(null);
        String serializedChecksum = request.getChecksum();
        Response<QueryChallengeResponse> response;
        try {
            response = this.ixvaVioProvider.get().queryChallenge(urlChallenge, headers, serializedChecksum).execute();
        } catch (IOException e) {
            // Wrapped in the declared exception type
            throw new DvtException("err_io", e.getMessage(), e);
        }
        QueryChallengeResponse body = response.body();
        int statusCode = response.code();
        // Only a response the handler reports true for turns into an exception. Every other status
        // falls through and returns the body unchanged.
        if (this.serviceUnavailableHandler.handleRetrofitResponse(this.context, response)) {
            throw new DvtException(statusCode);
        }
        return body;
    }

    /**
     * s and uri identify the content to read. The challenge's offset and length choose the bytes
     * that digestStream hashes, and its token is echoed back in the XML.
     */
    public final QueryChallengeDetails queryChallengeDetail2(String s, Uri uri, ContentChallenge contentChallenge) throws DvtException {
        this.util.d("c", "queryChallengeDetail()");
        String queryParams = buildUrl("/response");
        byte[] hash = this.chunkReader.digestStream(s, uri, contentChallenge.getOffset(), contentChallenge.getLength());
        // A null digest means the range could not be read or hashed. That case is reported as an
        // illegal argument rather than as an I/O error.
        if (hash == null) {
            throw new DvtException("err_illegalargument");
        }
        byte[] tokenBytes = null;
        String token = contentChallenge.getToken();
        // UTF-8 is always present on Android, so the catch only logs. The null check after it
        // still guards the concatenation.
        try {
            tokenBytes = token.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            this.util.e("c", e.getMessage(), e, new Object[0]);
        }
        if (tokenBytes == null) {
            throw new DvtException("err_illegalargument");
        }
        // The token bytes come first and the digest is appended after them. For example, token
        // "abcd" (4 bytes) and a 32-byte digest give a 36-byte array, with the token at 0..3 and
        // the digest at 4..35.
        byte[] input = new byte[tokenBytes.length + hash.length];
        System.arraycopy(tokenBytes, 0, input, 0, tokenBytes.length);
        System.arraycopy(hash, 0, input, tokenBytes.length, hash.length);
        String strHex = this.chunkReader.sha256Hex(input);
        // Both a null and an empty hex string count as failure here.
        if (TextUtils.isEmpty(strHex)) {
            throw new DvtException("err_illegalargument");
        }
        // Builds a single contentChallengeResponses root. Its namespace declarations are written
        // as plain attributes. It holds one contentChallengeResponse child with the hex result in
        // "response" and the original token string in "token".
        XmlSerializer serializer2 = Xml.newSerializer();
        StringWriter sWriter = new StringWriter();
        String challengeXml = "";
        try {
            try {
                serializer2.setOutput(sWriter);
                serializer2.startDocument("UTF-8", null);
                serializer2.startTag("", "contentChallengeResponses");
                serializer2.attribute("", "xmlns", "http://dv.vendor.example/ns/1.0");
                serializer2.attribute("", "xmlns:a", "http://alternate.vendor.example/ns/1.0");
                serializer2.attribute("", "xmlns:dvi", "http://internal.dv.vendor.example/ns/1.0");
                serializer2.startTag("", "contentChallengeResponse");
                serializer2.attribute("", "response", strHex);
                serializer2.attribute("", "token", contentChallenge.getToken());
                serializer2.endTag("", "contentChallengeResponse");
                serializer2.endTag("", "contentChallengeResponses");
                serializer2.endDocument();
                challengeXml = sWriter.toString();
            } catch (IOException e2) {
                throw new DvtException("err_io", e2.getMessage(), e2);
            }
        } catch (IllegalArgumentException | IllegalStateException e3) {
            throw new DvtException("err_illegalargument", e3.getMessage(), e3);
        } finally {
            StreamUtils.close(sWriter);
        }
        try {
            // Without a charset in the media type, OkHttp encodes the string as UTF-8, which
            // matches the encoding declared in the XML prologue.
            RequestBody requestBody = RequestBody.create(MediaType.get("application/vnd.vendor.dv-1.0+xml"), challengeXml);
            Map<String, String> headers = this.paramsBuilder.getDefaultHeaders();
            Response<QueryChallengeDetails> response = this.ixvaVioProvider.get().queryChallengeDetail(queryParams, headers, requestBody).execute();
            // This uses the same rule as queryChallenge2: only a flagged response throws, and any
            // other response returns its body, which may be null.
            if (this.serviceUnavailableHandler.handleRetrofitResponse(this.context, response)) {
                int code = response.code();
                throw new DvtException(code);
            }
            return response.body();
        } catch (IOException e4) {
            throw new DvtException("err_io", e4.getMessage(), e4);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
