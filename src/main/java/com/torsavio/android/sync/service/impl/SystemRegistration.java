/*
 * Builds the sync framework's service wiring in one static pass. initServices casts the caller's
 * framework to FrameworkImpl, gives it a configuration table, and then binds platform objects,
 * service implementations and event handlers under interface-name keys in the framework's
 * ServiceLocator. Every event handler goes under the EventHandler key and is told apart by its
 * "event.topics" array, its ranking and, for staged handlers, its factory pid. All registrations
 * come before the closing start() call. The class is final with a private constructor, so it is
 * never instantiated and keeps no state beyond one constant.
 */
package com.torsavio.android.sync.service.impl;

import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;

import bundle.Framework;

import c5.EventAdminImpl;
import container.FrameworkImpl;
import container.ServiceLocator;
import c5.ServiceProperties;
import c5.TaskExecutorImpl;

import com.torsavio.android.alarm.AlarmRegistry;
import com.torsavio.android.handler.AccountPropertiesHandler;
import com.torsavio.android.handler.DuplicateContactsHandler;
import com.torsavio.android.handler.EndpointsHandler;
import com.torsavio.android.handler.TorraTecHandler;
import com.torsavio.android.handler.ProvisionHandler;
import com.torsavio.android.handler.ReferFriendHandler;
import com.torsavio.android.handler.RetryHandler;
import com.torsavio.android.handler.SendEventsHandler;
import com.torsavio.android.handler.SessionInitHandler;
import com.torsavio.android.handler.SessionResetHandler;
import com.torsavio.android.handler.SessionUpgradeHandler;
import com.torsavio.android.handler.SyncHandler;
import com.torsavio.android.handler.SyncNotificationHandler;
import com.torsavio.android.handler.SyncStatusHandler;
import com.torsavio.android.sync.glue.configurator.ConfigurationService;
import com.torsavio.android.sync.glue.dao.AccountsManager;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.dao.groups.GroupsDAOImpl;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMapping;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBPullParserMapping;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidContactUtil;
import com.torsavio.android.sync.glue.database.AndroidDatabaseFactory;
import com.torsavio.android.sync.glue.database.DatabaseFactoryService;
import com.torsavio.android.sync.glue.settings.SettingsStorageService;
import com.torsavio.android.sync.service.impl.handler.AndroidAlarmManager;
import com.torsavio.android.sync.service.impl.handler.AndroidApplySettingsHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidEventPropertyHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidNetworkNotificationHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidSyncRequestHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidUpdateSettingsHandler;
import com.torsavio.android.sync.service.impl.handler.ApplySettingsHandler;
import com.torsavio.android.sync.service.impl.handler.CheckAccountStatusHandler;
import com.torsavio.android.sync.service.impl.handler.DataMigrator;
import com.torsavio.android.sync.service.impl.handler.PostConfigHandler;
import com.torsavio.android.sync.service.impl.handler.PostDataclassStaticsticsHandler;
import com.torsavio.android.sync.service.impl.handler.PostSyncHandler;
import com.torsavio.android.sync.service.impl.handler.TokenHandler;
import com.torsavio.android.sync.service.impl.handler.TvTokenHandler;
import com.torsavio.android.sync.service.impl.handler.UpdateServiceHandler;
import com.torsavio.android.sync.service.impl.handler.WsgPostProvisionHandler;
import com.torsavio.calnezo.sdk.configurator.Configurator;
import com.torsavio.calnezo.sdk.configurator.DeviceInfo;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.database.SyncDatabase;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodec;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import d5.EventAdmin;
import event.EventHandler;

import app.notification.ActionCallback;

import task.TaskExecutor;

import app.cache2.CacheManager;

import app.vcard.VCardExporter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import app.device.PreferencesPropertySource;

import apiconfig.ApiConfigManager;

import app.sync5.SyncManager;

import app.storage.FileStorage;

import app.properties.SystemPropertiesLoader;

import session.TokenStore;

import connection.ConnectionConfig;
import connection.PreferencesConnectionConfig;
import preferences.SharedPreferenceStore;

import o4.AccountSupport;
import o4.AccountSupportImpl;

import sync.account2.AccountInfoHandler;

import ged.GedDetectionHandler;

import app.renrelor.handler.RenreLorEventHandler;

import app.security.StringCipher;

import app.session4.SharedPreferencesSessionStore;
import app.session4.SystemSessionStore;

import account2.WsgProvisionHandler;

import app.di.factory3.AndroidSystemInfo;
import app.di.factory3.PropertyProvider;

import service.ServiceContext;

import runner.EventRunner;

import app.search.session.SearchSession;

import app.analytics5.AnalyticsService;

/**
 * Registers the framework services and event handlers.
 */
public final class SystemRegistration {
    /**
     * Passed as the "xmlMappingFile" property of the AndroidDBPullParserMapping factory
     * registration; being public, other classes can read it too.
     */
    public static final String ANDROID_DATABASE_MAPPING_XML_ASSETS_FILE = "dbMapping.xml";

    /**
     * Registers the services and event handlers with the framework and starts it.
     * @throws java.io.IOException if the framework setup fails.
     */
    protected static void initServices(Framework theSyncManagerFramework,
                                       Context theContext,
                                       SyncManagerImpl theSyncManager,
                                       Logger theLog,
                                       AnalyticsService theAnalyticsService,
                                       StringCipher theStringCipher,
                                       AndroidSystemInfo systemInfo,
                                       ActionCallback actionCallback,
                                       ApiConfigManager appConfig,
                                       SearchSession searchSession,
                                       ThreadUtils threadUtils,
                                       TokenStore tokenStore) throws IOException {
        // The activator list starts empty, and nothing in this method adds to it directly; the
        // sync manager reaches the framework later through locator.registerActivator instead.
        Vector aActivators = new Vector();

        // The table carries one entry, the activator list under "systembundle.activators";
        // Hashtable rejects null keys and values, so the list must exist before it is put.
        final Hashtable<String, Object> aConfiguration = new Hashtable<>();
        aConfiguration.put("systembundle.activators", aActivators);
        // Both casts assume the concrete framework types: a Framework that is not a FrameworkImpl,
        // or a bundle context that is not a ServiceLocator, fails here with ClassCastException
        // before anything is registered.
        FrameworkImpl theFramework = (FrameworkImpl) theSyncManagerFramework;
        theFramework.setConfiguration(aConfiguration);
        ServiceLocator locator = (ServiceLocator) theFramework.getBundleContext();

        //register system services
        String theContextServiceKey = Context.class.getName();
        // Each key is the fully qualified name from getName(), here "android.content.Context", and
        // the same scheme is used for every registration below.
        locator.register(theContextServiceKey, theContext);

        // AccountManager.get returns the platform account manager for this context; it is
        // registered as an object, unlike the class-name strings used for most services below.
        final AccountManager theAccountManager = AccountManager.get(theContext);
        String theAccountManagerServiceKey = AccountManager.class.getName();
        locator.register(theAccountManagerServiceKey, theAccountManager);

        // TaskExecutor (EventAdmin)
        ServiceProperties properties = locator.registerFactory(
                TaskExecutor.class.getName(),
                TaskExecutorImpl.class.getName(),
                -1,
                TaskExecutor.pidSuffix);
        // The executor is a factory registration under the TaskExecutor pid suffix, and its
        // returned properties give it a thread count of 10.
        properties.setProperty("numthreads", 10);
        // EventAdmin
        locator.register(EventAdmin.class.getName(), EventAdminImpl.class.getName());

        // Logger
        properties = locator.registerInstance(
                Logger.class.getName(),
                theLog);
        // Integer.MAX_VALUE is the largest ranking an int can hold, so no other Logger
        // registration can rank higher; the same top ranking is reused for the search session,
        // thread utils, session store, both account services and several others below.
        properties.setRanking(Integer.MAX_VALUE);

        // Search Session Manager
        properties = locator.registerInstance(
                SearchSession.class.getName(),
                searchSession);
        properties.setRanking(Integer.MAX_VALUE);


        // thread utils
        properties = locator.registerInstance(
                ThreadUtils.class.getName(),
                threadUtils);
        properties.setRanking(Integer.MAX_VALUE);

        // Session Store
        SharedPreferencesSessionStore sessionStore = new SharedPreferencesSessionStore(theContext);
        // The session store is built from the context just above and registered as an instance
        // under the SystemSessionStore key, so the key names the interface while the object is a
        // SharedPreferencesSessionStore.
        properties = locator.registerInstance(
                SystemSessionStore.class.getName(),
                sessionStore);
        properties.setRanking(Integer.MAX_VALUE);

        // The AccountManager interface for Android
        properties = locator.register(
                SupportedAccountsService.class.getName(),
                AccountsManager.class.getName());
        // AccountsManager is bound under the SupportedAccountsService key rather than an
        // AccountManager key, so it does not share a key with the platform AccountManager
        // registered earlier.
        properties.setRanking(Integer.MAX_VALUE);

        // The AccountSupport interface helps determine if an account type is relevant and supported
        properties = locator.register(
                AccountSupport.class.getName(),
                AccountSupportImpl.class.getName());
        properties.setRanking(Integer.MAX_VALUE);

        // The string cipher the handlers read the stored tokens with
        locator.register(StringCipher.class.getName(), theStringCipher);

        //Register the Analytics Services
        locator.registerInstance(AnalyticsService.class.getName(), theAnalyticsService);

        //Register the mapping manager, the class name string is used as key.
        locator.registerInstance(MappingManager.class.getName(), MappingManager.class.getName());

        //  Register the CacheManager services
        String aCacheInterfaceName = CacheManager.class.getName();

        // The cache key names the CacheManager interface while the bound class is FileStorage.
        locator.register(aCacheInterfaceName, FileStorage.class.getName());

        //  Register the Properties services
        locator.register(PropertyProvider.class.getName(),
                systemInfo);

        // Property Service
        properties = locator.register(
                PropertyProvider.class.getName(),
                SystemPropertiesLoader.class.getName());
        // PropertyProvider receives three registrations in this method: the systemInfo object with
        // no ranking set, SystemPropertiesLoader at 1000, and PreferencesPropertySource at
        // Integer.MAX_VALUE, which is therefore the highest of the three.
        properties.setRanking(1000);

        // PreferencesPropertySource is also registered under its own class name, separately from
        // its PropertyProvider registration that follows.
        locator.registerInstance(PreferencesPropertySource.class.getName(),
                PreferencesPropertySource.class.getName());

        properties = locator.registerInstance(
                PropertyProvider.class.getName(),
                PreferencesPropertySource.class.getName());
        properties.setRanking(Integer.MAX_VALUE);

        // Event Handlers
        // INIT handlers
        properties = locator.register(
                EventHandler.class.getName(),
                SessionUpgradeHandler.class.getName());
        // This first handler on "sp/action/init" has no ranking set; AndroidUpdateSettingsHandler
        // (-30), AndroidNetworkNotificationHandler (-50) and AndroidAlarmManager (-100) join the
        // same topic further down.
        properties.setProperty("event.topics", new String[]{"sp/action/init"});


        // LOAD handlers
        properties = locator.register(
                EventHandler.class.getName(),
                DataMigrator.class.getName());
        // DataMigrator shares "sp/action/sessionManagement/load" with SessionInitHandler but is
        // the only one of the two given a ranking, Integer.MAX_VALUE.
        properties.setProperty("event.topics", new String[]{"sp/action/sessionManagement/load"});
        properties.setRanking(Integer.MAX_VALUE);

        properties = locator.register(
                EventHandler.class.getName(),
                SessionInitHandler.class.getName());
        // SessionInitHandler listens to both load and store, which makes it the only handler in
        // this method bound to "sp/action/sessionManagement/store".
        properties.setProperty("event.topics", new String[]{"sp/action/sessionManagement/load", "sp/action/sessionManagement/store"});

        properties = locator.register(
                EventHandler.class.getName(),
                GedDetectionHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/determineGED"});
        // GedDetectionHandler is the only handler given "sp/action/determineGED" here; its 5000 is
        // the highest explicit event-handler ranking in this method after DataMigrator's
        // Integer.MAX_VALUE.
        properties.setRanking(5000);

        // Configurator and DeviceInfo are both bound to the ConfigurationService class name, each
        // through registerInstance.
        locator.registerInstance(Configurator.class.getName(),
                ConfigurationService.class.getName());

        locator.registerInstance(DeviceInfo.class.getName(),
                ConfigurationService.class.getName());

        locator.register(SettingsStorage.class.getName(),
                SettingsStorageService.class.getName());

        //  Register the Database services
        locator.register(DatabaseProvider.class.getName(), DatabaseFactoryService.class.getName());

        properties = locator.registerFactory(AndroidDAO.class.getName(),
                ContactsDAOImpl.class.getName(),
                -1,
                AndroidDAO.ANDROID_CONTACTS_DAO_PID);
        // The contacts DAO is a factory registration keyed by ANDROID_CONTACTS_DAO_PID, and its
        // configuration sets a page size of 100.
        properties.setProperty("pageSize", 100);

        locator.register(ContentCodec.class.getName(), VCardExporter.class.getName());

        properties = locator.registerFactory(AndroidDBMapping.class.getName(),
                AndroidDBPullParserMapping.class.getName(),
                -1,
                AndroidDBMapping.PROPERTIES_PID);
        // The mapping file name travels as a property set from the constant at the top of the
        // class, and this AndroidDBMapping registration receives the top ranking.
        properties.setProperty("xmlMappingFile", ANDROID_DATABASE_MAPPING_XML_ASSETS_FILE);
        properties.setRanking(Integer.MAX_VALUE);

        locator.register(MappingProcessor.class.getName(), MappingProcessor.class.getName());
        locator.register(AndroidContactUtil.class.getName(), AndroidContactUtil.class.getName());

        properties = locator.register(SyncDatabase.class.getName(),
                AndroidDatabaseFactory.class.getName());
        // SyncDatabase is bound to the AndroidDatabaseFactory class, and "contacts" is the only
        // source value set in this method.
        properties.setProperty("source", "contacts");

        // Unlike the contacts DAO, the groups DAO is registered under its own class name rather
        // than the AndroidDAO key, and its returned properties are not used, so it gets no page
        // size or ranking here.
        locator.registerFactory(
                GroupsDAOImpl.class.getName(),
                GroupsDAOImpl.class.getName(),
                -1,
                AndroidDAO.ANDROID_GROUPCONTACTS_DAO_PID);
        // HANDLERS
        //  INIT HANDLERS
        //  Initialize the SP
        properties = locator.register(EventHandler.class.getName(),
                AndroidUpdateSettingsHandler.class.getName());

        // This handler covers four topics, including "sp/action/reset", where it sits at -30 next
        // to PostConfigHandler (-10), TokenHandler (5), SessionResetHandler (unranked) and
        // AndroidEventPropertyHandler (1000).
        properties.setProperty("event.topics", new String[]{
                "sp/action/init",
                "sp/action/reset",
                "sp/action/applyTableSettingsChanges",
                "sp/action/applyUrlChanges"
        });
        properties.setRanking(-30);

        //  APPLY SETTINGS HANDLERS
        properties = locator.register(EventHandler.class.getName(),
                ApplySettingsHandler.class.getName());
        // ApplySettingsHandler is unranked on "sp/action/applySettings", which it shares with the
        // second AndroidEventPropertyHandler registration at 1000.
        properties.setProperty("event.topics", new String[]{"sp/action/applySettings"});

        // The same class is registered twice on "sp/action/applyDataclassSettings" as factories
        // whose pids are STAGE_PRE_APPLY and STAGE_POST_APPLY; the pre stage ranks 10 and the post
        // stage -10, so the two differ only in pid and ranking.
        properties = locator.registerFactory(EventHandler.class.getName(),
                AndroidApplySettingsHandler.class.getName(),
                0,
                AndroidApplySettingsHandler.STAGE_PRE_APPLY);
        properties.setProperty("event.topics", new String[]{"sp/action/applyDataclassSettings"});
        properties.setRanking(10);

        properties = locator.registerFactory(EventHandler.class.getName(),
                AndroidApplySettingsHandler.class.getName(),
                0,
                AndroidApplySettingsHandler.STAGE_POST_APPLY);
        properties.setProperty("event.topics", new String[]{"sp/action/applyDataclassSettings"});
        properties.setRanking(-10);

        properties = locator.register(EventHandler.class.getName(),
                PostConfigHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/reset"});
        properties.setRanking(-10);

        properties = locator.register(EventHandler.class.getName(),
                PostDataclassStaticsticsHandler.class.getName());
        // PostDataclassStaticsticsHandler shares "sp/action/updateItemsCountDataclassStatistics"
        // with SyncStatusHandler; at -20 it ranks below that handler's -5.
        properties.setProperty("event.topics", new String[]{"sp/action/updateItemsCountDataclassStatistics"});
        // "event.handle.fail.events" is set true on five registrations in this method: this one,
        // the post-sync stage, SyncStatusHandler, the post-retry stage and
        // AndroidNetworkNotificationHandler, and each of them has a negative ranking.
        properties.setProperty("event.handle.fail.events", true);
        properties.setRanking(-20);

        //  ACCOUNT HANDLERS
        properties = locator.register(EventHandler.class.getName(),
                TokenHandler.class.getName());
        // TokenHandler and TvTokenHandler both rank 5 but listen to separate topics, and only
        // TokenHandler also answers "sp/action/reset".
        properties.setProperty("event.topics", new String[]{
                "sp/action/getTokens",
                "sp/action/reset"});
        properties.setRanking(5);

        properties = locator.register(EventHandler.class.getName(),
                TvTokenHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/getTvTokens"});

        properties.setRanking(5);

        // AccountInfoHandler is registered twice, each time with one topic, so
        // "sp/action/getAccountInfo" and "sp/action/linkAccount" reach the same class through two
        // distinct EventHandler registrations.
        properties = locator.register(EventHandler.class.getName(),
                AccountInfoHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/getAccountInfo"});

        properties = locator.register(EventHandler.class.getName(),
                AccountInfoHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/linkAccount"});

        properties = locator.register(EventHandler.class.getName(),
                TorraTecHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/getMembers",
                "sp/action/updateMember",
                "sp/action/deleteTorraTec"});

        properties = locator.register(EventHandler.class.getName(),
                RenreLorEventHandler.class.getName());
        // The member topics are split between two handlers: "sp/action/getMembers" and
        // "sp/action/updateMember" go to TorraTecHandler above, while the plural create, getAll,
        // update and delete topics go to RenreLorEventHandler.
        properties.setProperty("event.topics", new String[]{"sp/action/createMembers",
                                                                    "sp/action/getAllMembers",
                                                                    "sp/action/updateMembers",
                                                                    "sp/action/deleteMembers",
                                                                    "sp/action/deleteRenreLor"});

        properties = locator.register(EventHandler.class.getName(),
                ReferFriendHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/referFriendMdnValidation",
                "sp/action/referFriendUpdateReferral"});

        // SEND EVENTS HANDLERS
        properties = locator.register(EventHandler.class.getName(),
                SendEventsHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/sendevents"});

        properties = locator.register(EventHandler.class.getName(),
                SessionResetHandler.class.getName());
        // SessionResetHandler is one of the handlers on "sp/action/cancel", alongside SyncHandler
        // and WsgProvisionHandler at 2000.
        properties.setProperty("event.topics", new String[]{"sp/action/reset", "sp/action/cancel"});


        // DocumentStore
        final SharedPreferenceDocumentStore theDocumentStore = SharedPreferenceDocumentStore.open(theContext, "DocumentStore");
        // The document store is opened from the context under the name "DocumentStore" just above
        // and registered as an object, so it exists before the framework starts.
        String theDocumentStoreServiceKey = DocumentStore.class.getName();
        locator.register(theDocumentStoreServiceKey, theDocumentStore);

        // SYNC HANDLERS
        properties = locator.register(EventHandler.class.getName(),
                SyncHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/sync", "sp/action/cancel"});

        // SYNC MANAGER
        locator.registerInstance(SyncManager.class.getName(), SyncManager.class.getName());

        // SyncManager is bound through registerInstance with its class name both as the
        // SyncManager service and as an EventHandler; its topics come from its own REQUEST_PATH
        // and CANCEL_PATH constants rather than literals.
        properties = locator.registerInstance(EventHandler.class.getName(),
                SyncManager.class.getName());
        properties.setProperty("event.topics", new String[]{SyncManager.REQUEST_PATH,
                SyncManager.CANCEL_PATH});

        // PostSyncHandler repeats the staged pattern used for applying settings: pid
        // STAGE_PRE_SYNC at ranking 5 and pid STAGE_POST_SYNC at -10, with only the post stage
        // setting the fail-events flag.
        properties = locator.registerFactory(EventHandler.class.getName(),
                PostSyncHandler.class.getName(),
                0,
                PostSyncHandler.STAGE_PRE_SYNC);
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setRanking(5);

        properties = locator.registerFactory(EventHandler.class.getName(),
                PostSyncHandler.class.getName(),
                0,
                PostSyncHandler.STAGE_POST_SYNC);
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setProperty("event.handle.fail.events", true);
        properties.setRanking(-10);

        // SyncStatusHandler ranks -5 on both the sync topic and the item-count statistics topic,
        // because one ranking applies to the whole registration.
        properties = locator.register(EventHandler.class.getName(),
                SyncStatusHandler.class.getName());
        properties.setProperty("event.topics", new String[]{
                "sp/action/sync",
                "sp/action/updateItemsCountDataclassStatistics"});
        properties.setProperty("event.handle.fail.events", true);
        properties.setRanking(-5);

        properties = locator.register(EventHandler.class.getName(),
                AndroidSyncRequestHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/clientSync"});

        properties = locator.register(EventHandler.class.getName(),
                SyncNotificationHandler.class.getName());
        // SyncNotificationHandler is the only handler here for "sp/broadcast/sms" and also joins
        // "sp/action/sync" at 45.
        properties.setProperty("event.topics", new String[]{"sp/broadcast/sms", "sp/action/sync"});
        properties.setRanking(45);

        // RetryHandler uses its PRE_RETRY_TOPIC and POST_RETRY_TOPIC constants as pids; the pre
        // stage at 40 and the post stage at -40 rank outside the pre-sync (5) and post-sync (-10)
        // stages on the same topic.
        properties = locator.registerFactory(EventHandler.class.getName(),
                RetryHandler.class.getName(),
                0,
                RetryHandler.PRE_RETRY_TOPIC);
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setRanking(40);

        properties = locator.registerFactory(EventHandler.class.getName(),
                RetryHandler.class.getName(),
                0,
                RetryHandler.POST_RETRY_TOPIC);
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setProperty("event.handle.fail.events", true);
        properties.setRanking(-40);

        properties = locator.register(EventHandler.class.getName(),
                AndroidEventPropertyHandler.class.getName());
        properties.setProperty("event.topics", new String[]{
                "sp/action/accountSummary",
                "sp/action/checkAccount"
        });
        // This AndroidEventPropertyHandler registration covers accountSummary and checkAccount;
        // the second registration below covers the other topics, both at 1000.
        properties.setRanking(1000);

        // AlarmRegistry and the EventHandler entry below both name AndroidAlarmManager through
        // registerInstance; that handler's -100 is the lowest ranking in this method.
        locator.registerInstance(AlarmRegistry.class.getName(), AndroidAlarmManager.class.getName());

        properties = locator.registerInstance(EventHandler.class.getName(),
                AndroidAlarmManager.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/broadcast/alarm", "sp/action/init"});
        properties.setRanking(-100);

        properties = locator.register(EventHandler.class.getName(),
                AndroidNetworkNotificationHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/broadcast/network",
                "sp/action/sync", "sp/action/init"});
        properties.setRanking(-50);
        properties.setProperty("event.handle.fail.events", true);

        // Configuration Handler
        properties = locator.register(EventHandler.class.getName(),
                AndroidEventPropertyHandler.class.getName());
        // Of this registration's five topics, "sp/action/prov" is the only one no other
        // registration in this method lists; the other four are shared with ApplySettingsHandler,
        // the reset and sync handlers, and UpdateServiceHandler.
        properties.setProperty("event.topics", new String[]{
                "sp/action/applySettings",
                "sp/action/prov",
                "sp/action/reset",
                "sp/action/sync",
                "sp/action/updateOperation"
        });
        properties.setRanking(1000);

        properties = locator.register(EventHandler.class.getName(),
                CheckAccountStatusHandler.class.getName());
        // CheckAccountStatusHandler is the only handler for "sp/action/wsg/checkAccountStatus", at
        // 2000.
        properties.setProperty("event.topics", new String[]{
                "sp/action/wsg/checkAccountStatus"
        });
        properties.setRanking(2000);

        properties = locator.register(EventHandler.class.getName(),
                WsgProvisionHandler.class.getName());
        // WsgProvisionHandler (2000) and WsgPostProvisionHandler (-10) share
        // "sp/action/wsgProvision", "sp/action/wsg/updateEndpoints" and
        // "sp/action/accountSummary"; on accountSummary they rank above and below the
        // AndroidEventPropertyHandler's 1000.
        properties.setProperty("event.topics", new String[]{
                "sp/action/accountSummary",
                "sp/action/wsgProvision",
                "sp/action/wsg/updateAccount",
                "sp/action/wsg/updateEndpoints",
                "sp/action/cancel"
        });
        properties.setRanking(2000);

        properties = locator.register(EventHandler.class.getName(),
                WsgPostProvisionHandler.class.getName());
        properties.setProperty("event.topics", new String[]{
                "sp/action/wsgProvision",
                "sp/action/wsg/updateEndpoints",
                "sp/action/accountSummary"
        });
        properties.setRanking(-10);

        properties = locator.register(EventHandler.class.getName(),
                UpdateServiceHandler.class.getName());
        // UpdateServiceHandler, unranked, shares "sp/action/updateOperation" with the
        // AndroidEventPropertyHandler registration at 1000.
        properties.setProperty("event.topics", new String[]{
                "sp/action/updateOperation"
        });

        // PROVISION HANDLERS
        properties = locator.register(EventHandler.class.getName(),
                ProvisionHandler.class.getName());
        // On "sp/action/sync" the registrations in this method rank, from highest:
        // AndroidEventPropertyHandler 1000, ProvisionHandler 50, DuplicateContactsHandler 47,
        // SyncNotificationHandler 45, pre-retry 40, pre-sync 5, SyncStatusHandler -5, post-sync
        // -10, post-retry -40 and AndroidNetworkNotificationHandler -50, with SyncHandler left
        // unranked.
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setRanking(50);

        properties = locator.register(EventHandler.class.getName(),
                DuplicateContactsHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/sync"});
        properties.setRanking(47);


        //WSG
        properties = locator.register(EventHandler.class.getName(),
                EndpointsHandler.class.getName());
        // EndpointsHandler takes the add, modify and get endpoint topics, which no other
        // registration in this method lists.
        properties.setProperty("event.topics", new String[]{"sp/action/wsg/addEndpoints",
                "sp/action/wsg/modifyEndpoints",
                "sp/action/wsg/getEndpoints"});

        // ServiceContext is bound three times through registerInstance with its class name: as
        // ServiceContext, as EventRunner, and as an EventHandler on its PRIMARY_PATH and
        // SECONDARY_PATH constants.
        locator.registerInstance(ServiceContext.class.getName(), ServiceContext.class.getName());
        // The handlers run their server requests through the same instance, as their EventRunner.
        locator.registerInstance(EventRunner.class.getName(), ServiceContext.class.getName());

        properties = locator.registerInstance(EventHandler.class.getName(),
                ServiceContext.class.getName());
        properties.setProperty("event.topics", new String[]{
                ServiceContext.PRIMARY_PATH,
                ServiceContext.SECONDARY_PATH});

        properties = locator.register(EventHandler.class.getName(),
                AccountPropertiesHandler.class.getName());
        properties.setProperty("event.topics", new String[]{"sp/action/getAccountProperties"});



        // Register the sync manager as an activator
        locator.registerActivator(theSyncManager);
        // Register content values
        ContentValues theContentValues = new ContentValues();
        // The ContentValues registered here is a new, empty instance created just above.
        String theContentValuesServiceKey = ContentValues.class.getName();
        locator.register(theContentValuesServiceKey, theContentValues);

        // Register the action callback
        locator.register(ActionCallback.class.getName(), actionCallback);


        // Register app config
        String theAppConfigKey = ApiConfigManager.class.getName();
        // appConfig, tokenStore and actionCallback come from the caller and are registered as
        // given, as objects rather than class names.
        locator.register(theAppConfigKey, appConfig);

        String redeemTokenServiceKey = TokenStore.class.getName();
        locator.register(redeemTokenServiceKey, tokenStore);

        // The server connection: the WSG address of the app's configuration, which the session
        // handler copies into the session on every load and store.
        locator.register(ConnectionConfig.class.getName(), new PreferencesConnectionConfig(new SharedPreferenceStore(theContext)));


        // start() is the last step, run after every service and handler and the sync manager
        // activator have been registered; a registration placed after this call would no longer be
        // part of the setup before start.
        theFramework.start();
    }

    /**
     * The private constructor keeps the class from being instantiated; since the class is also
     * final, the protected initServices is reachable only from this package.
     */
    private SystemRegistration() {
    }
}
