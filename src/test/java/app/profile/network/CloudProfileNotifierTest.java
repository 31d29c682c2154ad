/*
 * Exercises two of the app's cloud clients for one freshly signed-in user. The profile repository
 * runs over a JSON API at the profile address the service publishes. It creates a profile, reads
 * it, and updates it with the hash it read; a second update that reuses that same hash is refused.
 * The notifier repository registers a device, and its callback records success or failure into
 * atomic references that are checked afterwards. A stub search session is given to the profile
 * client to report the host as connected.
 */
package app.profile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;
import com.minonia.android.remotenotificationapi.RegistrationStatus;
import com.minonia.android.userprofilesdk.models.UserProfileResponseDataModel;

import app.config2.RegistrationCallback;
import app.config2.RemoteNotificationConfig;
import app.hints.factory.NotifierApi;
import app.hints.factory.NotifierApiWrapper;
import app.network.provider.NotifierRepository;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.userprofile.UserProfileApiClient;
import cloudservice.AppCloudClients;
import remotenotification.RegistrationCreateModel;
import remotenotification.RegistrationResponseModel;

/**
 * Creates the signed-in user's profile through the app's profile repository, reads it back,
 * changes it under its current hash (a stale hash is refused), and registers the device with the
 * notifier through the app's notifier repository, each against the cloud service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudProfileNotifierTest {

    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void profileIsWrittenReadAndChangedAndTheDeviceRegisters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("CloudProfileNotifierTest"));
        String user = "ann" + System.nanoTime();
        clients.signIn(user);
        Gson gson = new Gson();

        // The profile client as the component joins it, at the profile address the service gives.
        UserProfileApi api = clients.jsonApi(UserProfileApi.class, clients.cloud.addresses().get("userProfileUrl"), gson);
        UserProfileRepository profiles = new UserProfileRepository(new UserProfileApiClient(clients.session(),
                clients.config, clients.authHeaders, () -> api, new Connected()), clients.log);
        // 201 means the profile was created.
        assertEquals(201, profiles.createProfile("Ann", "Lee").code());
        UserProfileResponseDataModel read = profiles.getProfile(user).body();
        assertEquals("Ann", read.getProfileFirstName());
        assertEquals("Lee", read.getProfileLastName());
        // geUserLcid is the accessor the model provides; it must return the signed-in user's name.
        assertEquals(user, read.geUserLcid());

        // An update that sends the hash from the read succeeds and changes the stored profile, so
        // that hash no longer matches.
        assertEquals(200, profiles.updateProfile("Ann", "Smith", read.getProfileHashCode()).code());
        // Reusing the same old hash is refused with 412, and the last name stays "Smith".
        assertEquals(412, profiles.updateProfile("Ann", "Jones", read.getProfileHashCode()).code());
        // "nobody" has no profile, so only one entry comes back, and its last name shows that the
        // first update was applied and the refused one was not.
        List<UserProfileResponseDataModel> both = profiles.getProfiles(Arrays.asList(user, "nobody")).body();
        assertEquals(1, both.size());
        assertEquals("Smith", both.get(0).getProfileLastName());

        // The notifier registration as the highlights notifier makes it: the base address, the
        // user, the default auth headers.
        NotifierApi notifierApi = clients.jsonApi(NotifierApi.class, clients.config.getBaseUrl(), gson);
        // The config suppliers read the user uid, default auth headers and base URL each time they
        // are called, not once at construction.
        NotifierRepository notifier = new NotifierRepository(() -> new NotifierApiWrapper(() -> notifierApi), clients.log,
                gson, new RemoteNotificationConfig(() -> clients.session().getUserUid(),
                () -> clients.authHeaders.buildDefaultAuthHeaders(), () -> clients.config.getBaseUrl()));
        AtomicReference<RegistrationResponseModel> registered = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        notifier.register(new RegistrationCreateModel("sender-1", "reg-token-1", "device-1", "phone", app.getPackageName(), null),
                new RegistrationCallback<RegistrationResponseModel>() {
                    @Override
                    public void onSuccess(RegistrationResponseModel value) {
                        registered.set(value);
                    }

                    @Override
                    public void onError(RegistrationResponseModel response, Throwable error) {
                        // A refusal without a throwable is recorded as an AssertionError, so
                        // failure ends up non-null whenever onError runs.
                        failure.set(error != null ? error : new AssertionError("refused"));
                    }
                });
        // Both checks expect the callback to have run by the time register returns.
        assertNull(failure.get());
        assertNotNull(registered.get());
        assertEquals(RegistrationStatus.SUCCESS, registered.get().getStatus());
    }

    /** The host is always connected. */
    private static final class Connected implements SearchSession {
        @Override
        public String getQuery() {
            // Returns a fixed query; the listener methods below do nothing because the session
            // never changes.
            return "Any";
        }

        @Override
        public void addListener(SearchSessionListener listener) {
        }

        @Override
        public boolean accepts(String text) {
            // Every text is accepted.
            return true;
        }

        @Override
        public void removeListener(SearchSessionListener listener) {
        }
    }
}
