/*
 * Drives contact and account synchronisation through a sync engine client for two databases,
 * "syncaccount" (id 1) and "contact" (id 2). The constructor checks for a writable contact account
 * and, if none exists, starts creating one and enables the default account service; it then
 * registers both connector configurations and builds the engine with this object as its listener.
 * doSynchronize puts the host's token, options and first-sync markers into HTTP headers before
 * each engine start. getAccounts and setAccounts read and store the chosen contact accounts
 * through the shared accountStore. creatingAccount and creationLock let getAccounts wait while
 * account creation is under way.
 */
package app.sync7;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.contacts.sync.VCardConnector;
import app.contacts.sync2.ContactAccount2;
import app.sync.accounts.AccountController;
import app.sync.connector.ConnectorFactory;
import app.sync.connector.ConnectorParams;
import app.sync.history.SyncHistory;
import app.sync.history.SyncHistoryAccount;
import app.sync.history.SyncHistoryTools;
import app.sync.http.HttpParams;
import app.util2.SharedPreferencesWrapper;
import clock.TextComparator;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.nab.vox.service.NabDefAccountService;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncClient;
import com.minonia.nab.vox.sync.engine.engineclient.SyncLauncher;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;
import com.minonia.pcloud.android.syncdrive.R;
import app.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import sync.account.AccountSyncConnector;

public final class SyncClient2 implements SyncClient.Listener {
    /**
     * Database ids in a fixed order: 1 maps to "syncaccount" and 2 to "contact" wherever
     * doSynchronize turns ids into names.
     */
    private static final int[] syncTypeIds = {1, 2};
    /**
     * Passed unchanged to startSync together with syncTypeIds.
     */
    private static final int[] resultCodes = {202, 200};
    private final SyncClient engineClient;
    private final AccountController accountStore;
    private final ConnectorFactory syncManager;
    /**
     * Starts as true when the "nab-vox-client" preferences are empty; doSynchronize clears it and
     * writes "firstuse" so that later runs see non-empty preferences.
     */
    private boolean firstUse;
    private final Context context;
    private final SyncClientHost tokenProvider;
    final TextComparator configStore;
    final Logger logger;
    /**
     * True only on API 30 or higher when the device brand is exactly "google"; it is passed to the
     * account controller and to every account and history lookup.
     */
    private final boolean useNoneAccount;
    /**
     * Set by ensureAccount when no writable account was found; getAccounts then waits before
     * reading accounts.
     */
    boolean creatingAccount = false;
    /**
     * Monitor that getAccounts waits on for at most one second while creatingAccount is true.
     */
    final Object creationLock = new Object();
    /**
     * Records whether GET_ACCOUNTS was granted at the last ensureAccount run, so ensureAccounts
     * can retry only after a denial.
     */
    private boolean accountsPermitted = false;

    public SyncClient2(Context context, Logger logger, TextComparator textComparator, SyncClientHost syncClientHost, NetworkManager networkManager, int i) {
        this.logger = logger;
        this.context = context;
        this.configStore = textComparator;
        this.tokenProvider = syncClientHost;
        // Read before ensureAccount runs, which matters because ensureAccount calls isFirstUse
        // again to choose between relaunching the app and not relaunching it.
        this.firstUse = isFirstUse();
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "DeviceTools - useNoneAccount, os version = %d", new Object[]{Integer.valueOf(Build.VERSION.SDK_INT)});
        // Example: API 29 on any brand gives false; API 30 with brand "google" gives true.
        boolean noneAccount = Build.VERSION.SDK_INT >= 30 ? DeviceInfo.getBrand().equals("google") : false;
        this.useNoneAccount = noneAccount;
        logger.d("NabCoreServices", "SyncClient - SyncClient, useNoneAccount: %b", Boolean.valueOf(noneAccount));
        // Runs before the connector factory and account controller exist, so account creation does
        // not depend on them.
        ensureAccount();
        HashMap accountDb = android.support.v4.media.session.d_2.c("name", "syncaccount");
        accountDb.put("value", AccountSyncConnector.class.getName());
        accountDb.put("RefreshIfEmpty", "true");
        HashMap contactDb = new HashMap();
        contactDb.put("name", "contact");
        contactDb.put("value", VCardConnector.class.getName());
        contactDb.put("RefreshIfEmpty", "true");
        // Only the contact connector gets this size limit; otherwise the two configurations differ
        // only in name and connector class.
        contactDb.put("MAX_RESOURCE_SIZE", "300000");
        HashMap databases = new HashMap();
        databases.put("syncaccount", accountDb);
        databases.put("contact", contactDb);
        // Both maps are keyed by the same names that doSynchronize later sends in the
        // "x-vox-db-names" header.
        this.syncManager = new ConnectorFactory(databases, logger, textComparator);
        this.accountStore = new AccountController(context, logger, textComparator, noneAccount);
        // The account controller becomes the factory's credential source, so account selections
        // made through setAccounts reach the connectors.
        this.syncManager.setCredentials(this.accountStore);
        // Built last because it needs the configured factory; passing this registers the object as
        // its listener.
        this.engineClient = new SyncClient(context, logger, networkManager, i, this.syncManager, this);
    }

    /**
     * Checks the permission, then scans the loaded accounts for a writable one. If there is none,
     * it registers an update listener and, when the account service component is not already in
     * state 1, enables it.
     */
    private void ensureAccount() {
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, accountFilePath = %s", new Object[]{null});
        // A non-zero result means GET_ACCOUNTS is not granted; account creation is skipped and
        // ensureAccounts can try again later.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.GET_ACCOUNTS") != 0) {
            this.logger.e("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, GET_ACCOUNTS not PERMISSION_GRANTED ");
            this.accountsPermitted = false;
            return;
        }
        this.accountsPermitted = true;
        List<ContactAccount> loadAccounts = loadAccounts();
        boolean found = false;
        int i = 0;
        while (true) {
            // Stops at the first account whose readOnly flag is false; only that case counts as an
            // existing writable account.
            if (i >= ((ArrayList) loadAccounts).size()) {
                break;
            }
            ContactAccount contactAccount = loadAccounts.get(i);
            Logger logger2 = this.logger;
            CoreConfig.SyncProductName syncProductName2 = CoreConfig.a;
            logger2.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, account = %s", new Object[]{contactAccount.displayLabel});
            if (!contactAccount.readOnly) {
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            this.creatingAccount = true;
            Logger logger3 = this.logger;
            CoreConfig.SyncProductName syncProductName3 = CoreConfig.a;
            logger3.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, no account found, we create one");
            String string = this.context.getString(R.string.nab_sync_def_account_name);
            String string2 = this.context.getString(R.string.nab_sync_def_account_type);
            ((AccountManager) this.context.getSystemService("account")).addOnAccountsUpdatedListener(new AccountsUpdateListener(this, string, string2), null, true);
            PackageManager packageManager = this.context.getPackageManager();
            ComponentName accountService = new ComponentName(this.context.getPackageName(), NabDefAccountService.class.getName());
            int componentEnabledSetting = packageManager.getComponentEnabledSetting(accountService);
            this.logger.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, serviceState = %d", Integer.valueOf(componentEnabledSetting));
            // Any state other than 1 leads to enabling the component below; a component already in
            // state 1 is left alone and no relaunch is scheduled.
            if (componentEnabledSetting != 1) {
                this.logger.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, activate minonia account");
                boolean isFirstUse = isFirstUse();
                Logger logger4 = this.logger;
                boolean relaunched;
                // On first use (empty preferences) no relaunch is scheduled; otherwise an alarm
                // about 100 ms ahead brings the launcher activity back.
                if (isFirstUse) {
                    logger4.d("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, DONT kill the app in case of first use, return FALSE");
                    relaunched = false;
                } else {
                    logger4.d("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, kill and relaunch app , return TRUE");
                    // Schedule the launcher activity to start again shortly after the component change
                    Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent activity = PendingIntent.getActivity(this.context, 123456, launchIntentForPackage, 335544320);
                    ((AlarmManager) this.context.getSystemService("alarm")).set(1, System.currentTimeMillis() + 100, activity);
                    relaunched = true;
                }
                // Keep the app alive (DONT_KILL_APP) only when no relaunch was scheduled
                int i2 = (relaunched ? 1 : 0) ^ 1;
                this.logger.d("SyncClient - ", "checkAndCreateAccountIfNecessary, setComponentEnabledSetting with flags %d", Integer.valueOf(i2));
                this.context.getPackageManager().setComponentEnabledSetting(accountService, 1, i2);
            }
        }
    }

    /**
     * Loads the parser configuration, then asks AccountTools for accounts under the
     * "accountstoolsprefsfile" preferences, applying useNoneAccount and the configured account
     * list and mode. Each result is logged, and the list is returned unfiltered.
     */
    private List<ContactAccount> loadAccounts() {
        ContactAccountParserConfig contactAccountParserConfig = new ContactAccountParserConfig(this.logger, this.configStore);
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        this.logger.d("NabCoreServices", "SyncClient - getAccounts: accountFilePath = %s", new Object[]{null});
        contactAccountParserConfig.load(this.context);
        List<ContactAccount> contactAccounts = AccountTools.getContactAccounts(this.context, this.logger, this.configStore, "accountstoolsprefsfile", this.useNoneAccount, contactAccountParserConfig.getAccounts(), contactAccountParserConfig.getAccountMode());
        int i = 0;
        // The cast assumes getContactAccounts returns an ArrayList; a different List type would
        // throw ClassCastException here.
        while (i < ((ArrayList) contactAccounts).size()) {
            CoreConfig.SyncProductName syncProductName2 = CoreConfig.a;
            logger.d("NabCoreServices", "SyncClient - getAccounts getAccountName %s getAccountType() %s getIsReadWrite() %b isSim() %b isSlave() %b isDefault() %b", contactAccounts.get(i).name, contactAccounts.get(i).type, Boolean.valueOf(contactAccounts.get(i).readOnly), Boolean.valueOf(contactAccounts.get(i).isSim()), Boolean.valueOf(contactAccounts.get(i).isSlave()), Boolean.valueOf(contactAccounts.get(i).isDefault()));
            i++;
        }
        return contactAccounts;
    }

    /**
     * Treats missing or empty "nab-vox-client" preferences as first use; any stored entry, such as
     * the "firstuse" flag written by doSynchronize, makes it return false.
     */
    private boolean isFirstUse() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("nab-vox-client", 0);
        if (sharedPreferences == null) {
            this.logger.d("SyncClient - ", "isFirstUse sharedPreferences == null return true");
            return true;
        } else if (sharedPreferences.getAll() != null && !sharedPreferences.getAll().isEmpty()) {
            return false;
        } else {
            this.logger.d("SyncClient - ", "isFirstUse sharedPreferences isEmpty return true");
            return true;
        }
    }

    public final void cancelSync() {
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - cancel");
        // The false argument is passed through to the engine's stopSync as is.
        this.engineClient.stopSync(false);
    }

    /**
     * Retries account setup only when the previous run lacked GET_ACCOUNTS; after a granted run
     * this does nothing.
     */
    public final void ensureAccounts() {
        if (!this.accountsPermitted) {
            ensureAccount();
        }
    }

    /**
     * Clears the account tools preferences, resets server ids held by the account controller,
     * resumes the engine, and removes engine data for both databases, contact first and then
     * syncaccount.
     */
    public final void resetSync() {
        SharedPreferencesWrapper sharedPreferencesWrapper = new SharedPreferencesWrapper(context, logger, "accountstoolsprefsfile");
        sharedPreferencesWrapper.clear();
        sharedPreferencesWrapper.apply();
        this.accountStore.resetAccountServerIds();
        this.engineClient.resumeSuspended();
        this.engineClient.removeAllForDbIds(new int[]{2, 1});
    }

    /**
     * Returns the non-slave accounts from loadAccounts, each with isSynchronised set by whether
     * the controller's stored accounts contain it. When creation is under way it first waits on
     * the lock, then polls for the authority account.
     */
    public final List<ContactAccount2> getAccounts() {
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - getAccounts");
        if (this.creatingAccount) {
            this.logger.d("NabCoreServices", "SyncClient - waitEndCreationOfAccount >>>");
            try {
                Object lock = this.creationLock;
                synchronized (lock) {
                    lock.wait(1000L);
                }
            } catch (InterruptedException e) {
                Logger logger2 = this.logger;
                CoreConfig.SyncProductName syncProductName2 = CoreConfig.a;
                logger2.w("NabCoreServices", "SyncClient - waitEndCreationOfAccount", (Throwable) e, new Object[0]);
            }
            this.logger.d("NabCoreServices", "SyncClient - waitEndCreationOfAccount <<<");
            String string = this.context.getString(R.string.nab_sync_def_account_type);
            // Polling: each pass sleeps 500 ms and stops once the authority account matches or
            // after five sleeps, so the total wait here is at most about 2.5 s plus the 1 s lock
            // wait.
            if (!AccountTools.matchAuthorityAccount(this.logger, string)) {
                int i = 0;
                do {
                    try {
                        Thread.sleep(500L);
                    } catch (Exception unused) {
                    }
                    Logger logger3 = this.logger;
                    CoreConfig.SyncProductName syncProductName3 = CoreConfig.a;
                    logger3.d("NabCoreServices", "SyncClient - check authority, cpt = %d", i);
                    i++;
                    if (i >= 5) {
                        break;
                    }
                } while (!AccountTools.matchAuthorityAccount(this.logger, string));
            }
        }
        // Reloading the controller first means the membership check below uses the accounts stored
        // most recently.
        this.accountStore.loadContactAccounts();
        List<ContactAccount> loadAccounts = loadAccounts();
        List<ContactAccount> accounts = this.accountStore.getAccounts();
        ArrayList arrayList = (ArrayList) loadAccounts;
        // An empty account list returns early through a helper called with the log message.
        if (arrayList.size() <= 0) {
            Logger logger4 = this.logger;
            return com.google.android.gms.cast.a_2.b(logger4, "NabCoreServices", "SyncClient - getAccounts getContactAccounts empty list!", new Object[0]);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ContactAccount contactAccount = (ContactAccount) it2.next();
            // Null entries and slave accounts are dropped; every remaining account is added to the
            // result, whether it is synchronised or not.
            if (contactAccount != null) {
                if (!contactAccount.isSlave()) {
                    if (AccountTools.containsAccount(accounts, contactAccount)) {
                        contactAccount.isSynchronised = true;
                    } else {
                        contactAccount.isSynchronised = false;
                    }
                    arrayList2.add(contactAccount);
                }
            }
        }
        return arrayList2;
    }

    /**
     * Runs a local sync pass for the contact database (id 2) with RefreshIfEmpty cleared, using
     * its first-sync state, and returns the integer that performSync yields as the count.
     */
    public final int getContactsNotBackedUpCount() {
        boolean isDatabaseFirstSync = this.engineClient.getInfos().isDatabaseFirstSync(2);
        Map<String, String> connectorParams = this.syncManager.getConnectorParams(2);
        ConnectorParams newConnectorParams = this.syncManager.newConnectorParams(2, this.context, isDatabaseFirstSync, connectorParams);
        newConnectorParams.clearRefreshIfEmpty();
        int performSync = SyncLauncher.performSync(this.context, this.logger, this.syncManager, newConnectorParams);
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - getContactsNotBackedUpCount, count = %d", Integer.valueOf(performSync));
        return performSync;
    }

    /**
     * Uses the first loaded sync history and returns copies of the accounts from its first
     * contact-database entry that has accounts, with each map value as the last constructor
     * argument. If no such entry yields an account, it falls back to loadLastSyncAccounts.
     */
    public final List<SyncHistoryAccount> getDuplicateContacts() {
        SyncHistoryTools syncHistoryTools = new SyncHistoryTools(logger, this.configStore);
        ContactAccountParserConfig contactAccountParserConfig = new ContactAccountParserConfig(logger, this.configStore);
        contactAccountParserConfig.load(this.context);
        List<SyncHistory> load = syncHistoryTools.load(this.context, contactAccountParserConfig, this.useNoneAccount);
        if (!load.isEmpty()) {
            SyncHistory syncHistory = load.get(0);
            SyncHistory.HistoryEntry[] historyEntryArr = syncHistory.entries;
            if (historyEntryArr != null && historyEntryArr.length > 0) {
                for (int i = 0; i < syncHistory.entries.length; i++) {
                    SyncHistory.HistoryEntry[] historyEntryArr2 = syncHistory.entries;
                    if (historyEntryArr2[i] != null && 2 == historyEntryArr2[i].databaseId && historyEntryArr2[i].accounts != null && !historyEntryArr2[i].accounts.isEmpty()) {
                        ArrayList arrayList = new ArrayList(syncHistory.entries[i].accounts.size());
                        for (Map.Entry<SyncHistoryAccount, Integer> entry : syncHistory.entries[i].accounts.entrySet()) {
                            // Null entries or keys are skipped, so an entry whose accounts are all
                            // null keys produces an empty list, and the scan moves on to the next
                            // entry.
                            if (!(entry == null || entry.getKey() == null)) {
                                SyncHistoryAccount key = entry.getKey();
                                arrayList.add(new SyncHistoryAccount(key.getDisplayName(), key.getAccountName(), key.getAccountType(), key.isDefault(), key.isReadWrite(), entry.getValue().intValue()));
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            return arrayList;
                        }
                    }
                }
            }
        }
        Logger logger2 = this.logger;
        SyncHistoryTools syncHistoryTools2 = new SyncHistoryTools(logger2, this.configStore);
        ContactAccountParserConfig contactAccountParserConfig2 = new ContactAccountParserConfig(logger2, this.configStore);
        contactAccountParserConfig2.load(this.context);
        return syncHistoryTools2.loadLastSyncAccounts(this.context, contactAccountParserConfig2, this.useNoneAccount);
    }

    /**
     * Stores only the selected accounts, cast to ContactAccount. A null list stores an empty
     * selection. The controller is then reloaded and observers of raw contacts are notified.
     */
    public final void setAccounts(List<ContactAccount2> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (ContactAccount2 contactAccount2 : list) {
                if (contactAccount2.isSelected()) {
                    arrayList.add((ContactAccount) contactAccount2);
                }
            }
        }
        this.accountStore.setContactAccounts(arrayList);
        this.accountStore.loadContactAccounts();
        this.context.getContentResolver().notifyChange(ContactsContract.RawContacts.CONTENT_URI, null);
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - setAccounts count = %d", arrayList.size());
    }

    /**
     * Loops until the engine returns something other than 8229; each pass fetches a fresh token,
     * reloads accounts and rebuilds every header. The mode i equal to 2 is sent as "scheduled" and
     * any other value as "manual".
     */
    public final int doSynchronize(String str, int i) {
        Object dbNames;
        Object dbName;
        CoreConfig.SyncProductName syncProductName = CoreConfig.a;
        logger.d("NabCoreServices", "SyncClient - doSynchronize, sync server url: %s", new Object[]{str});
        boolean retried = false;
        while (true) {
            String accessToken = this.tokenProvider.getAccessToken();
            this.accountStore.loadContactAccounts();
            BSyncInfos infos = this.engineClient.getInfos();
            HttpParams httpParams = new HttpParams(this.logger);
            httpParams.setUserAgent(this.tokenProvider.getServerUrl());
            HashMap hashMap = new HashMap();
            hashMap.put("x-vox-syncmode", i == 2 ? "scheduled" : "manual");
            StringBuilder sb = new StringBuilder();
            // Example: ids {1, 2} give "syncaccount,contact"; an id outside 1 and 2 would append
            // the text "null".
            for (int i3 = 0; i3 < 2; i3++) {
                int i4 = syncTypeIds[i3];
                if (i4 == 2) {
                    dbName = "contact";
                } else {
                    dbName = i4 == 1 ? "syncaccount" : null;
                }
                sb.append(dbName);
                if (i3 < 1) {
                    sb.append(",");
                }
            }
            if (sb.length() <= 0) {
                dbNames = null;
            } else {
                dbNames = sb.toString();
            }
            hashMap.put("x-vox-db-names", dbNames);
            StringBuilder sb2 = new StringBuilder();
            int[] dbIds = syncTypeIds;
            // Lists only the databases still in first-sync state. For example, if only id 2 is,
            // the header is "contact"; if neither is, the header is left out.
            for (int dbId : dbIds) {
                if (this.engineClient.getInfos().isDatabaseFirstSync(dbId)) {
                    if (sb2.length() > 0) {
                        sb2.append(",");
                    }
                    if (dbId == 2) {
                        sb2.append("contact");
                    } else if (dbId == 1) {
                        sb2.append("syncaccount");
                    }
                }
            }
            String firstSync = sb2.length() <= 0 ? null : sb2.toString();
            if (firstSync != null) {
                hashMap.put("x-vox-first-sync", firstSync);
            }
            String string = this.context.getString(R.string.nab_sync_authentication_http_header);
            Objects.requireNonNull(this.configStore);
            // The token header is added only when the header name from resources is non-empty.
            if (!TextUtils.isEmpty(string)) {
                hashMap.put(string, accessToken);
            }
            // Added last, so any account option with the same key replaces a header set above,
            // including the token and the x-vox headers.
            hashMap.putAll(this.tokenProvider.getAccountOptions());
            httpParams.setHeaders(hashMap);
            httpParams.applyConnectTimeoutOverride();
            httpParams.applyReadTimeoutOverride();
            httpParams.enableRetries();
            httpParams.resetRedirectCount();
            infos.setHttpParams(httpParams);
            int startSync = this.engineClient.startSync(dbIds, resultCodes, this.context.getPackageName(), str);
            // On 8229 hand the token back to the host and retry once; otherwise report 8209
            if (startSync == 8229) {
                // On the first 8229 the loop retries, unless the host reports a null account type,
                // in which case 8209 is returned at once; a second 8229 always becomes 8209.
                if (!retried) {
                    this.tokenProvider.setAccessToken(accessToken);
                    retried = true;
                    if (this.tokenProvider.getAccountType() == null) {
                        startSync = 8209;
                    }
                } else {
                    startSync = 8209;
                }
            }
            // Every returned result, success or failure, ends first use and persists "firstuse" so
            // that isFirstUse returns false from then on.
            if (startSync != 8229) {
                if (this.firstUse) {
                    this.firstUse = false;
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences("nab-vox-client", 0);
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("firstuse", false);
                        edit.apply();
                    }
                }
                return startSync;
            }
        }
    }

    /**
     * Reads the last-sync details straight from the engine's current infos, with no caching here.
     */
    public final BLastSyncInfos getLastSyncInfos2() {
        return this.engineClient.getInfos().getLastSyncInfos();
    }
}
