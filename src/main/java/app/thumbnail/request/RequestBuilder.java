/*
 * Turns a ThumbnailRequest into an OkHttp Request. The URL gets the request's query appended.
 * Then, unless skipHeaders is set, headers are applied in a fixed order: token headers from the
 * appender, the gzip header for non-premium sessions, each parameter as a header, and the removals
 * last.
 */
package app.thumbnail.request;

import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.android.util.Logger;
import app.session2.SessionInfo;
import headers.RequestHeaderAppender;

import java.util.Iterator;

import okhttp3.Request;

public final class RequestBuilder {
    private final Logger logger;
    private final RequestHeaderAppender tokenProvider;
    private SessionInfo settings;

    public RequestBuilder(Logger logger, RequestHeaderAppender tokenProvider, SessionInfo settings) {
        this.logger = logger;
        this.tokenProvider = tokenProvider;
        this.settings = settings;
    }

    public final Request build(ThumbnailRequest request, boolean skipHeaders)
            throws ThumbnailException {
        try {
            String url = request.getUrl2();
            // The query is appended after ? only when it is non-empty. buildQuery runs up to three
            // times here, and each run sorts again.
            if (request.buildQuery() != null && !request.buildQuery().isEmpty()) {
                url = url
                        + "?"
                        + request.buildQuery();
            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            if (!skipHeaders) {
                this.setRequestHeaders2(builder, request);
            }

            return builder.build();
        } catch (IllegalArgumentException e) {
            throw new ThumbnailException("err_url");
        }
    }

    final void setRequestHeaders2(Request.Builder builder, ThumbnailRequest request) {
        logger.d("RequestBuilder", "setRequestHeaders(HttpGet)");
        logger.d("RequestBuilder", "addDefaultRequestHeaders(httpRequest)");
        // A missing or empty token passes null to the appender.
        if (request.hasToken()) {
            String token = request.getToken();
            this.tokenProvider.appendHeaders(builder, token);
        } else {
            this.tokenProvider.appendHeaders(builder, null);
        }

        // Premium sessions get no Accept-encoding header.
        if (!this.settings.isPremium()) {
            logger.v("RequestBuilder", "adding GZIP");
            builder.addHeader("Accept-encoding", "gzip, deflate");
        } else {
            logger.v("RequestBuilder", "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added");
        }

        Iterator iterator = request.getParams().iterator();

        String name;
        while (iterator.hasNext()) {
            NameValuePair pair = (NameValuePair) iterator.next();
            name = pair.getName();
            // Parameters with a null value are left out; the others are added as headers using the
            // value's toString.
            if (pair.getValue() != null) {
                String headerName = name;
                String headerValue = pair.getValue().toString();
                builder.addHeader(headerName, headerValue);
            }
        }

        // Removal runs after every addition, so a listed name also strips the appender, gzip or
        // parameter headers that share that name.
        iterator = request.getRemovedHeaders().iterator();

        while (iterator.hasNext()) {
            String header = (String) iterator.next();
            builder.removeHeader(header);
        }

    }
}
