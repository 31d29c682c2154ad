package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.rpc.OperationResult;
import com.torsavio.android.sync.service.impl.SyncManagerImpl;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.account3.AccountTokensGetResponse;
import app.permission.PermissionUtils;
import app.provisioning.ProvisioningApi;
import cloudservice.AppCloudClients;
import container.ServiceLocator;
import event.Event2;
import runner.EventRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Requests of the sync engine that SystemRegistration joins: the TV token request (request type
 * 30) as the token handler runs it through the engine's provisioning service, the SyncML
 * contacts sync that the sync handler hands to the sync manager, and the app reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class SyncEngineHandlersTest {

    private AppCloudClients clients;

    /** The token cipher's key store, as SlideshowPlaylistCloudTest gives it to this host. */
    @Before
    public void setUp() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new SlideshowPlaylistCloudTest.HostKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /** The engine's service registry, which the sync manager keeps to itself. */
    private static ServiceLocator engine(ISyncManager syncManager) throws Exception {
        Method bundleContext = SyncManagerImpl.class.getDeclaredMethod("getBundleContext");
        bundleContext.setAccessible(true);
        return (ServiceLocator) bundleContext.invoke(syncManager);
    }

    @Test
    public void tvTokenRequestGivesTheAccountsTokens() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SyncEngineHandlersTest"));
        clients.signIn("ann");
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        ServiceLocator engine = engine(component.iSyncManagerBinding.get());
        // The WSG address as the engine's session handler stores it.
        app.getSharedPreferences("system_session", 0).edit()
                .putString("wsg_connection_url", clients.cloud.addresses().get("wsg_connection_url")).commit();

        // The event as the TV token handler hands it to the engine: the signed-in user's token in
        // the app's own domain, and the TV client's headers.
        Hashtable<String, Object> properties = new Hashtable<>();
        properties.put("userName", "ann");
        properties.put("TOKEN", clients.credentials.getShortLivedToken());
        properties.put("AUTH_DOMAIN_HEADER", "sncr.token");
        properties.put("X-SNCR-Client-Platform", "tv");
        properties.put("X-SNCR-Client-Version", "1.0");
        properties.put("X-SNCR-Client-Model-Mapping", "tv-model");
        properties.put("User-Agent", "tv-agent");
        properties.put("X-SNCR-APP-ID", "tv-app");
        Event2 event = new Event2("sp/action/getTvTokens", null, properties, null,
                (javax.inject.Provider<ProvisioningApi>) () -> component.provisioningApiBinding.get());
        Object answer = ((EventRunner) engine.getService(EventRunner.class.getName())).execute(event, 30);

        assertTrue("request 30 failed: " + event.getSubEvent(), answer instanceof AccountTokensGetResponse);
        AccountTokensGetResponse tokens = (AccountTokensGetResponse) answer;
        assertEquals(4000, tokens.getStatus().getCode());
        assertNotNull(tokens.getNabToken());
    }

    @Test
    public void contactsSyncRunsTheSyncManagersEngine() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        ISyncManager syncManager = component.iSyncManagerBinding.get();
        // The app's own signature permission, which a phone grants at install.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(PermissionUtils.getCloudPermission(app));
        // A provisioned phone whose contacts sync is on, as provisioning leaves the session (its
        // end points already updated for this software version).
        app.getSharedPreferences("system_session", 0).edit()
                .putString("ProvisionHandler/version", engine(syncManager).getProperty("device_software_version"))
                .putInt("smSupportedDataClasses", 1)
                .putBoolean("phProvisionState", true)
                .putString("sm_connection_url", "http://127.0.0.1:9")
                .commit();

        Map<String, Object> params = new HashMap<>();
        params.put("accountName", "ann");
        params.put("com.torsavio.android.sync.extra.SYNC_TYPE", 1);
        IOperation sync = syncManager.doSynchronize(params, null);
        sync.start();
        OperationResult result = sync.join();

        // The sync handler forwards the request to the sync manager, whose SyncML engine stops at
        // its configuration (no message codec here): result code 7 with the engine's message.
        assertEquals(OperationResult.RESULT_FAILED, result.getCode());
        assertEquals(String.valueOf(result.getData()), 7, ((Map<?, ?>) result.getData()).get("resultCode"));
        assertEquals(3, app.getSharedPreferences("system_session", 0).getInt("SyncHandler/lastSyncStatus", 0));
    }

    @Test
    public void appResetOpensTheContactsDatabaseOverItsTableMappingAndClearsTheSession() throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        ISyncManager syncManager = component.iSyncManagerBinding.get();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(PermissionUtils.getCloudPermission(app));
        app.getSharedPreferences("system_session", 0).edit().putBoolean("phProvisionState", true).commit();

        // The app reset (NAB service call 9) resets the contacts database, which its DAO reads through the
        // contacts table mapping, then the session.
        IOperation reset = syncManager.doResetApp(new HashMap<>());
        reset.start();
        OperationResult result = reset.join();

        assertEquals(String.valueOf(result.getData()), OperationResult.RESULT_SUCCEEDED, result.getCode());
        assertFalse(app.getSharedPreferences("system_session", 0).contains("phProvisionState"));
        // The mapping the DAO was built on: a mobile number (field 30) is a phone data row of type mobile.
        com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2 mobile =
                ((com.torsavio.android.sync.glue.dao.mapping.MappingProcessor) engine(syncManager).getService(
                        com.torsavio.android.sync.glue.dao.mapping.MappingProcessor.class.getName()))
                        .convertFieldIdToAndroidDBMappingItem(30);
        assertEquals(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, mobile.getMimeType());
        assertEquals("data1", mobile.getDataColumnName());
        assertEquals("2", mobile.getRestrictions().get(0).getValue());
    }
}
