/*
 * Wires the configuration request, its stores, the ATP authentication manager, analytics and the
 * child task factory by hand. It marks the account as logged out and then asks ConfigAuthTask for
 * a token. The callback counts a latch down on either success or error. The test waits on that
 * latch, idles the main looper, and then expects no success, a null exception, no repository
 * refresh and no login. The shared AppCloudClients object supplies the config, credentials,
 * features and log to most of these collaborators.
 */
package remotedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.google.gson.Gson;
import com.minonia.android.snc.GlobalSncConfiguration;
import com.minonia.android.snc.LocalSncConfiguration;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mobilecomponents.android.snc.store.ConfigMerger;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.analytics.AnalyticsSettings;
import app.analytics.AnalyticsTagger;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.ErrorReportBuilder;
import app.analytics5.SncAnalyticsConfigurations;
import app.callback7.AbstractTaskCallback;
import app.concurrency.DispatcherProvider;
import app.feature.Placeholder;
import app.feature.VersionChecks;
import app.http.util.HttpResponseHelper;
import app.http.util.SncConverter;
import app.snc.ColumnDescriptor;
import app.sip.SipAnalyticsConfig;
import app.snc.SncNetworkManager;
import app.stories.factories.EventStore;
import app.stories.factories.SipCallFactory;
import app.stories.factories.SipEventReporter;
import auth.AuthenticationHelper;
import auth.intent.AuthIntentManager;
import auth2.AtpAuthenticationManager;
import authtoken.AuthToken;
import clock.TextComparator;
import cloudservice.AppCloudClients;
import offlinemode.auth.AuthController;
import preferences.SharedPreferenceStore;
import presenter.ChildPresenterFactory;
import sncparser.XmlConfigParserFactory;
import snc.settings.SncSettings;
import verification.ConfigVerifier;

/**
 * The connecting screen's device authentication ({@code endpoint.DeviceInfo.requestAuth}) as the
 * application component joins it: the configuration observer starts the authentication task, which
 * asks the ATP authentication manager for a token from the stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigAuthTaskTest {

    /**
     * The field lets tearDown close the clients even when an assertion fails partway through the
     * test.
     */
    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        // clients is still null if the test failed before building it.
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void loggedOutDeviceReportsFailureWithoutToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A store named after this test keeps its data apart from the other cloud tests.
        clients = new AppCloudClients(app, AppCloudClients.freshStore("ConfigAuthTaskTest"));
        LogImpl log = clients.log;
        // The user signed out: nothing to authenticate the device with.
        clients.config.setLoggedOut(true);

        // The configuration request, as the component builds it.
        SyncPreferenceStore appPreferences = new SyncPreferenceStore(log, app, null);
        // One converter is shared by the data converter and the configuration store.
        SncConverter converter = new SncConverter(log);
        // One response helper is shared by the store and the network manager.
        HttpResponseHelper responses = new HttpResponseHelper();
        DataConverter dataConverter = new DataConverter(app, log, converter);
        // This single store is passed to the network manager, the settings, the configuration
        // manager and the facade, so all of them read the same configuration.
        SncConfigStore store = new SncConfigStore(log, new XmlConfigParserFactory(dataConverter, log),
                new ConfigMerger(log), app, new Gson(), converter, responses);
        // Two of the suppliers return null. The network manager supplier builds one with only a
        // log.
        SncNetworkManager network = new SncNetworkManager(app, log, new TextComparator(), new Placeholder(),
                () -> null, store, new ConfigVerifier(), new ColumnDescriptor(), responses,
                () -> new com.minonia.android.network.NetworkManager(log, null, null, null, null));
        // One dispatcher provider is shared by the configuration manager, the configuration
        // request and the task factory.
        DispatcherProvider dispatchers = new DispatcherProvider();
        ConfigurationFacade facade = new ConfigurationFacade(new ConfigurationManager(new SncSettings(log, store,
                new Gson()), log, store, new MergeOrderStore(new Gson(), appPreferences), dispatchers, appPreferences,
                network), store);
        // The token source: the ATP authentication manager over the stored credentials.
        AtpAuthenticationManager authManager = new AtpAuthenticationManager(null, clients.config, log, null,
                clients.credentials, new TextComparator(), new ThreadUtils(), null, null, null, null, null, null,
                () -> clients.features);
        // The analytics tagger that the configuration request reports a local configuration reset to.
        AnalyticsSettings sipSettings = new SipAnalyticsConfig(app.getResources(), clients.config,
                () -> clients.features, clients.credentials, new AppInfoProvider(log, app));
        // The authentication manager is handed over through a supplier rather than directly.
        AnalyticsConfigurations analyticsConfigurations = new SncAnalyticsConfigurations(app,
                new SncConfigProvider(facade, log, new Gson()), clients.config, () -> authManager);
        // One event store is shared by the SIP event reporter and the analytics tagger.
        EventStore events = new EventStore(log);
        AnalyticsService analytics = new AnalyticsTagger(log, new ErrorReportBuilder(analyticsConfigurations), app,
                new SipEventReporter(new SipCallFactory(() -> null, sipSettings), events, sipSettings,
                        analyticsConfigurations, log), events);
        // The request combines global and local configuration over the same config, client info,
        // credentials and headers.
        SncConfigRequest configRequest = new SncConfigRequest(log, clients.config, () -> clients.features,
                new GlobalSncConfiguration(clients.config, clients.clientInfo, app.getResources(), clients.credentials,
                        clients.authHeaders, clients.features),
                new LocalSncConfiguration(clients.config, clients.clientInfo, app.getResources(), clients.credentials,
                        clients.authHeaders),
                dispatchers, facade, dataConverter, clients.credentials, analytics, appPreferences);

        // Most of NabUtil's collaborators are null. It only reaches the task factory through a
        // supplier.
        NabUtil nabUtil = new NabUtil(app, clients.config, new TextComparator(), null, null, app.getAssets(), log,
                app.getPackageManager(), new VersionChecks(), null, null, null, clients.credentials, null,
                () -> clients.features, null);
        // Counts calls to the sixth supplier given to the task factory. That supplier returns
        // null, and the test expects it never to be called.
        AtomicInteger repositoryRefreshes = new AtomicInteger();
        // Every collaborator is passed as a supplier, so none is touched unless the task asks for
        // it.
        ChildPresenterFactory tasks = new ChildPresenterFactory(() -> log, () -> clients.credentials, () -> nabUtil,
                () -> authManager, () -> new SharedPreferenceStore(app), () -> {
                    repositoryRefreshes.incrementAndGet();
                    return null;
                }, () -> dispatchers);

        // Holds the task so the same instance is used for both the request and the final cancel.
        AtomicReference<ConfigAuthTask> endPoint = new AtomicReference<>();
        // Almost every collaborator is null here. Only the log, context, credentials and config
        // are real.
        AuthenticationHelper authState = new AuthenticationHelper(log, app, null, clients.credentials,
                new TextComparator(), null, null, null, null, clients.config, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
        // The controller wraps the authentication state above and is handed to the task through a
        // supplier.
        AuthController authController = new AuthIntentManager(app, authState, null, clients.config, log, null, null,
                null, null, null, null, null, null, null, () -> clients.features, null);
        endPoint.set(new ConfigAuthTask(tasks, () -> authController, log, configRequest));

        // A count of one means the first report, success or error, releases the wait.
        CountDownLatch reported = new CountDownLatch(1);
        // The placeholder exception is set first so that the later assertNull can only pass if
        // handleError ran and stored a null exception. A success would leave the placeholder in
        // place.
        AtomicReference<Exception> error = new AtomicReference<>(new Exception("not reported"));
        AtomicInteger successes = new AtomicInteger();
        endPoint.get().requestAuth(new AbstractTaskCallback<AuthToken>() {
            @Override
            public void onSuccess(AuthToken token) {
                successes.incrementAndGet();
                reported.countDown();
            }

            @Override
            public boolean handleError(Exception exception) {
                error.set(exception);
                reported.countDown();
                return false;
            }
        }, true);

        // Waits up to 10 seconds for either callback to fire.
        assertTrue("the task reports to the callback", reported.await(10, TimeUnit.SECONDS));
        // Idles the main looper so anything the task posted there runs before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No token: a failure without an exception, as the splash callback reads it.
        assertNull(error.get());
        assertEquals(0, successes.get());
        // The repository supplier was never asked for, so the refresh path did not start.
        assertEquals(0, repositoryRefreshes.get());
        // The credentials must still report logged out after the attempt.
        assertFalse(clients.credentials.isLoggedIn());
        // Cancels the task once all checks are done.
        endPoint.get().cancel();
    }
}
