/*
 * Uploads one chunk as a multipart request, retrying up to the settings' maximum. Volatile pause
 * and cancel flags, set from other threads, end the attempt early. Each attempt builds a fresh
 * body, URL and headers from RequestFactory and sends them through a freshly fetched IxvaVio. The
 * status code then decides the outcome: 201 reports progress and returns the body, 400 with error
 * code 2216 and 403 retry, 404 and exhausted retries throw, and other codes go to the
 * service-unavailable handler before the body is returned.
 */
package app.finalize;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import brabefen.DvtUserApi;

import upload.RequestFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import javax.inject.Provider;

public final class ChunkUploader {
    private final Context context;
    private final ErrorBodyParser responseParser;
    private final Logger util;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final RequestFactory requestFactory;
    private final DvtUserApi settings;
    private final ServiceUnavailableHandler serviceUnavailableHandler;
    /**
     * Volatile so a write from onPaused on another thread is seen by the loop. It is checked at
     * the start of every attempt and before any 400 retry.
     */
    private volatile boolean paused = false;
    /**
     * Volatile and never reset once set. It is checked after a call returns and again before
     * progress is reported.
     */
    private volatile boolean cancelled = false;

    public ChunkUploader(Logger logger, Context context, Provider<IxvaVio> ixvaVio, RequestFactory requestFactory, DvtUserApi dvtUserApi, ServiceUnavailableHandler serviceUnavailableHandler, ErrorBodyParser errorBodyParser) {
        this.util = logger;
        this.context = context;
        this.ixvaVioProvider = ixvaVio;
        this.requestFactory = requestFactory;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.responseParser = errorBodyParser;
        this.settings = dvtUserApi;
    }

    /**
     * This does not interrupt a call in flight. create3 sees the flag only after execute()
     * returns, and then returns null.
     */
    public final void cancel() {
        this.util.d("a", "cancel[0x%h]", this);
        this.cancelled = true;
    }

    /**
     * The retry count comes from settings on each call. If it is zero or negative the loop never
     * runs and the method returns null.
     */
    public final ChunkBody create3(ContentCreateRequestOkHttp request, TransportCallback callback) throws DvtException {
        int retries = this.settings.getMaxRetries();
        ChunkBody body = null;
        int attempt = 0;
        while (attempt < retries) {
            // A pause stops further attempts with null, even when a previous attempt in this call
            // already produced a body.
            if (this.paused) {
                this.util.d("a", "create(): retry not necessary, paused already");
                return null;
            }
            // The same chunkSize sizes the multipart body and is the amount passed to onProgress
            // after a 201.
            int chunkSize = (int) request.getChunkSize();
            this.util.d("a", "create new entity for chunk size %d", chunkSize);
            this.util.d("a", "create HttpPost");
            MultipartBody entity = this.requestFactory.createBody(request, chunkSize);
            String url = this.requestFactory.getUrl();
            Map<String, String> headers = this.requestFactory.getHeaders();
            this.util.d("a", "prepare http");
            Call<ChunkBody> call = this.ixvaVioProvider.get().sendChunk(url, headers, entity);
            Response<ChunkBody> response;
            try {
                this.util.d("a", "execute()...");
                response = call.execute();
                if (response == null) {
                    this.util.e("a", "< create(): response == null, throwing ERR_CONN ModelException");
                    throw new DvtException("err_conn");
                }
                this.util.d("a", "response is not null and response code is = %d", response.code());
                body = response.body();
                // A cancel seen after the call returns discards the body just received.
                if (this.cancelled) {
                    this.util.d("a", "< create(): aborted");
                    return null;
                }
            } catch (SocketTimeoutException e) {
                this.util.e("a", "SocketTimeoutException, retry this chunk! %s", e, new Object[0]);
                return body;
            } catch (IOException e) {
                this.util.e("a", "< create(): failed", e, new Object[0]);
                throw new DvtException("err_io", e.getMessage());
            } finally {
                this.util.i("a", "forced garbage collection");
                System.gc();
            }
            int code = response.code();
            this.util.d("a", "response code %d", code);
            if (code == 200) {
                this.settings.clearPendingState();
                throw new DvtException(code);
            }
            if (code != 201) {
                // Retries only on error code 2216 while not paused and not on the last attempt.
                // With 3 retries, attempts 0 and 1 may retry and attempt 2 throws.
                if (code == 400) {
                    // Only the 2216 error code is retried, while not paused and attempts remain
                    if (!"2216".equals(this.responseParser.getErrorCodeFromResponse(response)) || this.paused || attempt >= retries - 1) {
                        throw new DvtException(code);
                    }
                    this.util.d("a", "retrying for Http 400/2216 error code , retry attempt :" + attempt);
                } else if (code == 403) {
                    if (attempt == retries - 1) {
                        this.util.e("a", "< create(): no more retries");
                        throw new DvtException(code);
                    }
                } else {
                    if (code == 404) {
                        throw new DvtException(code);
                    }
                    // The handler is consulted for its side effects. The body is returned whether
                    // or not it recognises the code, and only a warning is logged when it does
                    // not.
                    if (!this.serviceUnavailableHandler.handleServerError(this.context, code, response.headers())) {
                        this.util.w("a", "unsupported HTTP code");
                    }
                    return body;
                }
                // attempt grows only on the 400 and 403 retry paths. Both throw on the last
                // attempt, so the loop never runs out through the while condition.
                attempt++;
                continue;
            }
            // Progress is reported once per 201, and only when a callback was given and no cancel
            // has been seen.
            synchronized (this) {
                if (!this.cancelled && callback != null) {
                    callback.onProgress(chunkSize);
                }
            }
            break;
        }
        // Reached only through the break after a 201, or with null when the retry count is zero or
        // less.
        return body;
    }

    /**
     * An ongoing create3 returns null at its next attempt, and any pending 400/2216 retry is
     * dropped.
     */
    public final void onPaused() {
        this.util.d("a", "onPaused[0x%h]", this);
        this.paused = true;
    }

    /**
     * Clears only the pause flag. It does not restart a create3 that already returned, and a
     * cancel stays in effect.
     */
    public final void onResumed() {
        this.util.d("a", "onResumed[0x%h]", this);
        if (this.paused) {
            this.paused = false;
        }
    }
}
