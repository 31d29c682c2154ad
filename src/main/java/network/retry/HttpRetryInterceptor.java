/*
 * Adds status-code retries on top of the connection retries in ConnectionRetryInterceptor.
 * intercept runs the parent's loop once; then, only for requests marked with the http-retry
 * header, it passes the response to retryRequest. retryRequest uses the status code, the
 * Retry-After header and the configured limits to decide whether to close the response, wait and
 * try again. It calls itself with attempt+1 for each retry, and these retries go straight through
 * proceedRequest without the parent's connection retry loop.
 */
package network.retry;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.internal.http.RealInterceptorChain;

import app.network2.NetworkConfig;
import app.network2.NetworkSession;

import app.retrofit.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRetryInterceptor extends ConnectionRetryInterceptor {

    /**
     * Source of the 0 to 1000 ms jitter added to exponential delays.
     */
    private final java.util.Random random = new java.util.Random();

    public HttpRetryInterceptor(Logger logger,
                                NetworkSession networkEventHandler,
                                NetworkConfig networkConfig) {
        super(logger, networkEventHandler, networkConfig);
    }

    protected final Response retryRequest(Request request,
                                          Interceptor.Chain interceptorChain,
                                          Response response,
                                          int attempt) throws IOException, InterruptedException {

        int retryCondition = 0;

        logger.debug("FallbackHttpRetryInterceptor", " processRequest invoked ");

        // Successful responses and 401 are never retried; otherwise 503, 408 with Retry-After, or
        // any configured retry status code qualifies.
        if(!response.isSuccessful() && !(401 == response.code())) {
            if (shouldRetry(response)) {
                retryCondition = 1;
            } else if (networkConfig.getRetryStatusCodes() != null &&
                    networkConfig.getRetryStatusCodes().contains(Integer.valueOf(response.code()))) {
                retryCondition = 1;
            }
        }

        if (1 == retryCondition) {
            // When the response carries a request, that request is used for the retry instead of
            // the one passed in.
            if (response.request() != null) {
                request = response.request();
                logger.debug("FallbackHttpRetryInterceptor", "Taking request from latest response: %s", request.toString());
            }
            boolean isFibonacciRetryStrategyCondition;
            // A 503 without Retry-After uses exponential backoff, and a 503 or 408 with
            // Retry-After follows the header. A configured code that is neither is retried once
            // straight away, with no wait and no attempt count, and that result is returned
            // without being checked again.
            if ((503 == response.code()) && (response.header("Retry-After") == null)) {
                isFibonacciRetryStrategyCondition = true;
            } else if (shouldRetry(response)) {
                isFibonacciRetryStrategyCondition = false;
            } else {
                return proceedRequest(interceptorChain, request);
            }

            logger.debug("FallbackHttpRetryInterceptor", " calculateDelay ");
            long calculatedDelay;

            if (isFibonacciRetryStrategyCondition) {
                // Exponential backoff in whole seconds plus up to one second of jitter
                Double pow = Math.pow(2.0, attempt);
                // With a base delay of 1500 ms and attempt 2, 1500/1000 truncates to 1, so the
                // delay is 1*4*1000 = 4000 ms plus 0 to 1000 ms of jitter; a base under 1000 ms
                // gives jitter only.
                calculatedDelay = (networkConfig.getBaseDelay() / 1000L) * pow.intValue() * 1000L + random.nextInt(1001);
            } else {

                String retryAfterHeader = response.header("Retry-After");
                logger.debug("FallbackHttpRetryInterceptor", " getRetryAfterMillis ", retryAfterHeader);
                if (retryAfterHeader == null || retryAfterHeader.isEmpty()) {
                    calculatedDelay = 0;

                } else {
                    // Retry-After is read as whole seconds first (120 gives 120000 ms). Failing
                    // that, it is read as an HTTP date, giving the time left until that date,
                    // which is negative if the date has passed; an unparseable value means no
                    // wait.
                    try {
                        calculatedDelay = Integer.parseInt(retryAfterHeader) * 1000;

                    } catch (final NumberFormatException numberFormatException) {
                        try {
                            final SimpleDateFormat apiDateFormat =
                                    new SimpleDateFormat(
                                            "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                            java.util.Date retryDate =
                                    apiDateFormat.parse(retryAfterHeader);
                            calculatedDelay = retryDate.getTime() - System.currentTimeMillis();

                        } catch (final ParseException parseException) {
                            calculatedDelay = 0;
                        }
                    }
                }
            }

            long delayInMilliseconds;
            // A fixed 16-second ceiling for the Retry-After path: if the header asks for a longer
            // wait, the request is not retried.
            delayInMilliseconds = 16000L;

            logger.debug("FallbackHttpRetryInterceptor", " isRetryingToContinue retryAfterMillis : %d ", attempt);
            if (isFibonacciRetryStrategyCondition) {
                // Exponential backoff continues while attempt is below maxRetries; the XOR gives 1
                // when maxRetries > attempt and 0 otherwise.
                retryCondition = 1 ^ ((networkConfig.getMaxRetries() > attempt) ? 0 : 1);
            } else if ((1 > networkConfig.getMaxRetries())) {
                // With maxRetries below 1, the header path still retries while attempt is below 2;
                // since intercept starts at 1, that allows one retry.
                retryCondition = (delayInMilliseconds >= calculatedDelay )&& (2 > attempt) ? 1 : 0;
            } else {
                // Otherwise the wait must be within the ceiling and attempt must be below
                // maxRetries; for example, maxRetries 3 lets attempts 1 and 2 retry, so there are
                // at most two retries.
                retryCondition = (delayInMilliseconds >= calculatedDelay) &&
                        ((networkConfig.getMaxRetries() > attempt) ? 0 : 1) == 0 ? 1 : 0;
            }
            // The response is closed before either retrying or giving up, so its body is released
            // on both paths.
            response.close();
            if (retryCondition != 0) {
                // A Retry-After date that has already passed gives a negative delay, so the sleep
                // is skipped.
                if (0 < calculatedDelay) {
                    Thread.sleep(calculatedDelay);
                }
                Interceptor.Chain subsequentRequest = interceptorChain;

                // The new response is checked again with attempt+1, so each retry adds one level
                // of recursion.
                return retryRequest(request, subsequentRequest, proceedRequest(interceptorChain, request), attempt + 1);

            }
            // Uses the same message format that ConnectionRetryInterceptor recognises as not to be
            // retried.
            throw new IOException("exceeded maximum retry count or value for request: " + request.url());

        } else {
            logger.debug("FallbackHttpRetryInterceptor", response.toString());
        }
        return response;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = ((RealInterceptorChain) chain).request();
        logger.debug("FallbackHttpRetryInterceptor", " HttpRetryInterceptor invoked");
        // Only the exact value "true" turns on status retries. The marker is removed from the copy
        // of the request passed to retryRequest, and the first check counts as attempt 1.
        if ("true".equals(originalRequest.header("nrp#http_retry_enabled"))) {
            try {
                Request.Builder builder = new Request.Builder(originalRequest);
                builder.removeHeader("nrp#http_retry_enabled");
                return retryRequest(builder.build(), chain, super.intercept(chain), 1);
            } catch(final InterruptedException e) {
                throw new IOException(e.toString());
            }
        } else {
            return super.intercept(chain);
        }
    }

    /**
     * A 503 always qualifies, while a 408 qualifies only when the server sent Retry-After.
     */
    private boolean shouldRetry(Response response) {
        return 503 == response.code() ? true : (408 == response.code()) && (response.header("Retry-After") != null);
    }
}
