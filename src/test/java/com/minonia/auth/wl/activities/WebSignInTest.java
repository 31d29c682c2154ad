/*
 * Runs a full web sign-in against the local cloud service from AppCloudClients. The test builds a
 * Retrofit token service, a token refresher and a WebAuthResultHandler over those clients, and
 * installs them through SignInApp's injector. It then fetches the login page over HTTP, submits a
 * user, and opens AuthWebUiActivity with the returned Location. It waits until an access token
 * appears in the credentials store and uses that token on a storage request. The handler, the
 * activity and the final request share the same clients, so the token stored by the refresh is the
 * one sent.
 */
package com.minonia.auth.wl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.minonia.pcloud.android.syncdrive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.atp.auth.AtpAuthHandler;
import app.atp.auth.AtpTokenRefresher;
import app.auth.AuthSdkCallbackAdapter;
import app.auth.AuthSdkCallbackWrapper;
import app.auth6.TokenRefreshService;
import app.retrofit.DelegatingConverterFactory;
import auth.WebAuthResultHandler;
import clock.TextComparator;
import cloudservice.AppCloudClients;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The web sign-in against the cloud service replacement: the login page ends in the app's redirect
 * link, the sign-in screen reads it, and the app's result handler stores the user and exchanges
 * the refresh token for an access token that the service then accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebSignInTest.SignInApp.class)
public class WebSignInTest {

    /** The application's injector, as the component gives it to the sign-in screen. */
    public static class SignInApp extends Application implements HasAndroidInjector {
        /**
         * This stays null until the test assigns it, so the test must set it before any activity
         * asks for its injector.
         */
        AndroidInjector<Object> injector;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // The framework calls this when an injected activity is created, so the lambda the
            // test stores is what supplies the screen's members.
            return injector;
        }
    }

    /**
     * Kept in a field so tearDown can close it even when an assertion fails partway.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void webSignInStoresTokensTheServiceAccepts() throws Exception {
        SignInApp app = (SignInApp) RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("WebSignInTest"));
        // The delegating factory is handed both a lenient Gson converter and a non-strict XML
        // converter, so token answers in either form can be read.
        TokenRefreshService tokenService = new Retrofit.Builder().baseUrl(clients.config.getAtpAddress())
                .addConverterFactory(new DelegatingConverterFactory(GsonConverterFactory.create(clients.lenientGson),
                        SimpleXmlConverterFactory.createNonStrict()))
                .client(clients.http).build().create(TokenRefreshService.class);
        AuthSdkCallbackWrapper observers = new AuthSdkCallbackWrapper(clients.log);
        // The service is passed through a lambda, so the refresher gets it through that supplier
        // rather than as a direct reference.
        AtpTokenRefresher tokenRefresher = new AtpTokenRefresher(() -> tokenService,
                new AtpAuthHandler(clients.log, new TextComparator(), new AuthSdkCallbackAdapter(observers),
                        new com.minonia.android.network.NetworkManager(clients.log, null, null, null, null)),
                clients.log, new TextComparator());
        // The handler runs the refresh through this supplier, using the same session config that
        // the activity is injected with.
        WebAuthResultHandler handler = new WebAuthResultHandler(app, clients.log, clients.credentials, clients.config,
                () -> tokenRefresher.refreshToken(clients.sessionConfig), null);
        // Each injected instance is cast to AuthWebUiActivity, so this injector serves that screen
        // alone.
        app.injector = instance -> {
            AuthWebUiActivity activity = (AuthWebUiActivity) instance;
            AuthWebUiActivityMembersInjector.injectLogger(activity, clients.log);
            AuthWebUiActivityMembersInjector.injectAuthResultHandler(activity, handler);
            AuthWebUiActivityMembersInjector.injectAuthConfig(activity, clients.sessionConfig);
        };

        // The browser: the login page at the sign-in address, with the app's redirect, submitted.
        String redirect = app.getString(R.string.auth_wl_redirect_url, app.getString(R.string.auth_wl_redirect_scheme),
                app.getString(R.string.auth_wl_redirect_host), app.getString(R.string.auth_wl_redirect_path_prefix));
        // The redirect built from the app's string resources goes into the authorize request, and
        // the submitted answer must point back to it.
        HttpUrl login = HttpUrl.get(clients.config.getAtpAddress() + "oauth2/authorize").newBuilder()
                .addQueryParameter("response_type", "code").addQueryParameter("redirect_url", redirect)
                .addQueryParameter("application_id", clients.sessionConfig.getApplicationIdentifier()).build();
        // The first request, without a user, must return the login form, which is recognised by
        // its user field.
        try (Response page = clients.http.newCall(new Request.Builder().url(login).build()).execute()) {
            assertTrue(page.body().string().contains("name=\"user\""));
        }
        String location;
        // Adding user=ann submits the form, and the answer carries the app's redirect in its
        // Location header.
        try (Response submitted = clients.http.newCall(new Request.Builder()
                .url(login.newBuilder().addQueryParameter("user", "ann").build()).build()).execute()) {
            location = submitted.header("Location");
        }
        assertTrue("ends in the app's redirect: " + location, location.startsWith(redirect));

        // The redirect link opens the sign-in screen, which hands the credentials to the handler.
        ActivityController<AuthWebUiActivity> screen = Robolectric.buildActivity(AuthWebUiActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create();
        // Creating the activity from the redirect link is enough for it to read the credentials
        // and finish.
        assertTrue("the screen closes once it has the credentials", screen.get().isFinishing());
        assertEquals("ann", clients.credentials.getLcid());

        // The token exchange completes asynchronously, so the test polls for up to 10 seconds,
        // checking every 50 ms.
        long until = System.currentTimeMillis() + 10_000;
        while (clients.credentials.getShortLivedToken() == null || clients.credentials.getShortLivedToken().isEmpty()) {
            // Once the deadline passes, this assertion fails the test instead of leaving it to
            // loop.
            assertTrue("the token call stored an access token", System.currentTimeMillis() < until);
            Thread.sleep(50);
            // Idling the main looper runs callbacks posted to the main thread, which the token
            // call may need before it stores its result.
            ShadowLooper.idleMainLooper();
        }
        String token = clients.credentials.getShortLivedToken();
        // Besides the access token, the sign-in must have left a context token in the credentials.
        assertFalse(clients.credentials.getContextToken().isEmpty());

        // The service accepts the access token for the user's storage.
        try (Response repositories = clients.http.newCall(new Request.Builder()
                .url(clients.config.getDvAddr() + "user/ann/repository")
                .header("Authorization", "NWB token=\"" + token + "\" authVersion=\"1.0\"").build()).execute()) {
            // A 200 for the user's repository list shows that the service accepts the stored
            // access token in this header form.
            assertEquals(200, repositories.code());
        }
    }
}
