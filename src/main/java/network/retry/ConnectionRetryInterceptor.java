/*
 * OkHttp interceptor that sends a request down the chain and retries it when the call fails with
 * an I/O error. intercept takes the request from the chain and passes it to executeRequest.
 * executeRequest picks a retry budget from the HTTP method, strips two internal control headers,
 * then loops. Each time round, checkPreconditions checks the shared NetworkSession, proceedRequest
 * makes the call, and any failure is either rethrown at once or counted, optionally slept on and
 * retried. When the budget runs out, a single IOException carrying the last failure is thrown.
 */
package network.retry;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.http.RealInterceptorChain;

import app.network2.NetworkConfig;
import app.network2.NetworkSession;

import app.retrofit.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectionRetryInterceptor implements Interceptor {

    protected final Logger logger;

    /**
     * Shared session state: it says whether calls are allowed at all and holds the blocked domains
     * that SSL peer failures add to.
     */
    protected final NetworkSession networkEventHandler;

    /**
     * Supplies the per-method retry counts and the connect timeout that is reused as the pause
     * between attempts.
     */
    protected final NetworkConfig networkConfig;

    public ConnectionRetryInterceptor(Logger logger,
                                      NetworkSession networkEventHandler,
                                      NetworkConfig networkConfig) {
        this.logger = logger;
        this.networkEventHandler = networkEventHandler;
        this.networkConfig = networkConfig;
    }

    protected final Response executeRequest(Request request, Interceptor.Chain interceptorChain) throws IOException, InterruptedException {
        // Methods other than GET and POST keep a budget of 1, so they get at most two attempts
        // (attempt 0 and attempt 1).
        int numberOfRetryIfFailed = 1;

        switch (request.method()) {
            case "GET":
                numberOfRetryIfFailed = networkConfig.getGetRetries();
                break;
            case "POST":
                numberOfRetryIfFailed = networkConfig.getPostRetries();
                break;
        }

        int attempt = 0;
        long sleepTime;
        // The connect timeout doubles as the sleep between failed attempts; a value of zero or
        // less means retries follow each other without waiting.
        sleepTime = networkConfig.getConnectTimeout();
        // This is the cause reported if the loop ends without catching anything, which happens
        // when the configured budget is negative and no attempt runs.
        Exception exception = new OperationException("Unknown error");
        boolean isTestPing = false;
        // Only the value "true" makes this a test ping, which may run even while domains are
        // blocked; the header is removed whenever it is present, so it never goes down the chain.
        if (request.header("nrp#network_recovery") != null) {
            isTestPing = "true".equals(request.header("nrp#network_recovery"));
            logger.debug("FallbackConnectionRetryInterceptor", "executeRequest invoked INTERCEPTOR_ID TestPing:%b", isTestPing);
            Request.Builder builder = new Request.Builder(request);

            builder.removeHeader("nrp#network_recovery");
            request = builder.build();
        }

        // Only the exact value "true" enables hybrid mode, and the header is stripped only in that
        // case, so any other value is sent on unchanged.
        String isHybridStr = request.header("nrp#hybrid_keep_alive");
        boolean isHybridRetryEnabled = isHybridStr != null ? isHybridStr.equals("true") : false;
        logger.debug("FallbackConnectionRetryInterceptor", "executeRequest invoked isHybridRetryEnabled:%b", isHybridRetryEnabled);
        if (isHybridRetryEnabled) {
            Request.Builder builder = new Request.Builder(request);
            builder.removeHeader("nrp#hybrid_keep_alive");
            request = builder.build();
        }

        // A budget of N allows N+1 attempts, because attempt starts at 0 and the loop runs while
        // attempt <= N; for example, N=2 gives attempts 0, 1 and 2.
        while (attempt <= numberOfRetryIfFailed) {
            try {
                // A false result throws inside the try, so the IOException catch below decides
                // whether that failure is retried, just as it does for the code-57 exception from
                // checkPreconditions.
                if (checkPreconditions(isTestPing)) {
                    logger.debug("FallbackConnectionRetryInterceptor", "executing %s (attempt:%d)", request.url(), attempt);
                    Interceptor.Chain proceededRequest = interceptorChain;
                    return proceedRequest(proceededRequest, request);
                } else {
                    logger.debug("FallbackConnectionRetryInterceptor", "executeRequest failed with isNetworkActivityBlocked True");
                    throw new IOException(new OperationException("Pin Mismatch", 56));
                }
            } catch(final SSLPeerUnverifiedException e) {
                logger.debug("FallbackConnectionRetryInterceptor", "executeRequest failed with SSLPeerUnVerifiedException");
                logger.error("FallbackConnectionRetryInterceptor", "%s for request=%s", e.getClass(), request.url());
                networkEventHandler.addBlockedDomain(request.url().uri().getAuthority());
                networkEventHandler.onNetworkException(56, e, request);
                throw new IOException(new OperationException(e.getMessage(), 56));
            } catch(final IOException e) {
                exception = e;
                // Handshake failures are also final and are reported with code 54, but unlike peer
                // failures they do not block the domain.
                if(exception instanceof SSLHandshakeException) {
                    logger.debug("FallbackConnectionRetryInterceptor", "SSLHandshakeException:%s", exception);
                    networkEventHandler.onNetworkException(54, exception, request);
                    throw new IOException(new OperationException(exception.getMessage(), 54));

                } else if ((exception.getCause() instanceof NetworkException) || (("exceeded maximum retry count or value for request: " + request.url()).equals(exception.getMessage()))) {
                    // An exception caused by NetworkException, or one carrying the exact give-up
                    // message this class builds, is passed on untouched, so a failure that already
                    // reports exhausted retries is not retried a second time.
                    logger.error("FallbackConnectionRetryInterceptor", "Client thrown exception not to retry:", exception);
                    throw e;

                } else {
                    logger.error("FallbackConnectionRetryInterceptor", "IOException(attempt:%d) at:", exception, attempt);
                    // Force a fresh connection on the next attempt
                    if (isHybridRetryEnabled) {
                        Request.Builder builder = new Request.Builder(request);
                        builder.removeHeader("Connection");
                        builder.addHeader("Connection", "close");
                        request = builder.build();
                    }
                    // The attempt counter goes up before the sleep check, so no pause follows the
                    // final failure; with budget 2 and timeout 500, failures at attempts 0 and 1
                    // each wait 500 ms, and the third failure leaves the loop at once.
                    ++attempt;
                    if ((attempt > numberOfRetryIfFailed) || (0 >= sleepTime)) {
                        continue;
                    }

                    // An interrupt during this sleep escapes executeRequest, and intercept turns
                    // it into an IOException.
                    Thread.sleep(sleepTime);
                }
            }
        }
        logger.error("FallbackConnectionRetryInterceptor", "exceeded max attempts for exception for:", exception.getMessage());
        logger.error("FallbackConnectionRetryInterceptor", "throwing IOexception to caller");
        // The last caught failure is kept as the cause, and the message uses the same format that
        // the catch above treats as not retryable.
        throw new IOException("exceeded maximum retry count or value for request: " + request.url(), exception);
    }

    /**
     * Throws with code 57 when the session does not allow calls. Otherwise it allows the attempt
     * when no domain is blocked or the request is a test ping, so it returns false only for a
     * normal request while some domain is blocked.
     */
    final boolean checkPreconditions(boolean isTestPing) throws IOException {
        if (!networkEventHandler.allowRetries()) {
            logger.debug("FallbackConnectionRetryInterceptor", "No Network to perform call, throwing exception");
            throw new IOException(new OperationException("No Network to perform call", 57));
        }

        boolean result = ((!networkEventHandler.hasBlockedDomains()) || (isTestPing)) ? true : false;
        logger.debug("FallbackConnectionRetryInterceptor", "isPreConditionForNetworkCallMet with  networkEventHandler not null:%b", result);
        return result;
    }

    /**
     * Requires the chain to be OkHttp's RealInterceptorChain. An IllegalArgumentException from
     * proceed is wrapped in an IOException whose cause is not a NetworkException, so the retry
     * loop treats it as retryable.
     */
    protected final Response proceedRequest(Interceptor.Chain chain, Request request) throws IOException {
        Response response;
        try {
            logger.debug("FallbackConnectionRetryInterceptor", " proceedRequest invoked ");
            response = ((RealInterceptorChain) chain).proceed(request);
        } catch (IllegalArgumentException ex) {
            logger.error("FallbackConnectionRetryInterceptor", "proceedRequest failed with IllegalArgumentException");
            throw new IOException(ex);
        }
        return response;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Interceptor.intercept may throw only IOException, so an InterruptedException from a
        // retry sleep is rethrown as an IOException that carries only its text.
        Request mRequest = ((RealInterceptorChain) chain).request();
        Response response;
        logger.debug("FallbackConnectionRetryInterceptor", " core invoked %s", mRequest.url().toString());
        try {
            response = executeRequest(mRequest, chain);
            return response;
        } catch (InterruptedException e) {
            throw new IOException(e.toString());
        }
    }
}
