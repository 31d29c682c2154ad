package cloudservice;

import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.pcloud.android.syncdrive.R;

import apiconfig.ConfigProperties;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsInboxManager;
import app.featureflags.FeatureFlags;
import app.featureflags.ResourceFeatureFlags;
import apiconfig.UserAgentProvider;
import app.atp.auth.AtpAuthHandler;
import app.auth6.TokenRefreshService;
import app.feature.VersionChecks;
import app.feature3.FeatureListener;
import app.features.FeatureAvailability;
import app.http2.AuthHeaderBuilder;
import app.retrofit.DelegatingConverterFactory;
import app.security.StringCipher;
import auth.token.AtpAccessToken;
import auth2.AuthSession;
import auth2.AuthSessionConfig;
import clock.TextComparator;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import preferences.SharedPreferenceStore;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The app's own configuration, credential and client objects, joined as the application's
 * component joins them, pointed at the cloud service through the app's server setting (its cloud
 * preferences), and signed in through the service's sign-in page and token call.
 */
public final class AppCloudClients implements AutoCloseable {

    public final Application app;
    public final CloudService cloud;
    public final LogImpl log;
    public final SncConfigManager config;
    public final AuthenticationStorage credentials;
    public final UserAgentProvider clientInfo;
    public final FeatureAvailability account;
    public final FeatureChecker features;
    public final AuthHeaderBuilder authHeaders;
    public final AuthSessionConfig sessionConfig;
    public final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
    public final Gson lenientGson = new GsonBuilder().setLenient().create();

    public AppCloudClients(Application app, File storeDir) throws IOException {
        this.app = app;
        this.cloud = CloudService.start(storeDir);
        this.log = new LogImpl(new ThreadUtils(), app, "cloud-test");
        SharedPreferenceStore preferenceStore = new SharedPreferenceStore(app);
        // The app's server setting: the cloud preferences its configuration manager reads.
        cloud.pointAt(preferenceStore.getPreferences());
        // The host has no Android key store, so the tokens are sealed with a software key instead.
        SyncPreferenceStore syncPreferences = new SyncPreferenceStore(log, app, new SoftwareKeyCipher());
        this.credentials = new AuthenticationStorage(syncPreferences, log);
        this.config = new SncConfigManager(app, app.getResources(), null, null, preferenceStore, log, null, null,
                credentials, app.getContentResolver(), null, 0, new TextComparator(), null, null, null, null,
                syncPreferences, null, null, null, null, null, null, null, null, null);
        this.clientInfo = new UserAgentProvider(app, new VersionChecks(), config, app.getPackageManager());
        // The account as the app's user account reports it for a user with no plan: no feature
        // code, so the account counts as available (WlUserAccount: available when the code is empty).
        this.account = new FeatureAvailability() {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public String getFeatureCode() {
                return "";
            }
        };
        // The feature switches from the app's resources and debug properties; the analytics inbox
        // (no analytics back end here) holds no campaigns, so it turns on nothing.
        FeatureFlags flags = new ResourceFeatureFlags(
                new ConfigProperties(log, null, null, "debug.properties", null, null, null), app.getResources(), app);
        this.features = new FeatureChecker(config, new TextComparator(), () -> flags, new AnalyticsInboxManager() {
            @Override
            public void getUnreadInboxMessageCount(app.analytics5.AnalyticsInboxListener listener) {
            }

            @Override
            public androidx.fragment.app.Fragment getInboxFragment() {
                return null;
            }

            @Override
            public boolean isFeatureEnabled(String feature) {
                return false;
            }

            @Override
            public void refreshInbox() {
            }
        });
        this.authHeaders = new AuthHeaderBuilder(clientInfo, config, credentials, account, () -> features);
        this.sessionConfig = new AuthSessionConfig(authHeaders, config, credentials, clientInfo, null, account,
                () -> features);
    }

    /** The sign-in session: the user and token the sign-in stored. */
    public AuthSession session() {
        return new AuthSession() {
            @Override
            public boolean isAuthenticated() {
                return !android.text.TextUtils.isEmpty(credentials.getShortLivedToken());
            }

            @Override
            public String getShortLivedToken() {
                return credentials.getShortLivedToken();
            }

            @Override
            public String getUserUid() {
                return credentials.getDvUserUid();
            }

            @Override
            public authtoken.AuthToken authenticate(boolean isLoginIfReAuth, boolean forceLogin) {
                throw new UnsupportedOperationException("sign in through signIn()");
            }

            @Override
            public void cancel() {
            }

            @Override
            public authtoken.AuthToken fetchAuthToken() {
                throw new UnsupportedOperationException("sign in through signIn()");
            }

            @Override
            public void refresh() {
            }
        };
    }

    /**
     * Signs the user in as the web sign-in does: the page at the login address, submitted, ends in
     * the app's redirect link with the user id and a refresh token; the app keeps both, then asks
     * the token service for an access token, which its handler stores.
     */
    public void signIn(String user) throws IOException {
        String redirect = app.getString(R.string.auth_wl_redirect_url, app.getString(R.string.auth_wl_redirect_scheme),
                app.getString(R.string.auth_wl_redirect_host), app.getString(R.string.auth_wl_redirect_path_prefix));
        HttpUrl login = HttpUrl.get(config.getAtpAddress() + "oauth2/authorize").newBuilder()
                .addQueryParameter("response_type", "code").addQueryParameter("redirect_url", redirect).build();
        try (Response page = http.newCall(new Request.Builder().url(login).build()).execute()) {
            if (!page.isSuccessful() || !page.body().string().contains("name=\"user\"")) {
                throw new IOException("no sign-in page: " + page.code());
            }
        }
        String location;
        try (Response submitted = http.newCall(new Request.Builder()
                .url(login.newBuilder().addQueryParameter("user", user).build()).build()).execute()) {
            location = submitted.header("Location");
        }
        if (location == null || !location.startsWith(redirect)) {
            throw new IOException("the sign-in did not end in the app's redirect: " + location);
        }
        Uri uri = Uri.parse(location);
        credentials.setDvUserUid(uri.getQueryParameter("lcid"));
        credentials.setLcid(uri.getQueryParameter("lcid"));
        credentials.setContextToken(uri.getQueryParameter("refresh_token"));

        TokenRefreshService tokens = new Retrofit.Builder().baseUrl(config.getAtpAddress())
                .addConverterFactory(new DelegatingConverterFactory(GsonConverterFactory.create(lenientGson),
                        SimpleXmlConverterFactory.createNonStrict()))
                .client(http).build().create(TokenRefreshService.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", sessionConfig.getAccept());
        headers.put("User-Agent", sessionConfig.getUserAgent());
        retrofit2.Response<AtpAccessToken> response = tokens.refreshToken(sessionConfig.getBaseUrl(),
                sessionConfig.getDescription(), "refresh_token", sessionConfig.getFeatureName(),
                new HashMap<>(headers)).execute();
        final IOException[] failure = new IOException[1];
        new AtpAuthHandler(log, new TextComparator(), new FeatureListener() {
            @Override
            public void onError(Throwable error) {
                failure[0] = new IOException("token call failed", error);
            }

            @Override
            public void onComplete() {
            }
        }, new com.minonia.android.network.NetworkManager(log, null, null, null, null)).doAuth(response, sessionConfig);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** The storage client as the DV network configuration builds it. */
    public IxvaVio storageApi() {
        return dvApi(IxvaVio.class);
    }

    /**
     * A client of the storage family (storage, trash, playlists...): the DV network configuration
     * gives each the media address and the JSON/XML delegating converter.
     */
    public <T> T dvApi(Class<T> api) {
        return new Retrofit.Builder().baseUrl(config.getAbsMediaUrl())
                .addConverterFactory(new DelegatingConverterFactory(GsonConverterFactory.create(lenientGson),
                        SimpleXmlConverterFactory.createNonStrict()))
                .client(http).build().create(api);
    }

    /**
     * A client of a JSON service family (collections, tags, search, profile...) at its address: the
     * network configuration gives each its address and Gson converter; the app's calls carry their
     * own authorization headers.
     */
    public <T> T jsonApi(Class<T> api, String baseUrl, Gson gson) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
                .client(http).build().create(api);
    }

    /** A new, empty store folder for one test under target/cloud-store. */
    public static File freshStore(String name) {
        File dir = new File("target/cloud-store", name);
        deleteTree(dir);
        return dir;
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    @Override
    public void close() throws IOException {
        cloud.close();
    }

    /** AES-GCM with a key held in memory, standing for the device key store this host lacks. */
    static final class SoftwareKeyCipher implements StringCipher {
        private final javax.crypto.SecretKey key;
        private final java.security.SecureRandom random = new java.security.SecureRandom();

        SoftwareKeyCipher() {
            try {
                javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String encrypt(String text) {
            if (text == null || text.isEmpty()) {
                return text;
            }
            try {
                byte[] iv = new byte[12];
                random.nextBytes(iv);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key, new javax.crypto.spec.GCMParameterSpec(128, iv));
                byte[] sealed = cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                byte[] all = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, all, 0, iv.length);
                System.arraycopy(sealed, 0, all, iv.length, sealed.length);
                return java.util.Base64.getEncoder().encodeToString(all);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String decrypt(String text) {
            if (text == null || text.isEmpty()) {
                return text;
            }
            try {
                byte[] all = java.util.Base64.getDecoder().decode(text);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, new javax.crypto.spec.GCMParameterSpec(128, all, 0, 12));
                return new String(cipher.doFinal(all, 12, all.length - 12), java.nio.charset.StandardCharsets.UTF_8);
            } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
                // Sealed under another run's key: treated as absent, as the app's cipher does.
                return null;
            }
        }
    }
}
