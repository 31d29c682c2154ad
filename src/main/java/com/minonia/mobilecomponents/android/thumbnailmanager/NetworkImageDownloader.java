/*
 * Fetches one remote image as a stream under the image loading library's stream contract.
 * getStream checks connectivity, releases any earlier stream and response, builds a thumbnail
 * request with an Accept parameter and an optional token, and runs it through the network client.
 * It returns the body, gunzipped when the response says so. reset marks the downloader cancelled
 * and cancels the in-flight call from another thread, and getStream checks that flag around call
 * creation. close releases the body stream and response, and inputStream is written under this
 * object's lock.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.text.TextUtils;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;

import app.http3.CallWrapper;
import app.search.session.SearchSession;
import decoder.StreamDecoder;
import javax.inject.Provider;
import app.glide.remote.StreamWrapper;
import app.thumbnail.request.RequestBuilder;
import app.thumbnail.request.ThumbnailRequest;
import app.thumbnail.request.ThumbnailRequestFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.Request;

public final class NetworkImageDownloader implements StreamWrapper {

    public static final String className = StreamWrapper.class.getName();
    /**
     * Set by reset and never cleared in this class, so once cancelled every later getStream
     * returns null before executing a call.
     */
    volatile Boolean cancelled = Boolean.FALSE;
    InputStream inputStream;
    private Response response;
    /**
     * Volatile so that reset on another thread sees the call created by getStream and can cancel
     * it.
     */
    private volatile CallWrapper currentCall;
    private ThumbnailRequestConfig requestConfig;
    private final Logger logger;
    private final ThumbnailRequestFactory requestFactory;
    private final Provider<String> headerValueProvider;
    private final RequestBuilder callExecutor;
    private final StreamDecoder streamDecoder;
    private final String imageUrl;
    private final SearchSession connectivityChecker;
    private final NetworkManager networkClient;
    private final boolean streaming;

    public NetworkImageDownloader(Logger logger, ThumbnailRequestFactory requestFactory,
                           RequestBuilder callExecutor, Provider<String> headerValueProvider,
                           StreamDecoder streamDecoder, String imageUrl, SearchSession connectivityChecker,
                           NetworkManager networkClient, boolean streaming, ThumbnailRequestConfig requestConfig) {
        this.logger = logger;
        this.requestFactory = requestFactory;
        this.headerValueProvider = headerValueProvider;
        this.callExecutor = callExecutor;
        this.streamDecoder = streamDecoder;
        this.imageUrl = imageUrl;
        this.connectivityChecker = connectivityChecker;
        this.networkClient = networkClient;
        this.streaming = streaming;
        this.requestConfig = requestConfig;
    }

    @Override
    public void reset() {
        cancelled = Boolean.TRUE;
        if(null != currentCall && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
    }

    @Override
    public InputStream getStream() {
        logger.d(className, "The Image Url is: %s", imageUrl);
        if (imageUrl == null) {
            return null;
        }
        InputStream input = null;
        try {
            if (connectivityChecker.accepts("Any")) {
                // Closes the previous stream and response before this request replaces them.
                close();

                final ThumbnailRequest thumbnailRequest = requestFactory.create(imageUrl);
                thumbnailRequest.addParam(requestConfig.getAccept(), "image/*");
                if (requestConfig.isAvailable()) {
                    thumbnailRequest.addParam("nrp#hybrid_keep_alive", "true");
                }

                int service = 285212672;
                // With a header provider present a different service value is used, and the token
                // is attached only when the provider returns non-null.
                if (null != headerValueProvider) {
                    service = 335544320;
                    if (null != headerValueProvider.get()) {
                        thumbnailRequest.setToken(headerValueProvider.get());
                    }
                }
                final Request summary = callExecutor.build(thumbnailRequest, streaming);
                // Cancellation is checked after building the request and again after creating the
                // call, so a reset arriving in between stops before execute; a reset after execute
                // has started cancels the call itself.
                if (cancelled) {
                    return null;
                }
                currentCall = networkClient.newCall(service, summary);
                if (cancelled) {
                    return null;
                }
                response = currentCall.execute();
                if (response.isSuccessful()) {
                    return readBody(response);
                } else {
                    // A non-successful response is closed and its code logged, and the method
                    // falls through to return null.
                    close();
                    logger.e(className, "There was a problem retrieving an image. Response code: %s",
                            response.code());
                }
            } else {
                logger.i(className,
                        "There's not network connection, therefore the image cannot be retrieved.");
            }
        } catch (ThumbnailException | IOException e) {
            // Only these exceptions are swallowed and yield null; other runtime exceptions reach
            // the caller.
            logger.e(className, "Exception during ImageDownload", e);
        }
        return input;
    }

    /** Reads and decodes the body of the response. */
    private InputStream readBody(Response response) throws IOException {
        // Writes to inputStream take this object's lock, the same lock close holds while closing
        // it.
        synchronized (this) {
            inputStream = response.body().byteStream();
        }
        String encoding = response.header("Content-Encoding");
        // The header check ignores case, so "GZIP" is decoded too; a missing or different encoding
        // returns the raw body stream.
        boolean isGzipped = !TextUtils.isEmpty(encoding) && "gzip".equalsIgnoreCase(encoding);
        if (isGzipped) {
            synchronized (this) {
                inputStream = streamDecoder.decode(inputStream);
            }
        }
        return inputStream;
    }


    @Override
    public void close() {
        // Neither field is cleared, so a second close closes the same stream and response again; a
        // failure closing the stream is logged and the response is still closed.
        if (null != inputStream) {
            try {
                synchronized (this) {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.e(className, "There was a problem closing the input stream retrieve from the response.", e);
            }
        }
        if (null != response) {
            response.close();
        }
    }
}
