/*
 * Runs each OkHttp call through a retry loop. The loop moves the request's control headers into a
 * RetryState, sends the request down the chain, and turns fatal failures into IOExceptions
 * carrying OperationException codes. After each attempt it asks shouldRetry, which subclasses
 * supply, whether to send again. NetworkSession is shared across calls. It decides whether retries
 * are allowed and holds the blocked-domain set. A peer-verification failure on one call adds that
 * call's authority to the set, which makes later calls fail early.
 */
package app.network2;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import app.retrofit.Logger;

public class BaseRetryInterceptor implements Interceptor {

	final Logger logger;
	final NetworkConfig config;
	final NetworkSession networkSession;

	public BaseRetryInterceptor(Logger logger, NetworkSession networkSession, NetworkConfig config) {
		this.logger = logger;
		this.networkSession = networkSession;
		this.config = config;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) {
		try {
			okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
			Object[] args = new Object[]{realChain.request().url().toString()};
			logger.debug("RetryInterceptor", "RetryInterceptor Called with %s", args);
			Request request = realChain.request();
			// One RetryState per intercept call, so the retry counters and flags persist across
			// loop iterations but not across calls.
			RetryState retryState = new RetryState(logger, config, request);

			// Leaves only by returning a response, throwing, or breaking when the session
			// disallows retries, which ends in code 57.
			while (true) {
				// Checked on every pass, so the session can stop a retry sequence partway; the
				// base NetworkSession always allows retries.
				if (!networkSession.allowRetries()) {
					break;
				}

				// Any blocked domain stops every call lacking the nrp#network_recovery flag,
				// whatever its host, with code 56.
				if (networkSession.hasBlockedDomains() && !retryState.hasFlag("nrp#network_recovery")) {
					logger.debug("ConnectionRetryInterceptor", "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)", 56, "Pin Mismatch");
					throw new IOException(new OperationException("Pin Mismatch", 56));
				}

				// Throws before sending if the host is restricted, on every attempt.
				retryState.checkRestrictedDomain();
				retryState.applyKeepAlive();
				// The response from an earlier attempt, such as an HTTP-retryable status, is
				// closed so its body and connection are released before resending.
				Response previousResponse = retryState.getResponse();
				if (previousResponse != null) {
					previousResponse.close();
				}

				// Clears the result slot so an outcome from the previous attempt is not mistaken
				// for this one's.
				retryState.setResponse(null);
				logger.debug("ConnectionRetryInterceptor", "Executing %s (ConnectionRetry attempt:%d)", retryState.getRequest().url(), retryState.getConnectionRetryCount());

				try {
					retryState.setResponse(realChain.proceed(retryState.getRequest()));
				} catch (Exception e) {
					// A canceled call is recorded as InterruptedIOException, which the check below
					// rethrows without retrying.
					if (realChain.call() != null && ((okhttp3.internal.connection.RealCall) realChain.call()).isCanceled()) {
						retryState.setException(new InterruptedIOException("Canceled"));
					} else {
						retryState.setException(e);
					}
				}

				Exception exception = retryState.getException();
				if (exception != null) {
					logger.error("ConnectionRetryInterceptor", "Execution failed at %s (ConnectionRetry attempt:%d)", exception, new Object[]{retryState.getRequest().url(), retryState.getConnectionRetryCount()});
					// The authority is blocked, the session is notified with code 56, and the call
					// fails; no retry follows.
					if (exception instanceof SSLPeerUnverifiedException) {
						networkSession.addBlockedDomain(retryState.getRequest().url().uri().getAuthority());
						networkSession.onNetworkException(56, retryState.getException(), retryState.getRequest());
						throw new IOException(retryState.getException());
					}

					// Handshake failures end the call with code 54.
					if (exception instanceof SSLHandshakeException) {
						throw new IOException(new OperationException(exception, 54));
					}

					// These causes are not retried: IOExceptions are rethrown unchanged and
					// anything else is wrapped.
					if (exception.getCause() instanceof NetworkException || exception.getCause() instanceof IllegalArgumentException || exception.getCause() instanceof InterruptedException || exception instanceof InterruptedIOException) {
						throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
					}

					if (exception instanceof InterruptedException) {
						throw new IOException(exception);
					}
				}

				// Other exceptions, such as plain connection failures, and all responses reach
				// shouldRetry; false returns the current response.
				if (!shouldRetry(retryState)) {
					return retryState.getResponse();
				}
			}

			logger.debug("ConnectionRetryInterceptor", "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)", 57, "No Network to perform call");
			throw new IOException(new OperationException("No Network to perform call", 57));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	protected boolean shouldRetry(RetryState retryState) throws IOException {
		throw null;
	}

	// Rethrows checked exceptions that intercept() does not declare
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
