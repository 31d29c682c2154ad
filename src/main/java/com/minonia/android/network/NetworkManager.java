package com.minonia.android.network;

import app.retrofit.Logger;
import app.retrofit.StateListener;
import app.http3.CallWrapper;
import app.request.Request2;
import app.network.EventHandler;
import app.network2.NetworkSession;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.AnnotationTypeMismatchException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public final class NetworkManager {

    /**
     * LOCK is static, so all NetworkManager instances serialize on it. The getOrCreate methods
     * nest under it, which works because Java monitors are reentrant.
     */
    private static final Object LOCK = new Object();

    private final NetworkBuildServices networkBuildServices;
    private final OkHttpClientServices okHttpClientServices;
    private final RetrofitServices retrofitServices;
    private final RetrofitApiServices retrofitApiServices;

    private final Logger logger;

    /**
     * Must be set through setDomainChecker before hasBlockedDomains or findBlockedDomains, because
     * both dereference it.
     */
    private NetworkSession domainChecker;

    public NetworkManager(
            final Logger logger,
            final NetworkBuildServices networkBuildServices,
            final OkHttpClientServices okHttpClientServices,
            final RetrofitServices retrofitServices,
            final RetrofitApiServices retrofitApiServices) {
        this.logger = logger;
        this.okHttpClientServices = okHttpClientServices;
        this.retrofitServices = retrofitServices;
        this.retrofitApiServices = retrofitApiServices;
        this.networkBuildServices = networkBuildServices;
    }

    /**
     * Callers hold LOCK. Throws IllegalArgumentException when no service is registered under
     * 0x01000000.
     */
    private OkHttpClient getOrCreateDefaultOkHttpClient() {
        final boolean exists = okHttpClientServices.isDefaultOkHttpClientExists();
        if (!exists) {
            okHttpClientServices.addDefaultOkHttpClient(
                    networkBuildServices.buildDefaultOkHttpClient(domainChecker));
        }
        return okHttpClientServices.getDefaultOkHttpClient();
    }

    /**
     * Returns null when no build service is registered for the id.
     */
    private Retrofit getOrCreateRetrofit(final int networkServiceId) {
        synchronized (LOCK) {
            if (!retrofitServices.isRetrofitExists(networkServiceId)) {
                final boolean exists = networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
                if (exists) {
                    // The id is masked to the top 16 bits before configureExecutor sees it:
                    // 0x01020304 becomes 0x01020000.
                    final Retrofit retrofit = networkBuildServices.buildRetrofit(
                            retrofitServices.getMaskedNetworkServiceId(networkServiceId),
                            getOrCreateOkHttpClient(networkServiceId));
                    retrofitServices.addRetrofit(networkServiceId, retrofit);
                }
            }
            return retrofitServices.getRetrofit(networkServiceId);
        }
    }

    public Request2 newNetworkRequest(final int serviceIndicatorId, final Object... pairs) {
        synchronized (LOCK) {
            return networkBuildServices.buildNetworkRequest(serviceIndicatorId, pairs);
        }
    }

    public void reset() {
        synchronized (LOCK) {
            // Cancel before clearing, because cancelPendingCalls acts only while the default
            // client is still stored.
            cancelPendingCalls();

            // Clear the currently blocked domains
            if (domainChecker != null) {
                domainChecker.clearBlockedDomains();
            }

            // Clear all current entities of build services:
            retrofitApiServices.clearAllRetrofitApis();
            retrofitServices.clearAllRetrofits();
            okHttpClientServices.clearAllOkHttpClients();
            // Build services are gone after this and must be registered again before anything can
            // be built.
            networkBuildServices.unRegisterAllNetworkBuildServices();
        }
    }

    public <T> T parseErrorBody(
            final int networkServiceId,
            final ResponseBody errorBody,
            final Class<T> clazz) {

        // A null clazz throws at getAnnotations, outside the try.
        final T result;
        final Annotation[] annotations = clazz.getAnnotations();
        // This may build and cache a Retrofit even when errorBody is null.
        final Retrofit retrofit = getOrCreateRetrofit(networkServiceId);

        if (errorBody != null) {
            try {
                // The target class's annotations go to the converter. A null Retrofit for an
                // unregistered id throws here, is caught, and gives null.
                result = retrofit.<T>responseBodyConverter(clazz, annotations).convert(errorBody);
            } catch (AnnotationTypeMismatchException e) {
                logger.error("NetworkManager", "AnnotationTypeMismatchException %s", e);
                return null;
            } catch (Exception e) {
                logger.error("NetworkManager", "exception while converting error %s", e);
                return null;
            }
        } else {
            result = null;
        }
        return result;
    }

    public OkHttpClient getOrCreateOkHttpClient(final int networkServiceId) {
        synchronized (LOCK) {
            if (!okHttpClientServices.isOkHttpClientExists(networkServiceId)) {
                final boolean exists = networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
                if (exists) {
                    // The service receives the id masked to the top byte. New clients derive from
                    // the default, so 0x01000000 must be registered even for other ids.
                    final OkHttpClient okHttpClient = networkBuildServices.buildOkHttpClient(
                            okHttpClientServices.getMaskedNetworkServiceId(networkServiceId),
                            getOrCreateDefaultOkHttpClient(),
                            domainChecker);
                    okHttpClientServices.addOkHttpClient(networkServiceId, okHttpClient);
                }
            }
            return okHttpClientServices.getOkHttpClient(networkServiceId);
        }
    }

    public Object getOrCreateRetrofitApi(int networkServiceId) {
        synchronized (LOCK) {
            if (!retrofitApiServices.isRetrofitApiExists(networkServiceId)) {
                final boolean exists = networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
                if (exists) {
                    final Retrofit retrofit = getOrCreateRetrofit(networkServiceId);
                    // The raw id is passed here, so getHandlerClass sees it unmasked.
                    final Object retrofitApi = networkBuildServices.buildRetrofitApi(networkServiceId, retrofit);
                    retrofitApiServices.addRetrofitApi(networkServiceId, retrofitApi);
                }
            }
            return retrofitApiServices.getRetrofitApi(networkServiceId);
        }
    }

    /**
     * @param netSession the network session used to track blocked domains; this manager
     *                   registers itself with it
     */
    public void setDomainChecker(final NetworkSession netSession) {
        domainChecker = netSession;
        // netSession must be non-null; it is dereferenced right away.
        domainChecker.registerBuildServices(this);
    }

    /**
     * Checks if the endpoints are responding / alive and removes this from list of blocked endpoints
     * Note that the provided callback may be called out from another thread context
     *
     * @param callback a callback that can be provided to this method to listen to the result of
     *                 this method
     */
    public void checkBlockedDomainsAsync(final StateListener callback) {
        // Each call starts a new thread, so overlapping calls ping concurrently.
        new Thread(new PingCheckTask(this, callback)).start();
    }

    /**
     * Pings the blocked domains.
     * This to be executed outside the main thread context.
     *
     * @return {@code true} if no blocked domains remain
     */
    public boolean findBlockedDomains() {
        final boolean wasSuccessful;
        if (hasBlockedDomains()) {
            final Set<String> domains = domainChecker.getBlockedDomains();
            final HashSet<String> alivePatterns = new HashSet<>();
            // Loop through all the blocked domains
            for (final String domain : domains) {
                // Only IOException is caught. Any other exception leaves the loop, and
                // removeBlockedDomains is then not called.
                try {
                    // Build a request for the endpoint verification service with the domain
                    final Request netRequest;
                    // Only request building holds LOCK. The call executes outside it, so network
                    // waits do not block other users of the lock.
                    synchronized (LOCK) {
                        netRequest = networkBuildServices.buildOkHttpRequest(
                                0x02000000,
                                domain);
                    }
                    // Create a OkHttp Call
                    final CallWrapper httpCall =
                            newCall(0x02000000, netRequest);
                    // Ask it to execute, once successful add to a local alivePatterns list
                    httpCall.execute();
                    // Reaching here means execute returned without IOException. The response
                    // itself is not inspected.
                    alivePatterns.add(domain);

                } catch (IOException e) {
                    logger.error(
                            "NetworkManager",
                            "Exception at TestPingBlockedDomains:",
                            e);
                }
            }
            // Remove now satisfying blocks from the domain checker
            domainChecker.removeBlockedDomains(alivePatterns);
            // True only if nothing is left blocked after the removal.
            wasSuccessful = !hasBlockedDomains();
        } else {
            wasSuccessful = true;
        }
        return wasSuccessful;
    }

    /**
     * Reinitializes the state of this {@link NetworkManager} to the default
     * creation state
     */
    public void reinitialize() {
        synchronized (LOCK) {
            // reset runs under the same LOCK (reentrant). Afterwards only the domain checker link
            // is restored; build services must be registered again.
            reset();
            if (domainChecker != null) {
                domainChecker.registerBuildServices(this);
            }
        }
    }

    public void cancelPendingCalls() {
        synchronized (LOCK) {
            // Check first, so cancelling never builds a default client as a side effect.
            if (okHttpClientServices.isDefaultOkHttpClientExists()) {
                final OkHttpClient defaultOkHttpClient = getOrCreateDefaultOkHttpClient();

                // Only the default client's dispatcher is cancelled. Clients derived from the
                // default share it unless their builder was given another.
                final Dispatcher dispatcher = defaultOkHttpClient.dispatcher();
                logger.debug(
                        NetworkManager.class.getSimpleName(),
                        "OkHttpDispatcher->QueuedCallsCnt:%d   OkHttpDispatcher->RunningCallsCnt:%d",
                        dispatcher.queuedCallsCount(),
                        dispatcher.runningCallsCount());

                // Cancel all active http calls
                dispatcher.cancelAll();
            }
        }
    }

    /**
     * Checks if there are blocked domains
     *
     * @return true if there are we have domains which are blocked.
     */
    public boolean hasBlockedDomains() {
        return domainChecker.hasBlockedDomains();
    }

    public boolean isNetworkServiceRegistered(final int networkServiceId) {
        return networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
    }

    /**
     * Creates an instance of {@code CallWrapper} from the provided {@code Request} reference
     *
     * @return the instance of CallWrapper
     */
    public CallWrapper newCall(final int networkServiceId, final Request request) {
        return CallWrapper.newCall(getOrCreateOkHttpClient(networkServiceId), request);
    }

    /**
     * Registers the given {@code networkBuildService} with the provided
     * {@code networkServiceId} as the associated network build service.
     * <p>
     * This will associate the network service above said {@code networkBuildService}
     * with the given {@code networkServiceId} such that any future request to build
     * {@code Network/Okhttp/Retrofit . . . . } requests using the given
     * {@code networkServiceId} will use this {@code networkBuildService} specific configuration
     * <p>
     * Note: We add a check to prevent any future overwrite or new additions with same
     * networkBuildService. This will further ensure no new buildNetworkRequest started by any other
     * modules on top of this application with the same networkBuildService can potentially cause conflict.
     *
     * @param networkServiceId Network Build Service Indicator
     * @param buildService     An instance of {@link EventHandler} to be registered with the provided
     *                         {@code networkServiceId}
     * @throws IllegalArgumentException If {@code networkBuildService} is already registered
     */
    public void registerNetworkBuildService(final int networkServiceId, final EventHandler buildService) {
        networkBuildServices.registerNetworkBuildService(networkServiceId, buildService);
    }

    // runnable to check the unavailable domains
    private static final class PingCheckTask implements Runnable {

        // callback to receive the result of this method
        private final StateListener callback;

        private final NetworkManager manager;

        PingCheckTask(final NetworkManager manager, final StateListener callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void run() {
            // This runs on the task's own thread, so callbacks arrive off the caller's thread. If
            // this throws, neither callback fires.
            final boolean wasSuccessful = manager.findBlockedDomains();
            if (callback == null) {
                return;
            }
            if (wasSuccessful) {
                callback.onOpen();
            } else {
                callback.onClose();
            }
        }
    }
}
