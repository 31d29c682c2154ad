package app.network2;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.d0_2;
import okhttp3.v_2;
import okhttp3.z_2;

import app.retrofit.Logger;

public class BaseRetryInterceptor implements v_2 {

	final Logger logger;
	final NetworkConfig config;
	final NetworkSession networkSession;

	public BaseRetryInterceptor(Logger logger, NetworkSession networkSession, NetworkConfig config) {
		this.logger = logger;
		this.networkSession = networkSession;
		this.config = config;
	}

	@Override
	public final d0_2 intercept(v_2.a_2 chain) {
		try {
			l90.f_2 realChain = (l90.f_2) chain;
			Object[] args = new Object[]{realChain.request().j().toString()};
			logger.debug("RetryInterceptor", "RetryInterceptor Called with %s", args);
			z_2 request = realChain.request();
			RetryState retryState = new RetryState(logger, config, request);

			// Each pass rechecks the session, so a domain blocked by another request through the
			// same session stops this request's next retry.
			while (true) {
				if (!networkSession.allowRetries()) {
					break;
				}

				if (networkSession.hasBlockedDomains() && !retryState.hasFlag("nrp#network_recovery")) {
					logger.debug("ConnectionRetryInterceptor", "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)", 56, "Pin Mismatch");
					throw new IOException(new OperationException("Pin Mismatch", 56));
				}

				retryState.checkRestrictedDomain();
				retryState.applyKeepAlive();
				d0_2 previousResponse = retryState.getResponse();
				if (previousResponse != null) {
					// Closed before the next attempt so the earlier response is not left open.
					previousResponse.close();
				}

				// Also clears the previous attempt's exception, since both share the same slot.
				retryState.setResponse(null);
				logger.debug("ConnectionRetryInterceptor", "Executing %s (ConnectionRetry attempt:%d)", retryState.getRequest().j(), retryState.getConnectionRetryCount());

				try {
					retryState.setResponse(realChain.a(retryState.getRequest()));
				} catch (Exception e) {
					// A canceled call is reported as InterruptedIOException and rethrown below
					// without a retry.
					if (realChain.b() != null && ((okhttp3.internal.connection.e_2) realChain.b()).isCanceled()) {
						retryState.setException(new InterruptedIOException("Canceled"));
					} else {
						retryState.setException(e);
					}
				}

				Exception exception = retryState.getException();
				if (exception != null) {
					logger.error("ConnectionRetryInterceptor", "Execution failed at %s (ConnectionRetry attempt:%d)", exception, new Object[]{retryState.getRequest().j(), retryState.getConnectionRetryCount()});
					if (exception instanceof SSLPeerUnverifiedException) {
						// Blocks this authority session-wide, so later requests fail with Pin
						// Mismatch until the block is removed.
						networkSession.addBlockedDomain(retryState.getRequest().j().p().getAuthority());
						networkSession.onNetworkException(56, retryState.getException(), retryState.getRequest());
						throw new IOException(retryState.getException());
					}

					if (exception instanceof SSLHandshakeException) {
						throw new IOException(new OperationException(exception, 54));
					}

					if (exception.getCause() instanceof NetworkException || exception.getCause() instanceof IllegalArgumentException || exception.getCause() instanceof InterruptedException || exception instanceof InterruptedIOException) {
						throw (IOException) exception;
					}

					if (exception instanceof InterruptedException) {
						throw new IOException(exception);
					}
				}

				// Exceptions not rethrown above reach shouldRetry with no response. A false return
				// hands back whatever response is held.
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
