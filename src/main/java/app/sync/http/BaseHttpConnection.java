/*
 * Base for sync HTTP transfers, where subclasses supply sendRequest and release. send drives a
 * retry loop around sendRequest and can tag each attempt's URL with a msgId. readResponse fills a
 * buffer from a response stream and adds to bytesRead, and buildRequestHeaders builds request
 * headers from syncInfos, the resume and syncType settings, compressedLength and httpParams. stop
 * sets the volatile stopped flag, which send checks before each attempt, and then calls release.
 * messageCounter is static, so all instances share it.
 */
package app.sync.http;

import android.content.Context;

import app.sync.util.VoxKeyUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncCallback;
import com.minonia.nab.vox.sync.engine.engineclient.SyncClient;
import com.minonia.nab.vox.sync.http.BHttpException;
import com.minonia.nab.vox.sync.http.HttpRedirectException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class BaseHttpConnection {

    protected SyncCallback listener;
    protected byte[] data;
    /**
     * Running total across readResponse calls; it is never reset here.
     */
    protected int bytesRead;
    /**
     * -1 means no compressed length; buildRequestHeaders adds gzip headers only when this is
     * positive.
     */
    protected long compressedLength;
    protected boolean resume;
    /**
     * Volatile so that a stop() call from another thread is seen by the send loop before its next
     * attempt.
     */
    protected volatile boolean stopped;
    protected BSyncInfos syncInfos;
    protected Logger log;
    protected Context context;
    protected HttpParams httpParams;
    protected String syncType;
    /**
     * Shared by every instance and bumped once per send call without synchronization; it forms the
     * first half of the msgId.
     */
    protected static int messageCounter;

    protected BaseHttpConnection(BSyncInfos syncParams, SyncCallback callback, byte[] rawData) {
        this.compressedLength = -1;
        this.syncInfos = syncParams;
        this.listener = callback;
        this.data = rawData;
        this.bytesRead = 0;

        this.context = syncInfos.getContext();
        this.log = syncInfos.getLog();
        // Falls back to an HttpParams with default values (no retries, empty user agent), so
        // httpParams is never null after construction.
        this.httpParams = syncInfos.getHttpParams() != null ? syncInfos.getHttpParams() : new HttpParams(this.log);
    }

    public final void enableResume() {
        resume = true;
    }

    public final void setSyncType(String type) {
        syncType = type;
    }

    protected abstract void release();

    public final void stop() {
        stopped = true;
        release();
    }

    protected final void cancelListener() {
        // Notifies the listener once and then clears it, so later calls do nothing.
        if (listener != null) {
            ((SyncClient) listener).onEvent(2, 0, null);
            listener = null;
        }
    }

    /**
     * Returns its argument unchanged and only logs, so no decompression happens here.
     */
    public final InputStream uncompressResponse(InputStream tmpIn) {
        if (tmpIn != null) {

            String contentEnc = "empty";
            CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
            this.log.d("NabCoreServices", "SYNC - uncompressResponse: response not in GZIP - " + contentEnc);
        } else {
            CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
            this.log.d("NabCoreServices", "SYNC - uncompressResponse: no input stream.");
        }
        return tmpIn;
    }

    /** @return number of bytes read into the buffer */
    protected final int readResponse(InputStream additionalHttpHeadersFromInputStream, int contentLength, int responseBufferSize, byte[] response) throws IOException {
        InputStream uncompressedStream = additionalHttpHeadersFromInputStream;
        int length = 0;
        int l = 0;
        try {
            uncompressedStream = uncompressResponse(additionalHttpHeadersFromInputStream);
            length = contentLength;
            // without a known content length, an unwrapped stream is read up to the buffer size
            if (length == -1 && uncompressedStream == additionalHttpHeadersFromInputStream && responseBufferSize > 0) {
                length = responseBufferSize;
            }
            // When contentLength is -1, responseBufferSize is 0 or less and no buffer is given,
            // nothing is read and 0 is returned; the same holds for a length of 0 with no buffer.
            if ((length > 0) || (response != null)) {
                byte[] buf;
                CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
                Logger logger = this.log;
                logger.d("NabCoreServices", "HTTP SYNC - readResponse len " + length);
                if (response == null) {
                    buf = new byte[length];
                } else {
                    // A caller buffer caps the read: for example, contentLength 5000 with a
                    // 4096-byte buffer logs an error and reads at most 4096 bytes.
                    if (length > response.length) {
                        Logger logger2 = this.log;
                        logger2.e("NabCoreServices", "HTTP SYNC - BHttpConnection.send(): size received greater than max expected (" + length + ", " + response.length + ")");
                        length = response.length;
                    } else if (length == -1) {
                        length = response.length;
                    }
                    buf = response;
                }
                int rlen = 0;
                // Reads until length bytes have arrived or the stream returns -1; a read returning
                // 0 just loops again.
                while (l < length && rlen != -1) {
                    rlen = uncompressedStream.read(buf, l, length - l);
                    CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
                    this.log.d("NabCoreServices", "HTTP SYNC - readResponse input.read " + rlen);
                    if (rlen > 0) {
                        l += rlen;
                    }
                }
                this.bytesRead += l;
            }
        } finally {
            CoreConfig.SyncProductName syncProductName3 = CoreConfig.syncProductName;
            Logger logger3 = this.log;
            logger3.d("NabCoreServices", "HTTP SYNC - BHttpConnection.send(): size received = " + length + ", bytesRead = " + l);
            // The stream is closed in every case, including after a read failure, and a close
            // failure is logged rather than thrown.
            if (uncompressedStream != null) {
                try {
                    uncompressedStream.close();
                } catch (IOException ex) {
                    CoreConfig.SyncProductName syncProductName5 = CoreConfig.syncProductName;
                    this.log.e("NabCoreServices", "HTTP SYNC - IOException on inputStream.close().", ex, new Object[0]);
                }
            }
        }
        return l;
    }

    /**
     * @throws BHttpException
     * @throws HttpRedirectException
     * */
    public final int send(String url, byte[] data) {
        int bytes = 0;
        // Resetting to -1 makes buildRequestHeaders take its non-gzip branch until something sets
        // a positive value again.
        this.compressedLength = -1;
        CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
        String msg = data != null ? "HTTP SYNC - SEND , Url : " + url + " data size = " + data.length : "HTTP SYNC - SEND , Url : " + url;
        this.log.d("NabCoreServices", msg);
        Objects.requireNonNull(this.httpParams);

        int count = 0;
        messageCounter++;
        while (true) {
            if (stopped) {
                break;
            } else {
                String requestUrl = url;
                BSyncInfos syncInfos = this.syncInfos;
                if (syncInfos != null && syncInfos.addsMsgIdParameter()) {
                    // 63 is the character code of '?'. For example, on the third send call the
                    // second attempt gets "msgId=3-1", or "&msgId=3-1" if the URL already has a
                    // query.
                    if (url.indexOf(63) == -1) {
                        requestUrl = url + "?msgId=" + messageCounter + "-" + count;
                    } else {
                        requestUrl = url + "&msgId=" + messageCounter + "-" + count;
                    }
                }
                try {
                    bytes = sendRequest(requestUrl, data);
                    // An empty response is turned into a BHttpException of type 27 so that it goes
                    // through the same retry handling as other failures.
                    if (bytes == 0) {
                        CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
                        this.log.e("NabCoreServices", "SYNC - received 0 bytes. Communication error.");
                        throw new BHttpException(27, "Empty server response.");
                    }
                    break;
                } catch (HttpRedirectException e) {
                    throw rethrowUnchecked(e);

                } catch (BHttpException e2) {
                    // Types 25 and 26 are rethrown at once without retrying, and so is 23 further
                    // down.
                    if (e2.getExceptionType() == 25 || e2.getExceptionType() == 26) {
                        throw rethrowUnchecked(e2);
                    }
                    CoreConfig.SyncProductName syncProductName3 = CoreConfig.syncProductName;
                    Logger logger = this.log;
                    StringBuilder sb = new StringBuilder("SYNC - redo = ");
                    // count is the number of failed attempts. With the default maxRetries of 0 the
                    // first failure is rethrown; with 3 the loop makes up to four attempts.
                    count++;
                    sb.append(count);
                    logger.e("NabCoreServices", sb.toString());
                    HttpParams params = this.httpParams;
                    if (params == null) {
                        if (count > 1 || e2.getExceptionType() == 23) {
                            throw rethrowUnchecked(e2);
                        }
                    } else if (count > params.getMaxRetries() || e2.getExceptionType() == 23) {
                        throw rethrowUnchecked(e2);
                    }
                    try {
                        BSyncInfos syncInfos2 = this.syncInfos;
                        int delay = syncInfos2 != null ? syncInfos2.getRetryDelay() : 0;
                        // Failures of the sleep, including interruption, are only logged, and the
                        // loop retries anyway.
                        Thread.sleep(delay);
                    } catch (Exception e3) {
                        CoreConfig.SyncProductName syncProductName5 = CoreConfig.syncProductName;
                        this.log.e("NabCoreServices", "", e3, new Object[0]);
                    }
                } catch (IOException e4) {
                    throw rethrowUnchecked(e4);
                }
            }
        }
        // Returns 0 if stop() was called before any attempt succeeded.
        return bytes;
    }

    protected abstract int sendRequest(String url, byte[] data) throws BHttpException;

    protected final Map<String, String> buildRequestHeaders(int bufferLength) {
        HashMap<String, String> headers = new HashMap<>();
        // The vox headers are added only when syncInfos is set; the length headers below are
        // always added.
        if (this.syncInfos != null) {
            String value = VoxKeyUtils.getVoxKey(this.context, this.log);
            headers.put("x-vox-key", value);
            String syncType = this.syncType;
            if (syncType != null) {
                headers.put("x-vox-synctype", syncType);
            }
            if (this.resume) {
                headers.put("x-vox-resume", "TRUE");
            }
            if (this.syncInfos.isFirstSync()) {
                headers.put("x-vox-first-use", "true");
            }
            String value2 = this.syncInfos.getNetworkType();
            headers.put("x-vox-transport", value2);
            String appId = this.syncInfos.getAppId();
            if (appId != null && appId.length() > 0) {
                headers.put("appId", appId);
            }
        }
        // For example, with compressedLength 1000 and bufferLength 300, x-vox-compressed-len is
        // "300" and x-vox-content-length is "1000".
        if (this.compressedLength > 0) {
            headers.put("x-vox-compressed-len", Integer.toString(bufferLength));
            headers.put("Content-Encoding", "gzip");
            headers.put("x-vox-content-length", Long.toString(this.compressedLength));
        } else {
            headers.put("x-vox-content-length", Integer.toString(bufferLength));
        }
        HttpParams params = this.httpParams;
        if (params != null) {
            String value3 = params.getUserAgent();
            // The default user agent is the empty string, which is not null, so this header is
            // sent with an empty value unless set.
            if (value3 != null) {
                CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
                this.log.d("NabCoreServices", "SYNC - setHTTPHeaderFields: User-Agent: " + value3);
                headers.put("user-agent", value3);
            }
            Objects.requireNonNull(this.httpParams);
            Objects.requireNonNull(this.httpParams);
            Map<String, String> customHeaders = this.httpParams.getHeaders();
            if (customHeaders != null && customHeaders.size() > 0) {
                // Custom headers go in last, so they replace earlier entries with the same exact
                // key; HashMap keys are case-sensitive, so "User-Agent" would sit beside
                // "user-agent".
                for (Map.Entry<String, String> next : customHeaders.entrySet()) {
                    String key = next.getKey();
                    String value4 = next.getValue();
                    if (value4 != null) {
                        headers.put(key, value4);
                    } else {
                        CoreConfig.SyncProductName syncProductName3 = CoreConfig.syncProductName;
                        this.log.d("NabCoreServices", "SYNC - setHTTPHeaderFields: HTTP Header Field cancelled as key " + key + " is set to null");
                    }
                }
            }
        }
        Objects.requireNonNull(this.httpParams);
        return headers;
    }

    public final int getBytesRead() {
        return this.bytesRead;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so a checked exception passes
        // through without a throws clause, and the "throw" at the call site tells the compiler
        // that the path ends there.
        throw (T) thrown;
    }
}
