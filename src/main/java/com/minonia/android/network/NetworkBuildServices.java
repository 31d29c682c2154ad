package com.minonia.android.network;

import app.retrofit2.RetrofitClientBuilder;
import app.retrofit.Logger;
import app.http3.CertificatePinnerHelper;
import app.http3.HeadersBuilder;
import app.http3.OkHttpClientBuilder;
import app.request.Request2;
import app.request.RequestBuilderImpl;
import app.network.EventHandler;
import app.network2.NetworkConfig;
import app.network2.NetworkConfigBuilder;
import app.network2.NetworkSession;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * Build services are keyed by the top byte (mask 0xFF000000). One registration serves every id
 * that shares that byte.
 */
class NetworkBuildServices extends BaseNetworkServices<EventHandler> {

    NetworkBuildServices(final Logger log) {
        super(log, 0xFF000000);
    }

    /**
     * Return the CertificatePinner
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return The certificate pinner configured by the network build service
     */
    CertificatePinner buildCertificatePinner(final int networkBuildServiceId) {
        // A fresh pinner builder is made on each call, and the service's onAttach adds its pins
        // before build.
        final CertificatePinnerHelper certificatePinnerHelper = getCertificatePinBuilder();
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        networkBuildService.onAttach(certificatePinnerHelper);
        return certificatePinnerHelper.build();
    }

    /**
     * Return the default OkHttpClient which contains all the default values to be inherited by
     * all other OkHttpClients that are built on top of it.
     *
     * @param networkSession The {@link NetworkSession} to be attached to the Builder.
     * @return An instance of OkHttpClient
     * @throws IllegalArgumentException If the default network build service is not registered
     */
    OkHttpClient buildDefaultOkHttpClient(final NetworkSession networkSession) {
        // 0x01000000 is the default id. The null base makes the default client start from a fresh
        // OkHttp builder rather than from another client.
        if (isNetworkBuildServiceExists(0x01000000)) {
            return buildOkHttpClient(0x01000000, null, networkSession);
        } else {
            // The id is rendered as "<0x1000000>" in the message.
            throw new IllegalArgumentException(String.format(
                    "Default buildNetworkServiceId is not registered. " +
                            "Please register NSID_OKHTTP_DEFAULT %s with either NetowrkLib" +
                            " provided DefaultNetworkBuildService class or a Application " +
                            "Specific custom one",
                    String.format("<0x%x>", 0x01000000)));
        }
    }

    /**
     * Creates and returns the request for the provided network service indicator.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param keyValuePairs         A varargs array of arguments handed to the network build service
     *                              to build the request
     * @return An instance of a network request associated with the given {@code networkBuildServiceId}
     */
    Request2 buildNetworkRequest(final int networkBuildServiceId,
                                       final Object... keyValuePairs) {
        // The service fills the builder from keyValuePairs and receives the id exactly as passed
        // in, not masked.
        final RequestBuilderImpl builder = new RequestBuilderImpl(log);
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        networkBuildService.handleEvent(networkBuildServiceId, builder, keyValuePairs);
        return builder.build();
    }

    /**
     * Creates and returns the OkHttpClient for the provided network service indicator and
     * declares the given defaultOkHttpClient as the basis to build the new Builder instance.
     *
     * @param networkBuildServiceId  Network Build Service Indicator
     * @param defaultOkHttpClient    The instance of OkHttpClient to be used as the basis of this new
     *                               instance, or {@code null} to start from a fresh builder.
     * @param defaultNetworkSession  The {@link NetworkSession} to be attached to the Builder
     * @return The instance of OkHttpClient built using defaultOkHttpClient
     */
    OkHttpClient buildOkHttpClient(
            final int networkBuildServiceId,
            final OkHttpClient defaultOkHttpClient,
            final NetworkSession defaultNetworkSession) {
        // The config and pinner are produced first because they go into the builder's constructor.
        // configureSession runs last, on a builder that already holds them.
        final NetworkConfig networkConfig = buildOkHttpSession(networkBuildServiceId);
        final CertificatePinner certificatePinner = buildCertificatePinner(networkBuildServiceId);
        final OkHttpClientBuilder okHttpClientBuilder = getOkHttpClientBuilder(
                defaultOkHttpClient,
                defaultNetworkSession,
                networkConfig,
                certificatePinner);

        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        // Each build step looks up the registration again, so all steps use the entry stored under
        // the same masked id.
        networkBuildService.configureSession(okHttpClientBuilder);
        return okHttpClientBuilder.build();
    }

    /**
     * Creates and returns the okhttp3 request for the provided network service indicator.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param keyValuePairs         A varargs array of arguments handed to the network build service
     *                              to build the request
     * @return An instance of an okhttp request associated with the given {@code networkBuildServiceId}
     */
    Request buildOkHttpRequest(
            final int networkBuildServiceId,
            final Object... keyValuePairs) {
        // The service fills the headers builder from keyValuePairs, and that builder yields the
        // okhttp Request.
        final HeadersBuilder headersBuilder = new HeadersBuilder(log);
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        networkBuildService.handleEvent(networkBuildServiceId, headersBuilder, keyValuePairs);
        return headersBuilder.build();
    }

    /**
     * Creates and returns the OkHttpSession for the provided network service indicator.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return An instance of OkHttpSession associated with the given {@code networkBuildServiceId}
     */
    NetworkConfig buildOkHttpSession(final int networkBuildServiceId) {
        final NetworkConfigBuilder okHttpSessionBuilder = getOkHttpSessionBuilder();
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        networkBuildService.initialize(okHttpSessionBuilder);
        // The config is built only after initialize has populated the session builder.
        return new NetworkConfig(okHttpSessionBuilder);
    }

    /**
     * Creates and returns the retrofit for the provided network service indicator.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param okHttpClient          The OkHttpClient to be used by the Retrofit instance
     * @return An instance of Retrofit associated with the given
     * {@code networkBuildServiceId}
     */
    Retrofit buildRetrofit(final int networkBuildServiceId,
                           final OkHttpClient okHttpClient) {
        final RetrofitClientBuilder retrofitBuilder = getRetrofitBuilder(okHttpClient);
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        // configureExecutor gets the id as passed. NetworkManager passes it already masked to the
        // top 16 bits.
        networkBuildService.configureExecutor(networkBuildServiceId, retrofitBuilder);
        return retrofitBuilder.build2();
    }

    /**
     * Creates and returns the Retrofit API for the provided network service indicator.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param retrofit              The Retrofit used to create the API
     * @return An instance of the Retrofit API associated with the given
     * {@code networkBuildServiceId}
     */
    Object buildRetrofitApi(
            final int networkBuildServiceId,
            final Retrofit retrofit) {
        // getHandlerClass may return null, which the generic overload rejects with
        // IllegalArgumentException.
        final EventHandler networkBuildService = getNetworkBuildService(networkBuildServiceId);
        return buildRetrofitApi(
                retrofit,
                networkBuildService.getHandlerClass(networkBuildServiceId));
    }

    /**
     * Creates and returns the builder for a certificate pinner
     *
     * @return An instance of builder
     */
    CertificatePinnerHelper getCertificatePinBuilder() {
        return new CertificatePinnerHelper(log, getOkHttpCertificatePinBuilder());
    }

    /**
     * Gets the {@code NetworkBuildService} associated with the given {@code networkBuildServiceId}
     *
     * @param serviceId Network Build Service Indicator
     * @return The instance of {@link EventHandler}
     * associated with the {@code networkBuildServiceId}
     */
    EventHandler getNetworkBuildService(final int serviceId) {
        // Returns null for an unregistered id. Every build method dereferences the result, so
        // callers check isNetworkBuildServiceExists first.
        return get(serviceId);
    }

    /**
     * Each call returns a new builder, so separate builds never share builder state.
     */
    CertificatePinner.Builder getOkHttpCertificatePinBuilder() {
        return new CertificatePinner.Builder();
    }

    /**
     * Creates and returns the OkHttpClient Builder based on the given OkHttpClient
     *
     * @param baseOkhttpClient   The OkHttpClient that will be the basis for the builder
     * @param networkSession     The instance of {@link NetworkSession}
     * @param networkOkHttpConfig The instance of {@link NetworkConfig}
     * @param certificatePinner  certificate pinner
     * @return An instance of OkHttpClientBuilder
     */
    OkHttpClientBuilder getOkHttpClientBuilder(
            final OkHttpClient baseOkhttpClient,
            final NetworkSession networkSession,
            final NetworkConfig networkOkHttpConfig,
            final CertificatePinner certificatePinner) {
        return new OkHttpClientBuilder(
                log,
                getNativeOkHttpClientBuilder(baseOkhttpClient),
                networkSession,
                networkOkHttpConfig,
                certificatePinner);
    }

    /**
     * A new Retrofit builder per call, for the same reason as the pinner builder.
     */
    Retrofit.Builder getOkHttpRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * Creates the default builder of okhttp
     *
     * @param baseOkhttpClient The OkHttpClient that will be the basis for the builder
     * @return An instance of builder
     */
    OkHttpClient.Builder getNativeOkHttpClientBuilder(final OkHttpClient baseOkhttpClient) {
        final OkHttpClient.Builder result;
        // A non-null base makes the builder start from that client's settings. In OkHttp these
        // include its dispatcher and connection pool.
        if (baseOkhttpClient != null) {
            result = new OkHttpClient.Builder(baseOkhttpClient);
        } else {
            result = new OkHttpClient.Builder();
        }
        return result;
    }

    NetworkConfigBuilder getOkHttpSessionBuilder() {
        return new NetworkConfigBuilder();
    }

    RetrofitClientBuilder getRetrofitBuilder(final OkHttpClient okHttpClient) {
        return new RetrofitClientBuilder(okHttpClient, getOkHttpRetrofitBuilder());
    }

    /**
     * Declares if the instance of {@code networkBuildService} with the provided
     * {@code networkBuildServiceId} is registered as a service indicator
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return {@code true} if {@code networkBuildService} with the provided
     * is registered. Otherwise {@code false}
     */
    boolean isNetworkBuildServiceExists(final int networkBuildServiceId) {
        return containsKey(networkBuildServiceId);
    }

    /**
     * Registers the given networkBuildService with the provided networkBuildServiceId.
     * This will associate the network service above said networkBuildService with the given
     * networkBuildServiceId such that any future request to build {@code Network/Okhttp/Retrofit . . . . }
     * requests using the given networkBuildServiceId will use this NetworkBuildService specific configuration
     * <p>
     * Note: We add a check to prevent any future overwrite or new additions with same
     * networkBuildServiceId. This will further ensure no new buildNetworkRequest started by any other
     * modules on top of this application with the same networkBuildServiceId can potentially cause conflict.
     *
     * @param serviceId    Network Build Service Indicator
     * @param buildService An instance of {@link EventHandler} to be registered with the provided
     *                     {@code networkServiceId}
     * @throws IllegalArgumentException If {@code networkBuildService} is already registered
     */
    void registerNetworkBuildService(
            final int serviceId,
            final EventHandler buildService) {
        // The check uses the masked id. Registering 0x01000001 after 0x01000000 throws as a
        // duplicate.
        if (isNetworkBuildServiceExists(serviceId)) {
            throw new IllegalArgumentException(String.format(
                    "RegisterNetworkBuildService is failed due to duplicate " +
                            "buildNetworkServiceId:(%s). Please register with unique " +
                            "id across the Application context",
                    String.format("<0x%x>", serviceId)));
        } else {
            // A null buildService is dropped by put, so nothing is registered and no exception is
            // raised.
            put(serviceId, buildService);
        }
    }

    /**
     * Removes all the registered network build services.
     */
    void unRegisterAllNetworkBuildServices() {
        // Afterwards the default service (0x01000000) must be registered again before
        // buildDefaultOkHttpClient can succeed.
        clear();
    }

    /**
     * Removes the given {@code networkBuildService} with the provided
     * {@code networkBuildServiceId} as the associated network build service.
     * This will de-register the network service from being further used to build URL request
     *
     * @param serviceId Network Build Service Indicator
     */
    void unRegisterNetworkBuildService(final int serviceId) {
        // This removes the entry for every id sharing the same top byte, not only this exact id.
        remove(serviceId);
    }

    /**
     * Creates Retrofit API based on the api instance for the provided network service indicator
     *
     * @param retrofit     The Retrofit that will be the basis for the builder
     * @param apiClassType The Api Class that will be used to create the Retrofit API
     * @return An instance of the API
     */
    <T> T buildRetrofitApi(final Retrofit retrofit, final Class<T> apiClassType) {
        // Both arguments are required; a missing handler class from the service ends here.
        if (retrofit == null || apiClassType == null) {
            throw new IllegalArgumentException(
                    "RetrofitApiClassType or Retrofit Instance is null. Please declare the " +
                            "corresponding NetworkBuildService properly");
        }
        return retrofit.create(apiClassType);
    }
}
