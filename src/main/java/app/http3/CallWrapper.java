/*
 * Wraps one OkHttp call built from a client and a request, created only through newCall, so
 * callers can run, cancel and query it. execute narrows every failure to IOException, so callers
 * handle a single checked type.
 */
package app.http3;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class CallWrapper {
    private final RealCall call;

    private CallWrapper(OkHttpClient httpClient, Request request) {
        this.call = (RealCall) httpClient.newCall(request);
    }

    public final Response execute() throws IOException {
        try {
            return ((okhttp3.Call) this.call).execute();
        } catch (IOException e) {
            throw e;
        } catch (Exception e2) {
            // Any other exception is wrapped with the original kept as cause. This includes the
            // IllegalStateException OkHttp raises when execute is called a second time on the same
            // call.
            throw new IOException(e2);
        }
    }

    public static CallWrapper newCall(OkHttpClient httpClient, Request request) {
        return new CallWrapper(httpClient, request);
    }

    public final void cancel() {
        this.call.cancel();
    }

    public final boolean isExecuted() {
        return this.call.isExecuted();
    }

    public final boolean isCanceled() {
        return this.call.isCanceled();
    }
}
